/*
 * Base fragment that routes the fragment's creation, saved state, activity results and permission
 * results into a TakePhoto instance, and receives its outcomes through the TakePhoto result
 * callbacks. getTakePhoto creates that instance lazily, wrapped by TakePhotoInvocationHandler with
 * this fragment as InvokeListener, so each call on it is first checked by invoke(). When that
 * check returns WAIT, invoke() keeps the InvokeParam, and onRequestPermissionsResult later hands
 * it back to PermissionManager so the waiting call can continue. On success, the returned image
 * may be saved again when its original file reports a rotation.
 */
package com.talralor.znlock.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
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

/**
 * 类描述：基础TakephotoFragment
 */
public abstract class BaseTakePhotoFragment<T extends BasePresenter> extends BaseFragment<T> implements TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = BaseTakePhotoFragment.class.getName();
    private        TakePhoto    takePhoto;
    /**
     * Set only by invoke() when the permission check returns WAIT, and read later in
     * onRequestPermissionsResult.
     */
    private        InvokeParam  invokeParam;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the TakePhoto instance exists and restores its own saved
        // state first.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the InvokeParam stored by invoke(); if no check ever returned WAIT, it is still
        // null here.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    /**
     * 获取TakePhotot实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler sends each TakePhoto call through invoke()
            // on this fragment before it reaches TakePhotoImpl.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Options are rebuilt and applied again on every call, not only on creation, with image
        // correction turned on.
        TakePhotoOptions options = new TakePhotoOptions.Builder().setCorrectImage(true).create();
        takePhoto.setTakePhotoOptions(options);
        return takePhoto;
    }
    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        Log.i(TAG, "takeSuccess:" + result.getImage().getOriginalPath());
        // The variable compressPath holds the original file's path, which is used only to read the
        // rotation, while originalPath holds the compressed path that may be saved again and
        // written back.
        String compressPath = result.getImage().getOriginalPath();
        String originalPath = result.getImage().getCompressPath();
        if (compressPath != null) {
            // Any degree other than 0 makes CustomHelper.saveImage save the compressed image
            // again, and the path it returns replaces the compressed path.
            int degree = CustomHelper.readPictureDegree(compressPath);
            if (degree != 0) {
                originalPath = CustomHelper.saveImage(originalPath, 90);
            }
        }
        // The chosen path is written back into the same TResult, so code that reads result after
        // this method sees the new compress path.
        TImage timage = result.getImage();
        timage.setCompressPath(originalPath);
        result.setImage(timage);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only a WAIT result is remembered; any other result is returned to the proxy without
        // storing anything.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
