/*
 * Base fragment that ties a presenter, a cached root view and ButterKnife bindings into the
 * support-fragment lifecycle, and logs each lifecycle step under the subclass name. Subclasses
 * supply a layout and a presenter factory. Once the activity is created, the base binds views and
 * then calls initView, initData and initListener in that order. Loading indicators go to the host
 * BaseActivity, errors are shown as long toasts, and isFinished reports whether the view currently
 * exists.
 */
package com.talralor.znlock.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralor.znlock.library.R;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.UIUtils;

public abstract  class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected BaseActivity mActivity;
    protected T mPresenter;
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Bundle args;
    protected View mRootView;
    private Unbinder mUnBinder;
    /**
     * True before the first view is created and again after onDestroyView, so isFinished answers
     * true outside that window.
     */
    private boolean destroyed = true;

    //获取当前的布局文件
    protected abstract int getLayoutId();

    //创建当前的Presenter
    protected abstract T createPresenter();

    protected void initView() {
    }

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Creates the fragment by reflection, so cls needs an accessible no-argument constructor.
     * Instantiation errors are rethrown as a RuntimeException carrying the cause.
     */
    public static <T extends BaseFragment> T newInstance(Class cls
            , @Nullable Bundle bundle) {
        T fragment = null;
        try {
            fragment = (T) cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException("Cannot instantiate " + cls, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot instantiate " + cls, e);
        }
        // A null bundle leaves getArguments, and therefore args, null in onCreate.
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException on
        // attach.
        mActivity = (BaseActivity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        destroyed = false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        println("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        println("onCreateView");
        // The inflated root is kept in a field and returned again when the view is recreated, so
        // inflation happens once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        println("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // The presenter survives view recreation, so createPresenter runs once per fragment
        // instance.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        //绑定ButterKnife
        mUnBinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        println("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        println("onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        println("onHiddenChanged\uff1a" + hidden + "\uff0cisHidden\uff1a" + isHidden());
    }


    @Override
    public void onPause() {
        super.onPause();
        println("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        println("onStop");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        println("onDestroyView");
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Depends on the binder created in onActivityCreated, which binds again each time the view
        // is recreated.
        mUnBinder.unbind();
        destroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        println("onDestroy");
        // detachView is reached a second time here, after onDestroyView already called it while
        // the view existed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    protected void println(String msg) {
        L.e(TAG, msg);
    }

    @Override
    public void showLoading(String title) {
        // Needs onAttach to have run first, because mActivity is null before attach.
        mActivity.showLoading(title);
    }

    @Override
    public void hideLoading() {
        mActivity.hideLoading();
    }

    @Override
    public void showError(String msg) {
        UIUtils.showToastLong(msg);
    }

    @Override
    public void showNoNet() {
        UIUtils.showToastLong(R.string.api_net_disable);
    }

    @Override
    public boolean isFinished() {
        return destroyed;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return mActivity;
    }


}
