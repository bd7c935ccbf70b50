/*
 * Shows the signed-in user's avatar, name and store, opens the settings screen, and starts a
 * logout through MinePresenter. initData and both click handlers use mRootView and the views
 * looked up in initView, so initView has to run before them. logout(Object) is the view callback
 * that shows a toast and ends the session through AppUtil.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralor.znlock.library.utils.GlideUtil;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.BaseHeaderFragment;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.login.UserInfo;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.MinePresenter;
import com.zenrilin.barriergate.app.main.MineView;

/**
 * 我的：头像、姓名、所属门店，进入设置，退出登录
 */
public class MineFragmentNew extends BaseHeaderFragment<MinePresenter> implements MineView {

    private ImageView headerImage;
    private TextView nameTv;
    private TextView storeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine_layout;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets up the shared header from the root view before the screen's own views are looked
        // up.
        initHeaderView(mRootView);
        headerImage = mRootView.findViewById(R.id.mine_header_pic);
        nameTv = mRootView.findViewById(R.id.mine_name);
        storeTv = mRootView.findViewById(R.id.mine_store);
    }

    @Override
    protected void initData() {
        UserInfo userInfo = UserUtil.getUserInfo();
        // With no cached user, all three views keep whatever the layout defines.
        if (userInfo != null) {
            GlideUtil.showCircleImage(getActivity(), R.mipmap.base_header_pic, userInfo.getUserPhoto(), headerImage);
            nameTv.setText(userInfo.getUserName());
            // A user without a service network leaves the store text as laid out instead of
            // throwing.
            if (userInfo.getServiceNetwork() != null) {
                storeTv.setText(userInfo.getServiceNetwork().getName());
            }
        }
    }

    @Override
    protected void initListener() {
        mRootView.findViewById(R.id.mine_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.gotoSetting(getActivity());
            }
        });
        mRootView.findViewById(R.id.mine_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the request; the toast and the session teardown are in
                // logout(Object).
                mPresenter.sendLogout();
            }
        });
    }

    @Override
    protected void dealWithHeader(View v, int type) {
    }

    @Override
    public void logout(Object dto) {
        // The dto is not read; reaching this callback is what counts as success.
        WidgetUtil.getInstance().showToast("成功退出");
        AppUtil.logout(getActivity());
    }
}
