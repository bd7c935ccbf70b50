/*
 * Entry screen of the booking check, which gets a vehicle identification number either by camera
 * scan or from the manual input screen. Every onStart prepares the recognition engine's license
 * and model files and initialises the VINAPI kernel, and onDestroy releases it. Tapping the scan
 * image sets the engine up again, makes sure camera and storage access are granted and launches
 * VinScanActivity. Its result returns to onActivityResult, which opens BIEndAct with the
 * recognised code and finishes this screen. No presenter is created.
 */
package com.zenrilin.barriergate.app.bookidentify

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log

import com.etop.activity.VinScanActivity
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BasePresenter
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.washcheck.WCIntentUtil
import kotlinx.android.synthetic.main.act_bookidentify_main_layout.*

class BIMainAct : BaseActivity<BasePresenter<*>>() {
    // Assigned in initVinApi, which runs from onStart and before each scan; onDestroy dereferences
    // it with !!.
    private var vinApi: VINAPI? = null
    // Request code that onActivityResult matches to pick up the scan result.
    private val VIN_RECOG_CODE = 101
    private val SCAN_PERMISSION_CODE = 102
    private val IMPORT_PERMISSION_CODE = 103

    override fun initListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        initVinApi()
    }

    /**
     * 初始扫描库引擎
     */
    fun initVinApi() {
        // The license file and the recognition and detection model files are prepared through
        // StreamUtil before initVinKernal is called below.
        StreamUtil.initLicenseFile(this@BIMainAct, "51111C1F1835F461E3D5.lic")
        //初始化图像识别文件
        StreamUtil.initLicenseFile(this@BIMainAct, "nc_vin.bin")
        StreamUtil.initLicenseFile(this@BIMainAct, "nc_vin.dic")
        StreamUtil.initLicenseFile(this@BIMainAct, "nc_vin.param")
        StreamUtil.initLicenseFile(this@BIMainAct, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this@BIMainAct, "nc_vin_detect.param")

        //初始化vin识别
        vinApi = VINAPI.getVinInstance()
        val initKernalCode = vinApi!!.initVinKernal(this@BIMainAct)
        Log.e("initKernalCode", "" + initKernalCode.toString() + "")
        // A return code of 0 means the kernel started, and only then is the recognition parameter
        // set; any other code is logged together with VinConfig's description of it.
        if (0 == initKernalCode) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:" + initKernalCode + VinConfig.getErrorInfo(initKernalCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vinApi!!.releaseKernal()
    }

    override fun getLayout(): Int {
        return R.layout.act_bookidentify_main_layout
    }

    override fun initData() {
    }

    override fun initView() {

        bim_headerview.setOnHeaderClickListener { v, position ->
            when (position) {

                HeaderView.CODE_BACK -> finish()

                HeaderView.CODE_RIGHT_TEXT -> //记录
                    WCIntentUtil.gotoRecord(this@BIMainAct)

            }
        }

        bim_scan_iv.setOnClickListener {
            startVideoCheck()
        }

        bim_intput_tv.setOnClickListener {
            BIIntentUtil.gotoVinInput(this@BIMainAct, false)
        }
    }

    fun startVideoCheck() {
        initVinApi()
        // From API 23 on, both camera and external storage must already be granted (0 is
        // PERMISSION_GRANTED); otherwise both are requested and this tap does not start the scan.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this@BIMainAct, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0
                    && ContextCompat.checkSelfPermission(this@BIMainAct, Manifest.permission.CAMERA) == 0) {
                startActivityForResult(Intent(this@BIMainAct, VinScanActivity::class.java), VIN_RECOG_CODE)
            } else {
                ActivityCompat.requestPermissions(this@BIMainAct, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), SCAN_PERMISSION_CODE)
            }
        } else {
            startActivityForResult(Intent(this@BIMainAct, VinScanActivity::class.java), VIN_RECOG_CODE)
        }
    }

    override fun createPresenter(): BasePresenter<*>? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a scan result whose recogCode is 0 moves on to BIEndAct; any other code, or a null
        // intent, leaves the user on this screen.
        if (data != null && requestCode == VIN_RECOG_CODE) {
            val result = data!!.getStringExtra("vinResult")
            val code = data!!.getIntExtra("recogCode", -1)
            val thumbPath = data!!.getStringExtra("vinThumbPath")
            val areaPath = data!!.getStringExtra("vinAreaPath")

            if (code == 0) {
                BIIntentUtil.gotoEnd(this@BIMainAct, result)
                finish()
            }
        }
    }
}
