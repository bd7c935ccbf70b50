/*
 * Runs a full-screen back-camera capture screen: it shows a live preview under a scan-frame
 * overlay, takes one photo, crops it to that frame, saves it as a JPEG and passes it to the
 * presenter for recognition. Camera setup follows the SurfaceView lifecycle: surfaceCreated opens
 * and configures the camera, surfaceChanged starts focusing, and surfaceDestroyed and onDestroy
 * release it. The isPrepare flag is shared by these callbacks and the capture handler so that only
 * one takePicture can run while the preview is live. Depending on the type extra, the saved file
 * goes either to VIN lookup or to upload and then code lookup. The CameraView callbacks getVinCode
 * and onCodeSuccess finish the activity with result code 2, carrying the recognized code and the
 * photo path.
 */
package com.zenrilin.barriergate.app.washcheck;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.constant.LibraryConstants;
import com.talralor.znlock.library.utils.ImageUtil;
import com.talralor.znlock.library.utils.UIUtils;
import com.talralor.znlock.library.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.washcheck.util.scan.CameraManager;
import com.zenrilin.barriergate.app.washcheck.util.scan.CameraPresenter;
import com.zenrilin.barriergate.app.washcheck.util.scan.CameraView;
import com.zenrilin.barriergate.app.washcheck.util.scan.ScannerOptions;
import com.zenrilin.barriergate.app.washcheck.util.scan.ViewfinderView;
import com.zenrilin.barriergate.app.washcheck.util.scan.VinCode;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraAct extends BaseActivity<CameraPresenter> implements CameraView {

    public static final String INTENT_TAG = CameraAct.class.getName();
    @BindView(R.id.camera_root)
    RelativeLayout cameraRoot;
    @BindView(R.id.camera_sv)
    SurfaceView surfaceView;
    @BindView(R.id.camera_ok)
    RelativeLayout cameraOk;
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    /**
     * Parameters read in setCameraParams and kept for reuse; doAutoFocus and changeFlash change
     * this same object and push it back with setParameters, so it is only valid once a camera has
     * been opened.
     */
    private Camera.Parameters params;
    // 是否支持自动对焦
    private boolean supportFocus;
    private CameraManager mCameraManager;
    /**
     * True only while a preview is running and no picture is pending; it gates autofocus in
     * surfaceChanged and the capture button.
     */
    private boolean isPrepare = false;
    private boolean openFlash = false;
    @BindView(R.id.camera_flash_tv)
    ImageView cameraFlashTv;
    private boolean supportFlash;
    private String carId;
    /**
     * Overwritten in initData; if the intent has no INTENT_TAG extra it becomes 0, not -1, which
     * sends photos down the upload path.
     */
    private int type = -1;
    /**
     * Absolute path of the last saved photo, attached as "vin_file_path" to the result intent when
     * it is non-empty.
     */
    private String filePath;

    @Override
    protected CameraPresenter createPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (mImmersionBar != null) {
            mImmersionBar.reset().init();
        }

        carId = getIntent().getStringExtra("carId");
        //全屏预览
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The overlay shares mCameraManager with the capture callback, so the frame drawn on
        // screen and the rectangle used for cropping come from the same getFramingRect source.
        ViewfinderView viewfinderView = new ViewfinderView(this);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Aligning the overlay's top and bottom to camera_root stretches it over the preview area.
        rl.addRule(RelativeLayout.ALIGN_TOP, R.id.camera_root);
        rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.camera_root);

        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        builder.setTipText("请放入扫描框内拍摄");
        builder.setTipTextSize(13);
        ScannerOptions options = builder.build();

        mCameraManager = new CameraManager(this, options);

        //add scan line
        viewfinderView.setCameraManager(mCameraManager);
        viewfinderView.setScannerOptions(options);
        cameraRoot.addView(viewfinderView, rl);
    }

    @Override
    protected void initData() {
        // Read here rather than in initView so it is set before the surface callbacks can trigger
        // a capture.
        type = getIntent().getIntExtra(INTENT_TAG, 0);
        initSurfaceView();
    }


    /**
     * 初始化surfaceView
     */
    private void initSurfaceView() {
        mSurfaceHolder = surfaceView.getHolder();
        // PUSH_BUFFERS is the surface type the old Camera API needs for preview on older Android
        // versions; it is ignored on newer ones.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                initCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Skips focusing when the surface has no backing Surface yet.
                if (mSurfaceHolder.getSurface() == null) {
                    return;
                }

                // isPrepare is false if initCamera failed or a capture is in progress, so no
                // autofocus is started on a missing or busy camera.
                if (isPrepare) {
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            // A first successful focus pass hands over to doAutoFocus, which later
                            // switches to continuous focus when the device offers it.
                            if (success && supportFocus) {
                                // 自动对焦
                                camera.cancelAutoFocus();
                                doAutoFocus();
                            }
                        }
                    });
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                stopCamera();
            }
        });
    }

    private void doAutoFocus() {
        // Forces AUTO mode for this one focus pass; the callback then moves to CONTINUOUS_PICTURE
        // if it exists, otherwise stays on AUTO.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.setParameters(params);
        }

        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    camera.cancelAutoFocus();
                    List<String> supportedFocusModes = params.getSupportedFocusModes();
                    if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }

                    // setParameters applies the new focus mode; changing params alone has no
                    // effect on the camera.
                    camera.setParameters(params);

                }
            }
        });
    }

    private void initCamera() {
        // Releases any camera still held so the back camera can be opened again after the surface
        // is recreated.
        if (mCamera != null) {
            stopCamera();
        }

        try {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            if (mCamera == null) {
                Toast.makeText(this, "未能获取到相机！", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }

            setCameraParams();
            mCamera.setPreviewDisplay(mSurfaceHolder);

            // 显示相机图像
            mCamera.startPreview();
            // Set only after startPreview succeeds; on any exception it stays false, so a later
            // capture tap shows the repeat-click toast instead of calling takePicture.
            isPrepare = true;

        } catch (Exception ex) {
            // 打开相机失败
            Toast.makeText(this, "打开相机失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private void setCameraParams() {
        if (mCamera != null) {
            params = mCamera.getParameters();
            // Rotates the preview 90 degrees for portrait display; the captured JPEG bytes are not
            // rotated by this call.
            mCamera.setDisplayOrientation(90);
            params.setPictureFormat(PixelFormat.JPEG); //设置图片格式
            // Asks for the supported size closest to 1920x1080; the same size is used for preview
            // and picture so the saved image matches what the frame overlays.
            Camera.Size size = getOptimalPreviewSize(params.getSupportedPreviewSizes(),
                    1920, 1080);
            params.setPreviewSize(size.width, size.height);
            params.setPictureSize(size.width, size.height);
            params.setJpegQuality(100);

            // 设置自动聚焦
            List<String> listFocus = params.getSupportedFocusModes();
            // Empty string marks that neither AUTO nor CONTINUOUS_PICTURE is supported; AUTO is
            // preferred when both exist.
            String focusMode = "";
            if (listFocus == null) {
                supportFocus = false;
            } else {
                if (listFocus.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                } else if (listFocus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                }
                if (!focusMode.equals("")) {
                    params.setFocusMode(focusMode);
                    supportFocus = true;
                } else {
                    supportFocus = false;
                }
            }

            // 设置闪光灯
            List<String> listFlash = params.getSupportedFlashModes();
            if (listFlash == null) {
                supportFlash = false;
            } else {
                // Only decides supportFlash; the flash mode itself is set later in changeFlash, so
                // the flash stays in its default mode until the button is pressed.
                String flashMode = "";
                if (listFlash.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                } else if (listFlash.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    flashMode = Camera.Parameters.FLASH_MODE_ON;
                }
                if (!flashMode.equals("")) {
                    supportFlash = true;
                } else {
                    supportFlash = false;
                }
            }

            mCamera.setParameters(params);

        }
    }

    /**
     * Picks a size in two passes: first among sizes within 0.05 of the w/h aspect ratio, then
     * among all sizes, choosing the smallest height difference each time. Example with 1920x1080
     * (ratio about 1.778): 1280x720 (diff 360) loses to 1920x1080 (diff 0), and 1440x1080 (ratio
     * 1.333) is skipped in pass one. Returns null when the list is null.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        double rto = (double) w / h;
        if (sizes == null) {
           return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - rto) > 0.05)
                continue;

            // The strict less-than keeps the first of several sizes with equal height difference.
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Second pass runs only when no size matched the ratio; it ignores ratio and compares
        // height alone.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }

        return optimalSize;

    }



    private void stopCamera() {
        if (mCamera != null) {
            // Clears any preview callback before stopping the preview and releasing the camera;
            // the null check makes repeat calls from surfaceDestroyed and onDestroy no-ops.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPrepare = false;
            mCamera.release();
            mCamera = null;
        }
    }


    @OnClick(R.id.camera_back_bt)
    public void back() {
        // Returns RESULT_OK with no data, so callers can tell a back press from the result code 2
        // used for a recognized code.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.camera_flash_tv)
    public void changeFlash() {
        if (supportFlash) {
            // Toggles the tracked state; torch is chosen over FLASH_MODE_ON when both are listed,
            // matching the check in setCameraParams.
            openFlash = !openFlash;
            if (openFlash) {
                params.setFlashMode(params.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)
                        ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON);
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            mCamera.setParameters(params);
        } else {
            // 手机不支持闪光灯
            WidgetUtil.getInstance().showToast("不支持开启闪光灯");
        }
    }

    /**
     * 拍照点击事件
     */
    @OnClick(R.id.camera_ok)
    public void cameraOk() {
        // Storage write permission is requested on every tap before taking a picture, because the
        // photo is saved to external storage.
        RxPermissions rxPermissions = new RxPermissions(getBaseActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean && isPrepare) {
                    // isPrepare is cleared right after takePicture so further taps are refused
                    // until takePhotoListener restarts the preview.
                    mCamera.takePicture(null, null, takePhotoListener);
                    isPrepare = false;
                } else {
                    // Permission granted but not prepared means a capture is pending or the camera
                    // failed to open; both show the repeat-click toast.
                    if (aBoolean) {
                        UIUtils.showToastShort("请勿重复点击拍照！");
                    } else {
                        //权限问题
                        UIUtils.showToastShort("访问存储卡被拒绝！");
                    }
                }
            }
        });
    }

    private Camera.ShutterCallback shutter = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {
            Log.i(TAG, "shutter");
        }
    };

    private Camera.PictureCallback raw = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "raw");
        }
    };


    private Camera.PictureCallback takePhotoListener = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            //一定要调用startPreview()显示原视频
            camera.startPreview();

            Bitmap bitmap = null;
            BufferedOutputStream bos = null;
            String fileName = null;
            File fe = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                //剪切中间框选的那部分图片
                Rect surfaceFrame = mCameraManager.getFramingRect();
                // Crops the decoded JPEG with ImageUtil.clipImage, passing 90 and the overlay
                // frame's left, top, width and height, so only the part inside the scan frame is
                // saved.
                bitmap = ImageUtil.clipImage(bitmap, 90, surfaceFrame.left, surfaceFrame.top, surfaceFrame.width(), surfaceFrame.height());

                //判断SD卡是否存在，并具有读写权限
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    String rootPath = LibraryConstants.SAVE_IMAGE_FOLDER; //图片保存目录
                    File file = new File(rootPath);
                    if (!file.exists()){
                        file.mkdirs();
                    }
                    // File name is the folder constant followed by the current millisecond time
                    // and ".jpg", for example SAVE_IMAGE_FOLDER + "<millis>.jpg", so each capture
                    // gets a new file.
                    fileName = rootPath + System.currentTimeMillis() + ".jpg";
                    fe = new File(fileName);
                    bos = new BufferedOutputStream(new FileOutputStream(fe));

                } else {
                    Toast.makeText(mContext, "没有检测到内存卡", Toast.LENGTH_SHORT).show();
                    // This return still runs the finally block, so the preview restarts and
                    // isPrepare becomes true again.
                    return;
                }

                // Saved at JPEG quality 60, lower than the 100 set on the camera, which keeps the
                // file small for encoding or upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
                bos.close();
                // Nulling bos after closing stops the finally block from flushing and closing it a
                // second time.
                bos = null;
                // -1 sends the file as a string from Util.bitmapToString to VIN lookup; any other
                // type, including the default 0, uploads the file path.
                if (type == -1) {
                    String encodeString = Util.bitmapToString(fe.getAbsolutePath());
                    mPresenter.getVinCode(encodeString);
                } else {
                    mPresenter.uploadPhoto(fe.getAbsolutePath());
                }
                filePath = fe.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                UIUtils.showToastShort("拍照失败，请重新拍照！");
            } finally {
                try {
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }

                    // Stops and restarts the preview and sets isPrepare back to true, whether
                    // saving worked, failed or found no storage, so the next capture tap is
                    // accepted.
                    camera.stopPreview();
                    isPrepare = false;
                    camera.startPreview();
                    isPrepare = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCamera();
    }

    @Override
    public void getVinCode(VinCode vinCode) {
        // Re-enables the capture button before leaving, as onCodeSuccess and refreshScanAgain also
        // do.
        cameraOk.setEnabled(true);
        Intent intent = new Intent();
        intent.putExtra("vincode", vinCode.getVin());
        if (!TextUtils.isEmpty(filePath)) {
            intent.putExtra("vin_file_path", filePath);
        }
        // Result code 2 with "vincode" is the VIN-path result; the upload path uses the same code
        // with different extras.
        setResult(2, intent);
        this.finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_camera_layout;
    }

    @Override
    public void uploadSuccess(Object data) {
        // The upload response is cast to String and passed with the current type to start code
        // recognition, which reports back through onCodeSuccess.
        mPresenter.getCode((String) data, type);
    }

    @Override
    public void uploadFailure(String error) {

    }


    @Override
    public void onCodeSuccess(String data, int type) {
        cameraOk.setEnabled(true);
        if (TextUtils.isEmpty(data)) {
            WidgetUtil.getInstance().showToast("识别错误，请重新识别");
            return;
        }
        // For type 1 a result shorter than 17 characters is rejected: a 16-character string shows
        // the error toast and the activity stays open for another shot.
        if (type == 1 && data.length() < 17) {
            WidgetUtil.getInstance().showToast("识别错误，请重新识别");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_camera_code", data);
        intent.putExtra("intent_camera_type", type);
        if (!TextUtils.isEmpty(filePath)) {
            intent.putExtra("vin_file_path", filePath);
        }
        setResult(2, intent);
        this.finish();
    }

    @Override
    public void refreshScanAgain() {
        cameraOk.setEnabled(true);
    }

}
