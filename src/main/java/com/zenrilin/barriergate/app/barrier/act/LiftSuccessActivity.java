/*
 * Shows the screen after a barrier lift succeeds, with two actions: one opens the car record list
 * and closes this screen, the other closes every activity ActivityCollector holds. Going back,
 * whether from the header or the hardware key, calls ActivityCollector.finishLast(2) instead of a
 * plain finish. Fields and click handling are wired by LiftSuccessActivity_ViewBinding, which
 * routes both buttons into onViewClicked.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.main.MainPresenter;

public class LiftSuccessActivity extends BaseActivity<BasePresenter> implements BaseView {

    @BindView(R.id.tv_check_exit_note)
    TextView tvCheckExitNote;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_lift_success_layout;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(null);
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * 初始化标题栏
     */
    public void initHeaderView(View fragmentView) {
        HeaderView headerView = (HeaderView) fragmentView.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg(R.mipmap.base_header_add);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int mIndex) {
                // Only the back index reacts; taps on any other header index, including the right
                // image, do nothing here.
                if (mIndex == HeaderView.CODE_BACK){
                    // Same call as the hardware back key in onKeyDown, so both back paths close
                    // the same activities.
                    ActivityCollector.finishLast(2);
                }
            }
        });
    }

    @OnClick({R.id.tv_check_exit_note, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_exit_note:
                IntentUtil.gotoCarRecordList(this);
                // Finishing after starting the record list keeps this screen from staying
                // underneath it.
                finish();
                break;
            case R.id.tv_return:
                ActivityCollector.finishAll(false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this returns false without calling super, so the superclass handling of
        // that key is skipped and only the ActivityCollector call closes anything; other keys
        // still go to super.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishLast(2);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
