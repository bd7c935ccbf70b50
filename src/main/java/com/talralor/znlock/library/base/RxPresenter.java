/*
 * Base presenter that keeps the attached view in mView until detachView clears it. It also offers
 * a phone-call helper driven by a runtime permission request.
 */
package com.talralor.znlock.library.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Presenter 基类：持有 View
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V> {

    /**
     * Null before attachView and after detachView, so subclasses must check it before use.
     */
    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    /**
     * 拨打电话：有权限直接拨打，否则打开拨号界面
     */
    @SuppressLint("CheckResult")
    protected void requestCallPhone(final String phone) {
        // Returns without doing anything when no view or activity is attached.
        if (mView == null || mView.getBaseActivity() == null) return;
        final BaseActivity activity = mView.getBaseActivity();
        new RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // If CALL_PHONE is granted, the call is placed directly; if it is denied,
                        // the dialer opens with the number filled in, which needs no permission.
                        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
    }
}
