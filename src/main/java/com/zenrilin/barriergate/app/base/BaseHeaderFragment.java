/*
 * Base for fragments with a header bar that also act as the view of a presenter. Android lifecycle
 * callbacks drive it: onAttach keeps the host as a BaseActivity, onCreateView inflates getLayoutId
 * once and caches the result, and onActivityCreated creates the presenter, binds ButterKnife views
 * and then calls initView, initData and initListener in that order. Loading display goes to the
 * host activity and errors go to toasts. isFinished reports whether the view is currently torn
 * down.
 */
package com.zenrilin.barriergate.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseFragment;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.HeaderView;

/**
 * 带有头部的fragment
 *
 * @param <T>
 */
public abstract class BaseHeaderFragment<T extends BasePresenter> extends Fragment implements BaseView{
    protected BaseActivity mActivity;
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    protected View mRootView;

    protected T mPresenter;

    protected Bundle args;

    private Unbinder mUnBinder;
    /**
     * Is true before onViewCreated and again after onDestroyView, so isFinished returns true
     * whenever no live view exists.
     */
    private boolean destroyed = true;
    protected HeaderView headerView;

    /**
     * c must have a public no-argument constructor and extend BaseFragment; if creating it fails,
     * the error is rethrown as a RuntimeException carrying the cause.
     */
    public static <T extends BaseFragment> T newInstance(Class c, Bundle args){
        BaseFragment fragment = null;
        try {
            fragment = (BaseFragment) c.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException("Cannot instantiate " + c, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot instantiate " + c, e);
        }
        fragment.setArguments(args);
        // The cast to T is unchecked, so a class that is not a T fails only where the caller uses
        // the result.
        return (T) fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if the host is not a BaseActivity. showLoading, hideLoading
        // and getBaseActivity all depend on this field.
        mActivity = (BaseActivity) context;
        this.mContext = context;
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        println("onCreateView");

        // The inflated view is kept across onDestroyView, so when the view is recreated the same
        // root is returned instead of being inflated again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    public void initHeaderView(View view){
        // Subclasses must call this with a view that contains base_fragment_headerview. Otherwise
        // the lookup returns null and setting the listener throws.
        headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int which) {
                // 1 为返回按钮
                if(which==HeaderView.CODE_BACK){
                    // Back clicks finish the host activity. getActivity is null once the fragment
                    // is detached, and this check avoids a crash then.
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                }else {
                    // Every header code other than back goes to the subclass.
                    dealWithHeader(v,which);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        println("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Creates the presenter only once, so a later run after the view is recreated keeps the
        // same instance.
        if (null == mPresenter) {
            mPresenter = createPresenter();
        }
        // Binding needs mRootView, which onCreateView has set by now. It must come before initView
        // so that subclass views are already bound.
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
        println("onHiddenChanged：" + hidden + "，isHidden：" + isHidden());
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
        // The presenter is detached here but not cleared, so onActivityCreated reuses it if the
        // view is recreated.
        if (null != mPresenter) mPresenter.detachView();
        mUnBinder.unbind();
        destroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        println("onDestroy");
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    protected void println(String txt){
        // Logs every lifecycle step at error level, tagged with the concrete subclass name.
        L.e(TAG, txt);
    }

    /**
     * 初始化视图
     */
    protected void initView() {

    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    protected abstract T createPresenter();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 事件监听
     */
    protected abstract void initListener();

    /**
     * 处理头部除返回外的点击
     * @param v
     * @param type
     */
    protected abstract void dealWithHeader(View v, int type);

    @Override
    public void showLoading(String message) {
        mActivity.showLoading(message);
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
