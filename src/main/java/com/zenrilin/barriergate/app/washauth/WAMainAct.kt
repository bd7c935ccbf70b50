/*
 * Serves as the wash-authorization home screen. A vehicle is identified by plate scan, VIN scan or
 * code scan, and the recognized text goes to WAMainPre.queryCode. A successful WAQueryDTO opens
 * the authorization screen. Each route sets the type field before querying, and onQuerySuccess
 * hands that same value to WAIntentUtil.gotoAuth. The VIN kernel is prepared in onStart and again
 * before each VIN scan, and released in onDestroy; scanner results come back through
 * onActivityResult.
 */
package com.zenrilin.barriergate.app.washauth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.etop.activity.VinScanActivity
import com.etop.plate.PlateScanActivity
import com.etop.plateutils.PlateInfoConfig
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.utils.UIUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.mealticket.MTScanAct

import org.json.JSONObject

/**
 * Description:洗车授权主页
 *
 */
class WAMainAct : BaseActivity<WAMainPre>(), WAMainView {
    override fun getLayout(): Int {
        return R.layout.act_washauth_main_layout
    }

    override fun onQuerySuccess(dto: WAQueryDTO) {
        WAIntentUtil.gotoAuth(this, dto, type)
    }

    override fun onQueryFail(msg: String?) {

    }

    override fun createPresenter(): WAMainPre {
        return WAMainPre(this)
    }

    override fun initData() {
    }

    override fun initView() {
        val headerView = findViewById<HeaderView>(R.id.wau_headerview)
        // Back returns RESULT_OK to the caller before closing, while the right-hand text opens the
        // authorization record list.
        headerView.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View, type: Int) {
                if (type == HeaderView.CODE_BACK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (type == HeaderView.CODE_RIGHT_TEXT) {
                    WAIntentUtil.gotoRecord(this@WAMainAct)
                }
            }
        })
        headerView.setRightText("授权记录")
        findViewById<ImageView>(R.id.mam_scan_iv).setOnClickListener {
            MTIntentUtil.gotoScan(this)
        }
        findViewById<Button>(R.id.wam_plate_btn).setOnClickListener {
            // CAMERA is requested here first, and scanVPlateClick then checks its own wider set of
            // permissions on API 23 and above.
            RxPermissions(baseActivity).request(android.Manifest.permission.CAMERA).subscribe {
                if (it) {
                    type = 0
                    scanVPlateClick()
                } else {
                    UIUtils.showToastShort("摄像头权限被拒绝！")
                }
            }
        }
        findViewById<Button>(R.id.wam_vin_btn).setOnClickListener {
            type = 1
            startVideoCheck()
        }
        findViewById<TextView>(R.id.mam_intput_tv).setOnClickListener {
            WAIntentUtil.gotoVinInput(this, false)
        }
    }

    override fun initListener() {
    }


    /**
     * Set by initVinApi and released in onDestroy; it stays null until onStart has run.
     */
    private var vinApi: VINAPI? = null

    override fun onStart() {
        super.onStart()
        initVinApi()
    }

    /**
     * Copies the listed recognition files through StreamUtil, then initializes the VIN kernel. A
     * return code of 0 sets the recognition parameter to 1, and any other code is only logged with
     * the text from VinConfig.getErrorInfo, so a failure here does not stop a scan from being
     * launched.
     */
    fun initVinApi() {
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")
        vinApi = VINAPI.getVinInstance()
        val initKernalCode = vinApi!!.initVinKernal(this)
        Log.e("initKernalCode", initKernalCode.toString() + "")
        if (initKernalCode == 0) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:" + initKernalCode + VinConfig.getErrorInfo(initKernalCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vinApi!!.releaseKernal()
    }

    /***************************************VIN车牌识别区域************************************ */
    private val VIN_RECOG_CODE = 101
    /**
     * These request codes tie each permission request or launched scanner to its handling;
     * VIN_RECOG_CODE and REQUEST_CODE select branches in onActivityResult.
     */
    private val SCAN_PERMISSION_CODE = 102
    private val REQUEST_CODE = 1016
    private val PERMISSION_CODE = 1026

    /**
     * Sets PlateInfoConfig.isHorizontal to false, then launches the plate scanner only when
     * storage, camera and phone-state permissions are all granted. Otherwise, on API 23 and above,
     * all three are requested with PERMISSION_CODE and nothing is scanned in this call, so the
     * user must tap again.
     */
    fun scanVPlateClick() {
        PlateInfoConfig.isHorizontal = false

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startActivityForResult(
                    Intent(
                        this,
                        PlateScanActivity::class.java
                    ), REQUEST_CODE
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), PERMISSION_CODE
                )
            }
        } else {
            startActivityForResult(
                Intent(
                    this,
                    PlateScanActivity::class.java
                ), REQUEST_CODE
            )
        }
    }

    /***************************************VIN视频识别区域************************************ */

    fun startVideoCheck() {
        initVinApi()
        if (Build.VERSION.SDK_INT >= 23) {
            // Only storage and camera are needed here; if either is missing, both are requested
            // with SCAN_PERMISSION_CODE and the scan is not started.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), SCAN_PERMISSION_CODE
                )
                return
            } else {
                startActivityForResult(
                    Intent(this, VinScanActivity::class.java),
                    VIN_RECOG_CODE
                )
            }
        } else {
            startActivityForResult(
                Intent(
                    this,
                    VinScanActivity::class.java
                ), VIN_RECOG_CODE
            )
        }
    }

    /**
     * Each branch sets type before calling queryCode, so onQuerySuccess forwards the type that
     * matches the query: 4 for a scanned code, 1 for a VIN and 0 for a plate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code-scan branch needs both request code 1 and result code 2; the extra is read as a
        // Serializable and cast to String, and an empty string sends no query.
        if (requestCode == 1 && resultCode == 2) {//扫码结果
            val code = data?.getSerializableExtra(MTScanAct.INTENT_TAG)
            code?.run {
                if ((code as String).isNotEmpty()) {
                    type = 4
                    mPresenter.queryCode(code, type)
                }
            }
        } else if (data != null && requestCode == VIN_RECOG_CODE) {
            val vinResult = data.getStringExtra("vinResult")
            // Defaults to -1 when the extra is absent, so only an explicit 0 from the scanner
            // triggers a query.
            val recogCode = data.getIntExtra("recogCode", -1)
            data.getStringExtra("vinThumbPath")
            data.getStringExtra("vinAreaPath")
            if (recogCode == 0) {
                type = 1
                mPresenter.queryCode(vinResult, type)
            }
        } else if (data != null && requestCode == REQUEST_CODE) {
            type = 0
            val result = data.getStringExtra("result")
            data.getStringExtra("imgSamllPath")
            data.getStringExtra("imgAreaPath")
            data.getStringExtra("imgBasePath")
            // The plate result arrives as a JSON string, and org.json throws JSONException if it
            // is malformed or lacks the plateNumber key.
            val jsonObject = JSONObject(result)
            var plateNum = jsonObject.getString("plateNumber")
            mPresenter.queryCode(plateNum, type)
        }
    }

    /**
     * Holds -1 until a scan runs; WAModel maps 0, 1 and 4 to different request parameter names.
     */
    private var type = -1
}
