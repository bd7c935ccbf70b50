/*
 * Placeholder screen that reuses the error layout with a development image and message and fills
 * the root view with it. The header's back button closes the activity. No data is loaded, and the
 * header is the only thing with a listener.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class DevActivity extends BaseActivity<BasePresenter> implements BaseView {

    @Override
    protected MainPresenter createPresenter() {
        // Built with a null view; this screen calls none of the presenter's methods.
        return new MainPresenter(null);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_dev_layout;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Inflated without a parent, so the layout's own root params are dropped, and the explicit
        // params below size it instead.
        View view = LayoutInflater.from(this).inflate(R.layout.view_error_layout, null);
        ImageView img = (ImageView) view.findViewById(R.id.error_img);
        TextView text = (TextView) view.findViewById(R.id.error_info);
        img.setImageResource(R.mipmap.state_dev);
        text.setText("工程师正在努力地开发中");
        // These params fill the parent. The cast that follows requires the root view to be a
        // LinearLayout, otherwise it throws ClassCastException.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        ((LinearLayout) mRootView).addView(view, params);
    }

    @Override
    protected void initData() {

    }

    public void initHeaderView(View view) {
        HeaderView customheaderView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        customheaderView.setRightImg(R.mipmap.base_header_add);
        customheaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int which) {
                // Only the back code is handled, so taps on the right image set above do nothing.
                if (which == HeaderView.CODE_BACK) {
                    DevActivity.this.finish();
                }
            }
        });
    }


}
