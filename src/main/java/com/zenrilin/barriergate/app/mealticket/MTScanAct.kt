/*
 * Runs a QR scanner by placing a zxing CaptureFragment, with a custom layout, into fl_rich_scan.
 * Every decode outcome closes the screen with result code 2. A successful decode puts the decoded
 * text in the result Intent under INTENT_TAG, and a failed one puts an empty string there. The
 * back button and the hardware back key close it with RESULT_OK and no extra. A flash toggle
 * switches the torch through CodeUtils.
 */
package com.zenrilin.barriergate.app.mealticket

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseView
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.washauth.MTScanPre

/**
 * 功能：二维码的扫码解析类
 */
class MTScanAct : BaseActivity<MTScanPre>(), BaseView {

    /**
     * Kept so reScan can tear down the current scanner before building a new one; it stays null
     * until initData runs.
     */
    private var captureFragment: CaptureFragment? = null

    companion object {
        /**
         * Extra key for the decoded text, set to the fully qualified class name; MTSearchAct reads
         * the result under the same key.
         */
        var INTENT_TAG = MTScanAct::class.java!!.getName()
    }

    override fun initListener() {
    }

    override fun initData() {
        reScan()
    }

    /**
     * 重新开启扫描二维码功能
     */
    private fun reScan() {
        // Destroys and drops any existing fragment first, so the next check always passes and a
        // fresh scanner replaces the old one.
        if (captureFragment != null) {
            captureFragment!!.onDestroy()
            captureFragment = null
        }
        if (captureFragment == null) {
            captureFragment = CaptureFragment()
            // 为二维码扫描界面设置定制化界面
            CodeUtils.setFragmentArgs(captureFragment, R.layout.act_cardcancel_rich_scan)
            // Both outcomes reach analyzeCallback, and each one ends this screen.
            captureFragment!!.setAnalyzeCallback(analyzeCallback)
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_rich_scan, captureFragment as CaptureFragment).commit()
        }
    }


    /**
     * 二维码解析回调函数
     */
    internal var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            var itent = Intent()
            itent.putExtra(INTENT_TAG, result)
            // Result code 2, not RESULT_OK, is what lets MTSearchAct.onActivityResult treat this
            // as a scan rather than a back-out.
            setResult(2, itent)
            finish()
        }

        override fun onAnalyzeFailed() {
            var itent = Intent()
            // A failure also returns code 2, but with an empty string, which the caller shows as a
            // "QR code is not correct" dialog.
            itent.putExtra(INTENT_TAG, "")
            setResult(2, itent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restarts the scanner when request 1 returns any code other than RESULT_OK or 3; those
        // two codes leave the current scanner as it is.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK && resultCode != 3) {
            reScan()
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_mealticket_scan_layout
    }

    /**
     * Torch state; the label always shows the action the next tap will take.
     */
    private var is_open = false
    override fun initView() {
        super.initView()
        //全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Example: on the first tap is_open is false, so the torch turns on, the label changes to
        // "tap to turn off flash", and is_open becomes true.
        findViewById<TextView>(R.id.mts_scan_flash_tv).setOnClickListener {
            if (!is_open) {
                findViewById<TextView>(R.id.mts_scan_flash_tv).setText("轻触关闭闪光灯")
                CodeUtils.isLightEnable(true)
            } else {
                findViewById<TextView>(R.id.mts_scan_flash_tv).setText("轻触打开闪光灯")
                CodeUtils.isLightEnable(false)
            }
            is_open = !is_open
        }
        findViewById<ImageView>(R.id.mts_scan_back_bt).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun createPresenter(): MTScanPre {
        return MTScanPre(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports RESULT_OK, as the on-screen back button does, so the caller does not take it for
        // a scan.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK)
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
