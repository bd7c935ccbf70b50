/*
 * Runs the vehicle scan screen, where a VIN or plate is read and handed on to the next wash step.
 * Header buttons close the screen or open the record list, and the text field opens manual input.
 * The VIN button starts VinScanActivity and the plate button starts PlateScanActivity, each only
 * once runtime permissions are held. onActivityResult takes the recognised value and calls
 * WCIntentUtil.gotoEnd with it and a type, 1 for a VIN and 0 for a plate. vinApi is set up in
 * onStart and again before each VIN scan, and released in onDestroy.
 */
package com.zenrilin.barriergate.app.washcheck

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.widget.Button
import android.widget.TextView

import com.etop.activity.VinScanActivity
import com.etop.plate.PlateScanActivity
import com.etop.plateutils.PlateInfoConfig
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil
import com.zenrilin.barriergate.app.washauth.WCMainPre

import org.json.JSONObject

/**
 * 洗车打卡扫描车辆界面。点击后调用第三方SDK扫描VIN码或车牌，识别成功后进入后续打卡页面，也可手动输入搜索。
 */
class WCMainAct : BaseActivity<WCMainPre>(), WCMainView {

    override fun onQueryFail(msg: String?) {
        // The dialog's button runs onClickListener, so after a failed query the dialog is
        // dismissed and the screen finishes.
        WidgetUtil.getInstance().getWarnDialog(this,msg,"知道了",onClickListener ).show()
    }

    override fun onQuerySuccess(dto: WCQueryDTO) {
    }

    /**
     * Shared by the failure dialog; closing it also ends the activity.
     */
    internal var onClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
        finish()
    }

    override fun createPresenter(): WCMainPre {
        return WCMainPre(this)    }

    override fun getLayout(): Int {
        return R.layout.act_washcheck_main_layout    }

    override fun initView() {
       // Back closes the screen and the right text opens the wash records; other header codes are
       // ignored.
       findViewById<HeaderView>(R.id.wcm_headerview).setOnHeaderClickListener { view, i ->
           if(i == HeaderView.CODE_BACK)
               finish()
           else if(i == HeaderView.CODE_RIGHT_TEXT)
               WCIntentUtil.gotoRecord(this)
       }
        findViewById<HeaderView>(R.id.wcm_headerview).setRightText("洗车记录")

        findViewById<TextView>(R.id.wcm_intput_tv).setOnClickListener {
            WCIntentUtil.gotoVinInput(this, false)
        }

        findViewById<Button>(R.id.wcm_vin_btn).setOnClickListener {
            startVideoCheck()
        }

        findViewById<Button>(R.id.wcm_plate_btn).setOnClickListener {
            scanVPlateClick()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from a scanner activity, so the kernel is set
        // up again each time.
        initVinApi()
    }

    private val VIN_RECOG_CODE = 101
    private val SCAN_PERMISSION_CODE = 102
    private var vinApi: VINAPI? = null

    /**
     * vinApi is assigned before initVinKernal, so it is non-null after any call; the recognition
     * parameter is set only when the kernel returns 0, and any other code is logged with
     * VinConfig's error text.
     */
    fun initVinApi() {
        // 将Licence及识别文件加载到系统
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")
        this.vinApi = VINAPI.getVinInstance()
        // 初始化核心
        val initKernalCode = this.vinApi!!.initVinKernal(this)
        Log.e("initKernalCode", "" + initKernalCode.toString())
        if (initKernalCode == 0) {
            // 设置识别参数
            this.vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:" + initKernalCode
                    + VinConfig.getErrorInfo(initKernalCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! assumes onStart has run and assigned vinApi; otherwise this throws.
        this.vinApi!!.releaseKernal()
    }

    fun scanVPlateClick() {
        // Set to portrait before each plate scan.
        PlateInfoConfig.isHorizontal = false
        // From API 23, runtime permissions are needed; the plate scan needs storage, camera and
        // phone state, and if any is missing it only requests them under PERMISSION_CODE without
        // launching.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            ) {
                val intent = Intent(this, PlateScanActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_CODE)
            }
        } else {
            val intent = Intent(this, PlateScanActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE)
        }}

    fun startVideoCheck() {
        // Sets up the VIN kernel again right before scanning, even though onStart already did.
        initVinApi()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The VIN scan needs only storage and camera; if either is missing, it requests them
            // under SCAN_PERMISSION_CODE and does not launch.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, VinScanActivity::class.java)
                startActivityForResult(intent, VIN_RECOG_CODE)
            } else {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), SCAN_PERMISSION_CODE)
            }
        } else {
            val intent = Intent(this, VinScanActivity::class.java)
            startActivityForResult(intent, VIN_RECOG_CODE)
        }	}

    private val REQUEST_CODE = 1016
    private val PERMISSION_CODE = 1026
    /**
     * Stays -1 until a result arrives; it becomes 1 for a VIN and 0 for a plate.
     */
    private var type = -1


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, or a request code other than these two, is ignored.
        if (data != null && requestCode == VIN_RECOG_CODE) {
            val vinCode = data.getStringExtra("vinResult")
            // recogCode defaults to -1 when absent, and only 0 goes on; vinResult is
            // force-unwrapped, so a success without it throws.
            val recogCode = data.getIntExtra("recogCode", -1)
            val thumbPath = data.getStringExtra("vinThumbPath")
            val areaPath = data.getStringExtra("vinAreaPath")
            if (recogCode == 0) {
                type = 1
                WCIntentUtil.gotoEnd(this,vinCode!!,type)
            }
        } else if (data != null && requestCode == REQUEST_CODE) {
            type = 0
            val results = data.getStringExtra("result")

            val imgSmall = data.getStringExtra("imgSamllPath")
            val imgArea = data.getStringExtra("imgAreaPath")
            val imgBase = data.getStringExtra("imgBasePath")
            // The plate result is JSON text; getString throws JSONException if plateNumber is
            // missing.
            val plateNum = JSONObject(results).getString("plateNumber")
            WCIntentUtil.gotoEnd(this,plateNum!!,type)


        }
    }
    companion object {
        var INTENT_TAG = "com.zenrilin.barriergate.app.washcheck.WCMainAct"

    }
}
