/*
 * Screen shown after a payment that offers two ways out: one opens the receipt list for the
 * payment type received in the launching Intent, the other returns to the main screen. initData
 * reads the type string into a field, and the receipt button later passes it on. The header back
 * button, the hardware back key and the receipt button all call ActivityCollector.finishLast(2),
 * while the return button calls ActivityCollector.finishAll(false). ButterKnife binds the views in
 * onCreate and routes both text views' clicks to onViewClicked.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.main.MainPresenter;

public class PaySuccessActivity extends BaseActivity<BasePresenter> implements BaseView {
    public static final String INTENT_TAG = "pay_success";
    public static final String INTENT_TYPE = "pay_success_type";

    /**
     * Package-private rather than private so the generated binding class can assign it directly.
     */
    @BindView(R.id.tv_check_note)
    TextView tvCheckNote;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    private String type;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(null);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_pay_success_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);

    }

    public void initHeaderView(View layout) {
        HeaderView headerView = (HeaderView) layout.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg(R.mipmap.base_header_add);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int tag) {
                switch (tag) {
                    case HeaderView.CODE_BACK:
                        ActivityCollector.finishLast(2);
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // getSerializableExtra yields null when the extra is absent, so type may be null and is
        // then passed to the receipt list as null.
        type = (String) getIntent().getSerializableExtra(INTENT_TYPE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ActivityCollector.finishLast(2);
                // Returns without calling super, so the base handling of the back key is skipped;
                // every other key still reaches super.onKeyDown.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_check_note, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_note:
                //查看票据
                IntentUtil.gotoListMyReceipt(this, type);
                ActivityCollector.finishLast(2);
                break;
            case R.id.tv_return:
                //返回主页面
                ActivityCollector.finishAll(false);
                break;
        }
    }
}
