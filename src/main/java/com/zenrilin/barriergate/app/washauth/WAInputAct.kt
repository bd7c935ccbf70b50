/*
 * Lets the user enter a 17-character VIN by hand or scan it with the camera, sends it to the
 * presenter for lookup, and on success either hands the result back to the caller or opens the
 * authorization screen. The type field records which route produced the code (2 typed, 1 scanned)
 * and travels with the query and on to the next screen. The recognition kernel is set up in
 * onStart and again before each scan, and released in onDestroy. On API 23 and above, camera and
 * storage permissions are requested before the scan screen opens.
 */
package com.zenrilin.barriergate.app.washauth

import android.Manifest
import android.app.Activity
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

import kotlinx.android.synthetic.main.act_washauth_vininput_layout.*

//洗消授权   录入vin号
class WAInputAct : BaseActivity<WAInputPre>(), WAInputView {
    // Read from the launching Intent in initData. When true, a successful query returns its result
    // through setResult instead of opening a new screen.
    private var isBackStack = false

    private var vinApi: VINAPI? = null
    //扫描获取车辆VIN码
    private val VIN_RECOG_CODE = 101
    // Request code passed with the camera and storage permission prompt in startVideoCheck.
    private val SCAN_PERMISSION_CODE = 102

    // 2 when the code was typed, 1 when it came from the scanner. It is set before each query and
    // passed to both the presenter and gotoAuth.
    private var type: Int = 2

    // When isBackStack is set, the launching screen receives result code 2 with the DTO under
    // WAAuthAct.INTENT_TAG. In either case this screen then closes.
    override fun onQuerySuccess(dto: WAQueryDTO) {
        if (isBackStack) {
            val intent = Intent()
            intent.putExtra(WAAuthAct.INTENT_TAG, dto)
            setResult(2, intent)
        } else {
            WAIntentUtil.gotoAuth(this, dto, type)
        }

        finish()
    }

    override fun onQueryFail(msg: String?) {
    }


    override fun createPresenter(): WAInputPre {
        return WAInputPre(this)

    }

    override fun initView() {

        wav_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(v: View?, which: Int) {
                // The back button returns RESULT_OK with no data, which the caller can tell apart
                // from the result code 2 sent after a successful query.
                if (which == HeaderView.CODE_BACK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })

        // Only typed input that passes isCheck is queried. type is reset to 2 because an earlier
        // scan may have left it at 1.
        wav_search_btn.setOnClickListener {
            if (isCheck()) {
                type = 2
                mPresenter.queryCode(wav_search_et.text.toString(), type)
            }
        }

        wav_scan_iv.setOnClickListener {
            // type is set before the scan opens, so the query started from onActivityResult is
            // sent as the scanned route.
            type = 1
            startVideoCheck()

        }

        // Caps typed input at 17 characters. Together with the length check in isCheck, only
        // exactly 17 characters reach the query.
        wav_search_et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the kernel files and instance are set up again each time the
        // screen comes back to the foreground.
        initVinApi()
    }

    // Copies the licence and model files through StreamUtil, gets the VINAPI instance and starts
    // its kernel. A return code of 0 means success and sets recognition parameter 1; any other
    // code is only logged, together with its description from VinConfig.
    fun initVinApi() {
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")
        vinApi = VINAPI.getVinInstance()

        val initKernalCode = vinApi!!.initVinKernal(this@WAInputAct)
        Log.e("initKernalCode", initKernalCode.toString() + "")

        if (initKernalCode == 0) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(
                TAG,
                "初始化核心失败,错误码:" + initKernalCode + VinConfig.getErrorInfo(initKernalCode)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放正式所用的API服务
        vinApi!!.releaseKernal()
    }

    // Reinitializes the kernel, then opens VinScanActivity for a result under VIN_RECOG_CODE. On
    // API 23 and above, if either permission is missing, it only asks for them and does not open
    // the scanner in this call.
    fun startVideoCheck() {
        initVinApi()
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    SCAN_PERMISSION_CODE
                )
            } else {
                val intent = Intent(this, VinScanActivity::class.java)
                startActivityForResult(intent, VIN_RECOG_CODE)
            }
        } else {
            val intent = Intent(this, VinScanActivity::class.java)
            startActivityForResult(intent, VIN_RECOG_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data Intent, as when the scanner closes without returning anything, is ignored.
        if (data != null) {
            if (requestCode == VIN_RECOG_CODE) {
                //适配UI专用接口
                val vinStr = data.getStringExtra("vinResult")
                val recogCode = data.getIntExtra("recogCode", -1)
                val resultPath = data.getStringExtra("vinThumbPath")
                val areaPath = data.getStringExtra("vinAreaPath")
                // Only recogCode 0 starts a query; the default of -1 covers a missing extra.
                if (recogCode == 0) {
                    type = 1
                    mPresenter.queryCode(vinStr, type)
                }
            }
        }
    }


    // Empty input shows a warning toast with an icon, and 1 to 16 characters shows a plain toast;
    // both block the query. For example, 16 characters fails the length check and 17 passes.
    fun isCheck(): Boolean {
        if (wav_search_et.text.isNullOrEmpty()) {
            WidgetUtil.getInstance().showWarnToast("VIN码格式错误", R.mipmap.state_error_null)
            return false
        }

        if (wav_search_et.text.toString().length < 17) {
            WidgetUtil.getInstance().showToast("VIN码格式错误!")
            return false
        }
        return true
    }

    override fun getLayout(): Int {
        return R.layout.act_washauth_vininput_layout
    }

    override fun initData() {
        // Defaults to false when the extra is absent; gotoVinInput supplies it.
        isBackStack = intent.getBooleanExtra(INTENT_TAG, false)

    }

    override fun initListener() {

    }

    companion object {
        /**
         * The class name serves as the extra key for isBackStack.
         */
        var INTENT_TAG: String = WAInputAct::class.java.name
    }

}
