/*
 * A screen for entering a vehicle's 17-character VIN, either by typing it or by scanning it with
 * the VINAPI recognition SDK and VinScanActivity. Both paths end in gotoNext, which passes the VIN
 * to BIIntentUtil.gotoEnd and closes this screen. The SDK is set up in onStart and again before
 * each scan, and it is released in onDestroy. Scan results come back through onActivityResult
 * under VIN_RECOG_CODE, while typed input must pass isCheck first.
 */
package com.zenrilin.barriergate.app.washauth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.etop.activity.VinScanActivity
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil
import com.zenrilin.barriergate.app.bookidentify.BIIntentUtil

/**
 *车辆信息录入
 */
class BIInputAct:BaseActivity<WAInputPre>() ,WAInputView{
    companion object {
        var INTENT_TAG = BIInputAct::class.java.name
    }
    /**
     * Read in initData from the boolean extra keyed by INTENT_TAG; it is false when the extra is
     * absent.
     */
    private var isBackStack = false
    override fun onQuerySuccess(dto: WAQueryDTO) {
    }

    override fun onQueryFail(msg:String?) {
    }

    private var vinApi: VINAPI? = null
    /**
     * Request code that onActivityResult matches to recognise a result from the scanner.
     */
    private val VIN_RECOG_CODE = 101
    private val SCAN_PERMISSION_CODE = 102
    /**
     * Set to 1 when the scan icon is tapped and to 2 when the search button is used; it starts at
     * 2.
     */
    private var type = 2
    override fun createPresenter(): WAInputPre {
        return  WAInputPre(this)
    }

    override fun initView() {
        findViewById<HeaderView>(R.id.bii_headerview).setOnHeaderClickListener(object :HeaderView.OnHeaderClickListener{
            override fun OnHeaderClick(view: View, which: Int) {
                if (which == HeaderView.CODE_BACK){
                    // Returns RESULT_OK to the caller before closing, even though no VIN was
                    // chosen.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        })
        findViewById<Button>(R.id.bii_search_btn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (isCheck()) {
                    type = 2
                    gotoNext(findViewById<EditText>(R.id.bii_search_et).text.toString())
                }
            }

        })
        findViewById<ImageView>(R.id.bii_scan_iv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                type = 1
                startVideoCheck()

            }

        })
        // Caps typed input at 17 characters; with the length check in isCheck, only exactly 17
        // characters proceed, so 16 is rejected and an 18th is never accepted.
        findViewById<EditText>(R.id.bii_search_et).filters = arrayOf(InputFilter.LengthFilter(17))
    }
    private fun gotoNext(vin: String) {
        // Finishing here keeps the input screen off the back stack once a VIN has been handed on.
        BIIntentUtil.gotoEnd(this,vin)
        finish()
    }
    fun isCheck(): Boolean {
        // Only emptiness and length are checked; the characters themselves are not validated.
        // Empty text shows a warning toast with an icon, and short text shows a plain toast.
        if (findViewById<EditText>(R.id.bii_search_et).text.isNullOrEmpty()) {
            WidgetUtil.getInstance().showWarnToast("VIN码格式错误", R.mipmap.state_error_null)
            return false
        }
        if (findViewById<EditText>(R.id.bii_search_et).text.toString().length < 17) {
            WidgetUtil.getInstance().showToast("VIN码格式错误!")
            return false
        }
        return true
    }
    /**
     * Runs every time the screen becomes visible, including on return from the scanner, so the SDK
     * is initialised again each time.
     */
    override fun onStart() {
        super.onStart()
        // 初始化vin码识别相关内容
        initVinApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放vin码识别SDK
        vinApi!!.releaseKernal()
    }

    /**
     * initVinApi:初始化vin码识别sdk
     * @return void
     */
    fun initVinApi() {
        // 拷贝授权文件,授权码相关文件拷贝到指定路径，便于vin码识别函数内部读取
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        // The model files are copied into place before initVinKernal, which reads them from there.
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        // 号码主检测模型文件
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")
        vinApi = VINAPI.getVinInstance()
        // A return of 0 means the kernel is ready, and the recognition parameter is then set to 1.
        // Any other code is logged together with VinConfig's description of it.
        var ret = vinApi!!.initVinKernal(this)

        Log.e("initKernalCode", "" + ret)
        if (ret == 0) {
            // vin码识别初始化成功
            vinApi!!.VinSetRecogParam(1)
        } else {
            // vin码识别初始化失败
            Log.d(TAG, "初始化核心失败,错误码:" + ret + VinConfig.getErrorInfo(ret))
        }

    }

    fun startVideoCheck() {
        // Initialises again before scanning, so the kernel is set up even if onStart's attempt
        // failed.
        initVinApi()
        // On API 23 and above, both camera and storage must already be granted. Otherwise both are
        // requested under SCAN_PERMISSION_CODE, and the scanner is not started during this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                // 启动vin码扫描界面VinScanActivity
                val intent = Intent(this, VinScanActivity::class.java)
                startActivityForResult(intent, VIN_RECOG_CODE)
            }else{
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), SCAN_PERMISSION_CODE);
            }
        }else{
            // 启动vin码扫描界面VinScanActivity
            val intent = Intent(this, VinScanActivity::class.java)
            startActivityForResult(intent, VIN_RECOG_CODE)
        }

    }
    override fun initData() {
        isBackStack = intent.getBooleanExtra(INTENT_TAG,false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent, for example when the scanner returns without data, is ignored.
        if (data == null) return
        if (requestCode == VIN_RECOG_CODE) {
            // VIN扫描码
            val vinResult = data.getStringExtra("vinResult")
            // A missing code defaults to -1, so it is treated as a failed recognition.
            val recogCode = data.getIntExtra("recogCode", -1)
            val vinThumbPath = data.getStringExtra("vinThumbPath")
            val vinAreaPath = data.getStringExtra("vinAreaPath")
            // Only code 0 moves on; any other code leaves the user on this screen to retry or type
            // the VIN.
            if (recogCode == 0) {
                // vin 码识别成功
                gotoNext(vinResult!!)
            }

        }
    }

    override fun getLayout(): Int {
        return  R.layout.act_bookidentify_input_layout
    }

    override fun initListener() {
    }

}
