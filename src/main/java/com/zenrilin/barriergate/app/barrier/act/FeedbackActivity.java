/*
 * Shows a static feedback screen: a header whose only handled click is back, and an error-style
 * view with a fixed image and instruction text appended to the root layout. The presenter is a
 * MainPresenter built with a null view and is never called here, and no listeners or data loading
 * are set up. The activity does nothing beyond displaying this content and closing on back.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.main.MainPresenter;

public class FeedbackActivity  extends BaseActivity<BasePresenter> implements BaseView {
    @Override
    protected int getLayout() {
        return R.layout.act_feedback_layout;
    }

    @Override
    protected MainPresenter createPresenter() {
        // The presenter gets a null view; since this screen never calls it, no callbacks can reach
        // a missing view.
        return new MainPresenter(null);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Inflated without a parent, so the root's XML layout params are ignored and the params
        // built below are the ones applied when the view is added.
        View view = LayoutInflater.from(this).inflate(R.layout.view_error_layout, null);
        ImageView img = (ImageView) view.findViewById(R.id.error_img);
        TextView info = (TextView) view.findViewById(R.id.error_info);
        img.setImageResource(R.mipmap.state_dev);
        info.setText("长按保存二维码进入反馈群");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        ((LinearLayout) mRootView).addView(view, params);
    }

    @Override
    protected void initData() {

    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        // The right image is set, but the click listener only reacts to the back code, so tapping
        // the right button does nothing.
        headerView.setRightImg(R.mipmap.base_header_add);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int type) {
                if(type == HeaderView.CODE_BACK){
                    finish();
                }
            }
        });
    }
}
