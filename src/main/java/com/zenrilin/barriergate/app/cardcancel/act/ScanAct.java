/*
 * QR scanner screen. reScan installs a fresh CaptureFragment in fl_rich_scan with analyzeCallback,
 * and a decoded result goes to ScanPre.sendCard. On success, sendSuccess opens the scan-success
 * screen. A failed decode and a send failure both show a warning whose button calls reScan, so
 * either error returns to a live scanner.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.cardcancel.presenter.ScanPre;
import com.zenrilin.barriergate.app.cardcancel.util.IntentUtil;
import com.zenrilin.barriergate.app.cardcancel.view.ScanView;

public class ScanAct extends BaseActivity<ScanPre> implements ScanView {

    @BindView(R.id.scan_flash_tv)
    TextView scanFlashTv;


    private CaptureFragment captureFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanAct.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.act_cardcancel_scan_layout;
    }

    protected void initView() {
        super.initView();
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and mask to
        // hide the status bar.
        this.getWindow().setFlags(1024, 1024);
    }

    public void initData() {
        this.reScan();
    }

    /**
     * Destroying the old fragment and replacing it in the container means each restart runs on a
     * new CaptureFragment rather than the stopped one.
     */
    private void reScan() {
        if(captureFragment!=null){
            captureFragment.onDestroy();
            captureFragment=null;
        }

        if (captureFragment == null) {
            captureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(captureFragment, R.layout.act_cardcancel_rich_scan);//扫描布局
            captureFragment.setAnalyzeCallback(analyzeCallback);//回调

            getSupportFragmentManager().beginTransaction().replace(R.id.fl_rich_scan, captureFragment).commit();
        }
    }

    protected ScanPre createPresenter() {
        return new ScanPre(this);
    }

    public void initListener() {
    }

    @OnClick(R.id.mts_back_iv)
    public void mScanBtnClose(View view) {
        this.finish();
    }

    /**
     * Tracks the flash state. It starts false, so the first tap turns the light on and switches
     * the label to the close prompt.
     */
    private boolean is_open;

    @OnClick(R.id.scan_flash_tv)
    public void changeFlash() {
        if (!is_open) {
            scanFlashTv.setText("轻触关闭闪光灯");
            CodeUtils.isLightEnable(true);
        } else {
            scanFlashTv.setText("轻触打开闪光灯");
            CodeUtils.isLightEnable(false);
        }
        is_open = !is_open;
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

            // Only the decoded text is used; the bitmap is ignored.
            mPresenter.sendCard(result);

        }

        @Override
        public void onAnalyzeFailed() {
            WidgetUtil.getInstance().getWarnDialog(ScanAct.this, "未发现二维码", "知道了", onClickListener).show();

        }
    };

    public void sendSuccess(Object result) {
        // A null result does not open the success screen, and nothing else is shown.
        if (result != null) {
            IntentUtil.gotoCardScanSuccess(this);
        }
    }

    public void sendFailure(String msg) {
        WidgetUtil.getInstance().getWarnDialog(this, msg, "知道了", onClickListener).show();
    }
    /**
     * Used by analyzeCallback and sendFailure, and read only when a dialog button is pressed, so
     * declaring it after analyzeCallback is fine.
     */
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ScanAct.this.reScan();
            dialog.dismiss();
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returning with anything but RESULT_OK (-1) restarts scanning; an OK result
        // leaves the scanner as it is.
        if(requestCode==1){
            if(resultCode!=-1){
                reScan();
            }
        }
    }
}
