/*
 * Drives the scan step of vehicle entry at a watchhouse. It reads a WatchhouseInDTO from the
 * launching Intent and shows its name. Tapping the scan image prepares the VINAPI recognition
 * kernel, checks the camera and storage permissions and opens VinScanActivity for a result. A
 * recognized VIN (recogCode 0) and the path of the VIN area image go to
 * BCIntentInUtil.gotoCarInfo. A result with request code 9 and result code 2 that carries
 * vin_file_path is uploaded by BCScanInPre under the dto id, and onSaveSucess reports the save.
 * The kernel is initialized on every onStart and every scan tap, and it is released in onDestroy.
 */
package com.zenrilin.barriergate.app.identifyapproach

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.etop.activity.VinScanActivity
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.utils.UIUtils
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.washauth.WAIntentUtil

/**
 * 识别进场扫描页面：用 VinScanActivity 识别车架号，连同区域图片交给 CarInfoInAct；进场没有相似车架号一步。
 * 识别失败时可以拍照记录。
 */
class BCScanInAct : BaseActivity<BCScanInPre>(), BCScanInView {

    /**
     * 车架号识别请求码
     */
    private val VIN_RECOG_CODE = 101
    /**
     *申请权限:相机、存储
     */
    private val SCAN_PERMISSION_CODE = 102

    /**
     * Set in initData from the launching Intent and read later for the title and as the id of an
     * uploaded photo, so it must be set before any upload result arrives; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var dto: WatchhouseInDTO

    companion object {
        /**
         * Extra key under which the caller must put a WatchhouseInDTO.
         */
        var INTENT_TAG = BCScanInAct::class.java.name
    }

    override fun createPresenter(): BCScanInPre = BCScanInPre(this)

    override fun getLayout(): Int = R.layout.act_identifyapproach_scan

    override fun initView() {
        findViewById<HeaderView>(R.id.acs_headerview).setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(v: View?, itemId: Int) {
                when (itemId) {
                    HeaderView.CODE_BACK -> this@BCScanInAct.finish()
                }
            }
        })

        findViewById<ImageView>(R.id.item_acs_iv).setOnClickListener {
            startVideoCheck()
        }

        // 识别失败：拍照保存记录
        findViewById<TextView>(R.id.item_acm_photo).setOnClickListener {
            WAIntentUtil.gotoCameraReturn(this, 11)
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        // If the extra is missing or has another type, the cast throws, because null cannot be
        // cast to the non-null WatchhouseInDTO.
        dto = intent.getSerializableExtra(INTENT_TAG) as WatchhouseInDTO

        findViewById<TextView>(R.id.item_acs_title_tv).text = dto.watchHouseName
    }

    override fun onStart() {
        super.onStart()
        // Runs kernel initialization again each time the screen becomes visible, including on the
        // return from VinScanActivity.
        initVinApi()
    }

    /**
     * Stays null until the first initVinApi call; onDestroy releases the kernel only when this has
     * been set.
     */
    private var vinApi: VINAPI? = null

    /**
     * Prepares six license and model files and then initializes the kernel. A return code of 0 is
     * success, and only then is the recognition parameter set to 1. Any other code is logged with
     * VinConfig's text for it, and startVideoCheck does not look at the outcome.
     */
    fun initVinApi() {
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")

        vinApi = VINAPI.getVinInstance()
        val initCode = vinApi!!.initVinKernal(this)
        Log.e("initKernalCode", "" + initCode.toString())
        if (initCode == 0) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:" + initCode + VinConfig.getErrorInfo(initCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vinApi?.releaseKernal()
    }

    // 车架识别
    fun startVideoCheck() {
        // Initializes again before every scan, in addition to the call in onStart.
        initVinApi()
        // Runtime permissions exist only from API 23 (M). Below that, both permissions are granted
        // at install time, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both storage write and camera must already be granted. If either is missing, both
            // are requested under SCAN_PERMISSION_CODE and the scanner is not opened in this call.
            if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent(this, VinScanActivity::class.java), VIN_RECOG_CODE)
            } else {
                ActivityCompat.requestPermissions(this,
                        arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE),
                        SCAN_PERMISSION_CODE)
            }
        } else {
            startActivityForResult(Intent(this, VinScanActivity::class.java), VIN_RECOG_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a non-null result for VIN_RECOG_CODE counts as a scan; resultCode is not checked,
        // so recogCode alone decides.
        if (data != null && requestCode == VIN_RECOG_CODE) {
            val vinResult = data.getStringExtra("vinResult")
            // A missing recogCode defaults to -1, which counts as a failure and leaves the user on
            // this screen.
            val recogCode = data.getIntExtra("recogCode", -1)
            val vinAreaPath = data.getStringExtra("vinAreaPath")

            if (recogCode == 0) {
                // A null area path becomes an empty string. vinResult is asserted non-null, so a
                // recogCode of 0 without a vinResult throws.
                BCIntentInUtil.gotoCarInfo(this, vinResult!!, vinAreaPath ?: "")
            }

        } else if (requestCode == 9 && resultCode == 2) {
            //上传图片,并保存记录
            val path = data?.getStringExtra("vin_file_path")
            if (path != null) {
                // The photo is saved against the watchhouse id in string form; for example, id 42
                // is sent as "42".
                mPresenter.uploadFile(dto.id.toString(), path)
            }
        }
    }

    /**
     * Success callback of BCScanInView for the upload and save; it shows a toast and then closes
     * the loading indicator.
     */
    override fun onSaveSucess() {
        UIUtils.showToastShort("保存成功")
        hideLoading()
    }

    override fun onSaveSucessFail() {

    }
}
