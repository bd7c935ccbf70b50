/*
 * Shows the page reached after an exit confirmation succeeds. getLayout, initView, initData and
 * initListener are hooks of BaseActivity; initView sets up the header, and onCreate binds
 * tv_return with ButterKnife so its click reaches onViewClicked. The header's back code finishes
 * only this activity, while the return text hands off to ActivityCollector.finishAll(false).
 */
package com.zenrilin.barriergate.app.confirmentrance.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.main.MainPresenter;

/**
 * 出场确认--成功页面
 */
public class ConfirmEntranceSuccessActivity extends BaseActivity<BasePresenter> implements BaseView {

    @BindView(R.id.tv_return)
    TextView tvReturn;

    @Override
    protected MainPresenter createPresenter() {
        // MainPresenter fills the BasePresenter type parameter and is given null in place of a
        // view.
        return new MainPresenter(null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        super.initView();
        // mRootView comes from the base class; it must hold a HeaderView with id
        // base_fragment_headerview, or the setRightImg call fails with a NullPointerException.
        initHeaderView(mRootView);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg(R.mipmap.base_header_add);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View rootView, int click) {
                // Only the back code is handled, so other header clicks, including the right
                // image, do nothing.
                if (click == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which must have set the content view; otherwise the
        // required tv_return lookup throws.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_confirm_entrance_success_layout;
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        ActivityCollector.finishAll(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
