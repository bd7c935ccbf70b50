/*
 * DisposableObserver base that ties an Rx stream to a BaseView. It shows a loading dialog on
 * start, hides it when an item or an error arrives, and turns errors into a no-network screen or a
 * message. Subclasses implement onSuccess and may override onFailed, and every callback returns
 * early when isNullView reports a missing or finished view.
 */
package com.talralor.znlock.library.base;

import android.util.Log;

import com.talralor.znlock.library.R;
import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.NetworkUtils;
import com.talralor.znlock.library.utils.UIUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Rx封装
 */

public abstract class RxObserver<T> extends DisposableObserver<T> {

    private BaseView mView;
    private boolean isShowDialog = true;
    private boolean isShowError = true;
    private String mMsg;
    /**
     * Set by onNext so that onComplete can tell an empty stream from one that already delivered
     * items.
     */
    private boolean mHasItem;

    public RxObserver(BaseView view, String msg, boolean isShowDialog) {
        mView = view;
        mMsg = msg;
        // isShowError keeps its default of true with this constructor.
        this.isShowDialog = isShowDialog;
    }

    public RxObserver(BaseView mView, String mMsg, boolean isShowDialog, boolean isShowError) {
        this.mView = mView;
        this.mMsg = mMsg;
        this.isShowDialog = isShowDialog;
        this.isShowError = isShowError;
    }

    public RxObserver(BaseView view) {
        this(view, UIUtils.getString(R.string.api_loading), true, true);
    }

    public RxObserver(BaseView view, boolean isShowdialog, boolean isShowError) {
        this(view, UIUtils.getString(R.string.api_loading), isShowdialog, isShowError);
    }

    public RxObserver(BaseView view, boolean isShowdialog) {
        this(view, UIUtils.getString(R.string.api_loading), isShowdialog, true);
    }

    @Override
    public void onStart() {
        if (isNullView()) return;
        if (isShowDialog)
            mView.showLoading(mMsg);
    }

    @Override
    public void onNext(T t) {
        // Set before the view check, so an item that arrives while the view is gone still counts.
        mHasItem = true;
        if (isNullView()) return;
        if (isShowDialog)
            mView.hideLoading();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (isNullView()) return;
        if (isShowDialog)
            mView.hideLoading();
        // Connectivity is checked first, so with no network showNoNet is shown whatever the error
        // type, even when isShowError is false.
        if (!NetworkUtils.isConnected(UIUtils.getContext())) {
            mView.showNoNet();
        } else {
            if (e instanceof ApiException) {
                if (isShowError) {
                    mView.showError(e.getMessage());
                }
            } else {
                // Errors other than ApiException always show the generic network message, whatever
                // isShowError is.
                mView.showError(UIUtils.getString(R.string.api_net_error));
            }
        }
        Log.e("ThreadName:", Thread.currentThread().getName());
        // Reached only when the view is present; a missing view skips both the error display and
        // this hook.
        onFailed(e);
    }

    public void onFailed(Throwable e) {
        L.i("okhttp:", "error:" + e.getMessage());
    }

    @Override
    public void onComplete() {
        // onSuccess runs with null only when the stream completes without emitting an item,
        // so implementations must accept a null response in that case.
        if (mHasItem || isNullView()) return;
        onSuccess(null);
    }

    /**
     * 是否已经创建View接口类
     */
    public boolean isNullView() {
        return mView == null || mView.isFinished();
    }

    /**
     * 接口成功
     */
    public abstract void onSuccess(T response);


}
