/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera / gallery picker from an activity or support fragment and, in
 * onActivityResult, delivers a TImage whose original and compress paths are a real local file
 * (content:// results are copied into the cache dir "takephoto"). With onEnableCompress the compress path
 * is a scaled-down JPEG within the limits (or the original when it already fits or cannot be decoded).
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * Starts the camera or gallery, then in onActivityResult turns the answer into a local file
     * path and, with compression on, writes a scaled JPEG as the compress path. Unlike the
     * library, which compresses in the background, this stub compresses on the calling thread, and
     * the listener hears only after that finishes.
     */
    private static final int RC_CAPTURE = 0x3101, RC_GALLERY = 0x3102;
    private static final String KEY_PATH = "takephoto_capture_path", KEY_URI = "takephoto_capture_uri";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private String capturePath; // file the camera writes to, or
    private Uri captureUri;     // content Uri the camera writes to (copied on result)

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    /**
     * Unlike the library, which applies these options (such as its own gallery or rotation
     * correction), this stub drops them, so setting options changes nothing.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) { } // photos are handed back as taken

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        capturePath = savedInstanceState.getString(KEY_PATH);
        String uri = savedInstanceState.getString(KEY_URI);
        captureUri = uri == null ? null : Uri.parse(uri);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_PATH, capturePath);
        outState.putString(KEY_URI, captureUri == null ? null : captureUri.toString());
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        Uri target = outPutUri;
        captureUri = null;
        capturePath = null;
        if (target == null) {
            target = Uri.fromFile(newCacheFile(".jpg"));
        }
        if ("file".equals(target.getScheme())) {
            File file = new File(target.getPath());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            capturePath = file.getAbsolutePath();
        } else {
            captureUri = target;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            start(intent, RC_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的相机");
        } catch (RuntimeException e) {
            if (capturePath == null) throw e;
            // file:// Uris may not leave the app on Android 7+: let the camera return a thumbnail instead.
            intent.removeExtra(MediaStore.EXTRA_OUTPUT);
            start(intent, RC_CAPTURE);
        }
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        pick(intent, RC_GALLERY);
    }

    private void pick(Intent intent, int requestCode) {
        try {
            start(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的图片选择程序");
        }
    }

    private void start(Intent intent, int requestCode) {
        contextWrap.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path;
        try {
            path = requestCode == RC_CAPTURE ? capturedFile(data) : pickedFile(data);
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
            return;
        }
        TImage image = TImage.of(path);
        if (compressConfig != null) {
            ProgressDialog dialog = null;
            if (showCompressDialog) dialog = ProgressDialog.show(context(), null, "正在压缩照片...");
            try {
                image.setCompressPath(compress(path, compressConfig));
            } catch (IOException | RuntimeException e) {
                image.setCompressPath(path);
            } finally {
                if (dialog != null) dialog.dismiss();
            }
        }
        listener.takeSuccess(TResult.of(image));
    }

    private String compress(String path, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= 0) return path; // not decodable: keep the original
        if (longest <= config.getMaxPixel() && new File(path).length() <= config.getMaxSize()) return path;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int sample = 1;
        while (longest / (sample * 2) >= config.getMaxPixel()) sample *= 2; // decode near, not below, the limit
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) return path;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = newCacheFile("_compress.jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out.getAbsolutePath();
    }

    private String capturedFile(Intent data) throws IOException {
        if (captureUri != null) return copyToCache(captureUri);
        if (capturePath == null) throw new IOException("拍照失败");
        File file = new File(capturePath);
        if (!file.exists() || file.length() == 0) {
            Object thumb = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (!(thumb instanceof Bitmap)) throw new IOException("拍照失败");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return file.getAbsolutePath();
    }

    private String pickedFile(Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) throw new IOException("没有选择图片");
        if ("file".equals(uri.getScheme())) return uri.getPath();
        return copyToCache(uri);
    }

    private String copyToCache(Uri uri) throws IOException {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context().getContentResolver().getType(uri));
        File file = newCacheFile(ext == null ? ".jpg" : "." + ext);
        try (InputStream in = context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("无法读取 " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file.getAbsolutePath();
    }

    private Context context() { return contextWrap.getActivity(); }

    private File newCacheFile(String ext) {
        File base = context().getExternalCacheDir() != null ? context().getExternalCacheDir() : context().getCacheDir();
        File dir = new File(base, "takephoto");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ext);
    }
}
