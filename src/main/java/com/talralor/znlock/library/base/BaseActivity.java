/*
 * Base activity that builds each screen in a fixed order and tears it down on destroy. onCreate
 * sets up the immersion bar, inflates getLayout(), binds ButterKnife views, creates the presenter
 * and registers with ActivityCollector. Only then does it call initIntent, initView, initData and
 * initListener, so those hooks can use bound views and mPresenter. It also implements BaseView
 * with one reusable non-cancelable progress dialog and toasts, and can require a double back press
 * to exit.
 */
package com.talralor.znlock.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.talralor.znlock.library.R;
import com.talralor.znlock.library.utils.FinishEventListener;
import com.talralor.znlock.library.utils.StateEventListener;
import com.talralor.znlock.library.utils.TabChangeListener;
import com.talralor.znlock.library.utils.UIUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;

/**
 * Activity 基类：加载布局、绑定控件、创建 Presenter，依次调用 initIntent、initView、initData、initListener
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Comes from createPresenter(); it may be null, and onDestroy allows for that.
     */
    protected T mPresenter;
    protected View mRootView;
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    /**
     * One optional subscription, disposed in onDestroy if it is still live.
     */
    protected Disposable mSubscription;
    protected ImmersionBar mImmersionBar;

    private Unbinder mUnBinder;
    private ProgressDialog mLoadingDialog;
    /**
     * Set by setExitApp; when true, onKeyDown takes over back presses.
     */
    private boolean isExitApp;
    /**
     * Time in ms of the last back press that showed the exit toast; it is 0 at first, so the first
     * press always just shows the toast.
     */
    private long lastBackTime;

    protected abstract int getLayout();

    protected abstract T createPresenter();

    protected abstract void initData();

    protected void initIntent(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * true: 返回键需连按两次才退出应用
     */
    protected void setExitApp(boolean exitApp) {
        this.isExitApp = exitApp;
    }

    /**
     * Inflates without attaching to a parent, because onCreate passes a null container; subclasses
     * can override this to build the root view another way.
     */
    public View onCreateContentViewCompat(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // The content view must be set before ButterKnife.bind, which looks up views inside it.
        mRootView = onCreateContentViewCompat(LayoutInflater.from(this), null, savedInstanceState);
        setContentView(mRootView);
        mUnBinder = ButterKnife.bind(this);
        // The presenter is created after views are bound and before any init hook runs.
        mPresenter = createPresenter();
        ActivityCollector.addActivity(this);
        initIntent(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms close every activity through ActivityCollector. For
        // example, presses at 0 and 1500 ms exit; presses at 0 and 2500 ms only show the toast
        // again and restart the window. Returning true consumes the key, so default handling does
        // not close just this screen.
        if (isExitApp && keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                UIUtils.showToastShort(getString(R.string.exit_app_again));
            } else {
                ActivityCollector.finishAll(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
        }
        // Dismisses the dialog so it does not outlive the window.
        hideLoading();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Removes this activity from whichever singleton event listener lists it implements, so
        // they stop holding and calling a destroyed activity.
        if (this instanceof StateEventListener.onStateEventListener) {
            StateEventListener.getInstance().removeListener((StateEventListener.onStateEventListener) this);
        }
        if (this instanceof TabChangeListener.onTabChListener) {
            TabChangeListener.getInstance().removeListener((TabChangeListener.onTabChListener) this);
        }
        if (this instanceof FinishEventListener.onFinishEventListener) {
            FinishEventListener.getInstance().removeListener((FinishEventListener.onFinishEventListener) this);
        }
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        // Does not show anything once the activity is finishing or destroyed, because showing a
        // dialog on a dead window fails.
        if (isFinished()) return;
        // One dialog is created lazily and reused; later calls only change its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        UIUtils.showToastShort(msg);
    }

    @Override
    public void showNoNet() {
        UIUtils.showToastLong(R.string.api_net_disable);
    }

    @Override
    public boolean isFinished() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}
