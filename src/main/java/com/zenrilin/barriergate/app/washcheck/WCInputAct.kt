/*
 * Screen for obtaining a 17-character VIN, either typed into a length-capped field or read by the
 * VIN scanner activity. Both paths end in gotoEnd. Depending on the boolean extra from
 * WCIntentUtil.gotoVinInput, gotoEnd either returns the code to the calling screen or opens
 * WCEndAct. The recognition kernel is initialised in onStart and again before every scan, and
 * released in onDestroy.
 */
package com.zenrilin.barriergate.app.washcheck

import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.util.Log
import android.view.View

import com.etop.activity.VinScanActivity
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil
import kotlinx.android.synthetic.main.act_washcheck_vininput_layout.*

class WCInputAct : BaseActivity<WCInputPre>(), WCInputView {
    override fun onAuthSuccess(any: Any) {
    }

    override fun initData() {

        // Absent extra means false, so the screen opens WCEndAct itself instead of returning a
        // result.
        isBackStack = intent.getBooleanExtra(INTENT_TAG, false)
    }

    override fun getLayout(): Int {
        return R.layout.act_washcheck_vininput_layout
    }

    override fun initView() {
        wcv_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View?, type: Int) {
                if (type == HeaderView.CODE_BACK)
                {
                    // Backing out returns RESULT_OK with no data, unlike gotoEnd, which uses
                    // result code 2 with extras.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })
        wcv_search_btn.setOnClickListener {
            // Typed entry forwards type 2 once isCheck passes.
            type = 2
            if (isCheck()) {
                gotoEnd(wcv_search_et.text.toString(), type)
            }
        }
        wcv_scan_iv.setOnClickListener { type = 1
            startVideoCheck() }

        // Caps input at 17 characters, so together with isCheck only exactly 17 characters pass.
        wcv_search_et.filters= arrayOf<InputFilter>(InputFilter.LengthFilter(17))
    }

    override fun initListener() {
    }

    override fun createPresenter(): WCInputPre {
        return WCInputPre(this)
    }

    private var isBackStack = false

    private var vinApi: VINAPI? = null
    private val VIN_RECOG_CODE = 101
    private val SCAN_PERMISSION_CODE = 102

    //type=1,摄像头扫描，=2：录入扫描
    private var type = 2

    override fun onStart() {
        super.onStart()
        initVinApi()

    }

    // Hands each named asset file to StreamUtil.initLicenseFile, then initialises the kernel. A
    // return code of 0 sets recognition parameter 1; any other code is logged with VinConfig's
    // error text.
    fun initVinApi() {
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")
        //1,使用
        vinApi = VINAPI.getVinInstance()
        //2,初始化
        val initKernalCode = vinApi!!.initVinKernal(this)
        Log.e("initKernalCode", "" + initKernalCode)
        if (initKernalCode == 0) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:" + initKernalCode + VinConfig.getErrorInfo(initKernalCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //3,释放核心相关函数
        vinApi!!.releaseKernal()
    }

    fun startVideoCheck() {
        initVinApi()
        // From API 23, storage and camera must both be granted before the scanner launches; below
        // that, the scanner launches directly.
        if (android.os.Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            this,
                            android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                val intent = Intent(this, VinScanActivity::class.java)
                startActivityForResult(intent, VIN_RECOG_CODE)

            } else {
                // If either permission is missing, both are requested, and this call does not
                // launch the scanner.
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), SCAN_PERMISSION_CODE)
            }

        } else {
            val intent = Intent(this, VinScanActivity::class.java)
            startActivityForResult(intent, VIN_RECOG_CODE)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only scanner results that carry data are read; recogCode defaults to -1 when the extra
        // is missing, so only an explicit 0 counts as success.
        if (data != null && requestCode == VIN_RECOG_CODE) {

            val vinResult = data.getStringExtra("vinResult")
            val recogCode = data.getIntExtra("recogCode", -1)
            val vinThumbPath = data.getStringExtra("vinThumbPath")
            val vinAreaPath = data.getStringExtra("vinAreaPath")
            if (recogCode == 0) {
                // A successful scan is forwarded with type 3, not the stored type field, which the
                // scan button sets to 1.
                gotoEnd(vinResult, 3)
            }
        }
    }

    fun gotoEnd(code: String, type: Int) {
        // When launched for a result, the code and type go back to the caller under WCEndAct's
        // keys with result code 2. Otherwise WCEndAct is started from here.
        if (isBackStack) {
            val intent = Intent()
            intent.putExtra(WCEndAct.INTENT_TAG, code)
            intent.putExtra(WCEndAct.INTENT_TAG_TYPE, type)
            setResult(2, intent)
        } else {
            WCIntentUtil.gotoEnd(this, code, type)
        }

        // Either way this screen closes, so it is never left on the stack after a code is chosen.
        finish()
    }

    fun isCheck(): Boolean {
        // An empty field gets a warning toast. A non-empty one shorter than 17 characters, for
        // example 16, gets a plain toast and is also rejected.
        if (wcv_search_et.text.isNullOrEmpty() == true) {
            WidgetUtil.getInstance().showWarnToast("VIN码格式错误")
            return false
        }
        if (wcv_search_et.text.toString().length < 17) {
            WidgetUtil.getInstance().showToast("VIN码格式错误!")
            return false
        }

        return true
    }

    companion object {

        /**
         * The class name serves as the extra key for the back-stack boolean.
         */
        var INTENT_TAG = WCInputAct::class.java.name
    }
}
