/*
 * Activity base that routes photo capture or selection through the TakePhoto library, including
 * its runtime permission flow. The TakePhoto instance is created lazily as a proxy that checks
 * permissions through invoke before each action. A WAIT result stores the pending call, which
 * onRequestPermissionsResult later hands back to the permission manager. Lifecycle events, saved
 * state and activity results are forwarded to the instance. When the original image reports a
 * rotation, takeSuccess replaces the compress path with the one returned by
 * CustomHelper.saveImage.
 */
package com.talralor.znlock.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.talralor.znlock.library.R;
import com.talralor.znlock.library.utils.CustomHelper;

public abstract class BaseTakePhotoActivity<T extends BasePresenter> extends BaseActivity<T> implements InvokeListener  ,TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    public static final String TAG = TakePhotoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that TakePhoto restores its saved state first.
        getTakePhoto().onCreate(savedInstanceState);//初始化TakePhoto
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Proxied through the invocation handler, so each TakePhoto call first goes through
            // invoke on this activity. This activity also serves as the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Options are reset on every call, not only on creation, so options set by a caller are
        // replaced on the next getTakePhoto.
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // invokeParam is the call that invoke stored on WAIT, and it stays null if invoke has
        // never returned WAIT.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        Log.i(TAG, "takeSuccess:" + result.getImage().getOriginalPath());
        String originalPath = result.getImage().getOriginalPath();
        String compressPath = result.getImage().getCompressPath();
        // Example: an original read as rotated 90 degrees leads to saveImage on the compressed
        // path with 90, and the returned path replaces the compress path. A degree of 0 or a null
        // original path leaves the compress path unchanged.
        if (originalPath != null) {
            int degree = CustomHelper.readPictureDegree(originalPath);
            if (degree != 0)
                compressPath = CustomHelper.saveImage(compressPath, degree);
        }
        TImage tImage = result.getImage();
        tImage.setCompressPath(compressPath);
        result.setImage(tImage);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, this.getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is remembered; for any other result the previous invokeParam is kept.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
