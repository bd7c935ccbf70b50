/*
 * Screen shown after a successful scan. It offers two choices: open the record list, or close this
 * screen to scan again. A header back action returns RESULT_OK to the caller. Each action first
 * logs a named event through LogEventsManager, and the two buttons reach record and scan through
 * their @OnClick bindings.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.cardcancel.presenter.ScanPre;
import com.zenrilin.barriergate.app.cardcancel.util.IntentUtil;

public class SuccessAct extends BaseActivity<ScanPre> {
    public static void start(Context context) {
        Intent intent = new Intent(context, SuccessAct.class);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView() {
        super.initView();
        // This runs after super.initView, so the base setup has finished before the header is
        // looked up inside mRootView.
        initHeaderView(mRootView);

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_record)
    public void record(View view) {
        // The event is logged before navigating, so it is recorded even if the list screen fails
        // to open.
        LogEventsManager.getInstance().addEvent("click_use_record");
        IntentUtil.gotoCardList(this);
    }

    @OnClick(R.id.btn_scan)
    public void scan(View view) {
        LogEventsManager.getInstance().addEvent("click_continue_scan");
        // This closes without calling setResult. A caller that used startActivityForResult
        // therefore receives RESULT_CANCELED here, unlike the header back path.
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.act_cardcancel_scan_success_layout;
    }

    @Override
    protected ScanPre createPresenter() {
        return null;
    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        // The right-side header icon is set here, but only CODE_BACK is handled below; any other
        // header action does nothing.
        headerView.setRightImg(R.mipmap.base_header_list);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int action) {
                if (action == HeaderView.CODE_BACK) {
                    LogEventsManager.getInstance().addEvent("click_back");
                    // RESULT_OK lets the activity that opened this screen through
                    // IntentUtil.gotoCardScanSuccess tell a header back press apart from the scan
                    // button.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

}
