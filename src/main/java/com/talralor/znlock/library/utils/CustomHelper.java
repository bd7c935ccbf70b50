/*
 * Photo helper that starts a camera capture or a gallery pick through a TakePhoto instance. It can
 * also read the EXIF rotation of a stored photo. saveImage rotates the image by an angle, such as
 * the one readPictureDegree returns, and writes an upright JPEG copy next to the original.
 */
package com.talralor.znlock.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;
import com.talralor.znlock.library.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/选图辅助：读取照片的旋转角度，保存旋转后的照片
 */
public class CustomHelper {
    /** 来源：相册 */
    public static final int FROM_GALLERY = 1;
    /** 来源：拍照 */
    public static final int FROM_CAPTURE = 2;

    /**
     * Lazily created shared instance.
     */
    private static CustomHelper mInstance;

    public static CustomHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CustomHelper();
        }
        return mInstance;
    }

    /**
     * limit 张数（单张），from 来源：1 相册，2 拍照
     */
    public void shooting(int limit, int from, TakePhoto takePhoto) {
        // Only FROM_CAPTURE takes the camera path; any other value, including FROM_GALLERY, opens
        // the gallery.
        if (from == FROM_CAPTURE) {
            // Uses the external cache directory when one is available and falls back to the
            // internal cache otherwise.
            File dir = BaseApplication.getContext().getExternalCacheDir() != null
                    ? BaseApplication.getContext().getExternalCacheDir() : BaseApplication.getContext().getCacheDir();
            // The file is named by current milliseconds, so successive captures do not overwrite
            // each other.
            File file = new File(dir, "images/" + System.currentTimeMillis() + ".jpg");
            // Creates the images subfolder first so the camera has somewhere to write the output
            // file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    /**
     * 照片 EXIF 中记录的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and maps to 0; flipped or transposed
            // orientations also map to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file reports 0 instead of failing.
            return 0;
        }
    }

    /**
     * 旋转 degree 度后另存，返回新文件路径（失败时返回原路径）
     */
    public static String saveImage(String path, int degree) {
        // Decodes the full-size image; a null result, from a missing or undecodable file, returns
        // the original path unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return path;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the rotation. At 90 or 270 degrees width and height swap, so
        // 4000x3000 becomes 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The copy sits beside the source with a rotate_ prefix, so a/b.jpg gives a/rotate_b.jpg,
        // and it replaces any earlier copy.
        File out = new File(new File(path).getParentFile(), "rotate_" + new File(path).getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Saved as JPEG at quality 90. Bitmap.compress writes no EXIF, so the copy displays
            // upright without being rotated again.
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            // If writing fails, the original path is returned.
            return path;
        }
    }
}
