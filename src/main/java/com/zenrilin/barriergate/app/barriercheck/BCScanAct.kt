/*
 * Scans a vehicle VIN for one watch house and sends the user on to the car info screen with the
 * chosen VIN and an image path. Tapping the scan image runs startVideoCheck, which opens
 * VinScanActivity. onActivityResult then stores the image path and code and asks the presenter for
 * similar VINs. The presenter answers through onCheckVin, which either calls gotoNext or shows a
 * pick-list dialog. A separate photo result uploads the image and saves a record, ending in
 * onSaveSucess. dto must be set by initData before any result arrives, because both result paths
 * read it.
 */
package com.zenrilin.barriergate.app.barriercheck

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.etop.activity.VinScanActivity
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.UIUtils
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.BaseDialog
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.washauth.WAIntentUtil

import java.io.Serializable

class BCScanAct : BaseActivity<BCScanPre>(), BCScanView {

    /**
     * 车架号识别请求码
     */
    private val VIN_RECOG_CODE = 101
    /**
     *申请权限:相机、存储
     */
    private val SCAN_PERMISSION_CODE = 102

    /**
     * Created together with dialog on the first showVinDialog call, and its isInitialized state
     * decides whether the dialog still has to be built.
     */
    lateinit var adapter: VinAdapter
    lateinit var dto: WatchhouseDTO
    /**
     * Only used as the adapter's initial data; setNewData replaces it before the dialog is shown.
     */
    var dtoVin: MutableList<QDTO>? = null
    lateinit var dialog: BaseDialog
    /**
     * Holds the scanned VIN, and onCheckVin falls back to it when the similar-VIN list is empty.
     */
    lateinit var code: String
    /**
     * Holds either the scanned area image or a camera file path; gotoNext sends "" when it is
     * null.
     */
    var path: Serializable? = null
    /**
     * Holds the photo path from the request-9 result and is later cast to String for the upload.
     */
    var pathreturn: Serializable? = null

    companion object {
        /**
         * Extra key, equal to this class's name, under which the caller passes the WatchhouseDTO.
         */
        var INTENT_TAG = BCScanAct::class.java.name
    }

    override fun createPresenter(): BCScanPre = BCScanPre(this)

    override fun getLayout(): Int = R.layout.act_barriercheck_scan

    override fun initView() {
        findViewById<HeaderView>(R.id.acs_headerview).setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(v: View?, itemId: Int) {
                when (itemId) {
                    HeaderView.CODE_BACK -> this@BCScanAct.finish()
                }
            }
        })

        findViewById<ImageView>(R.id.item_acs_iv).setOnClickListener {
            startVideoCheck()
        }

        findViewById<TextView>(R.id.item_acm_photo).setOnClickListener {
            WAIntentUtil.gotoCameraReturn(this, 11)
        }

    }

    override fun initListener() {

    }

    override fun initData() {
        // The cast throws if the extra is missing or is not a WatchhouseDTO, so the screen cannot
        // run without it.
        dto = intent.getSerializableExtra(INTENT_TAG) as WatchhouseDTO

        findViewById<TextView>(R.id.item_acs_title_tv).text = dto.watchHouseName

    }

    override fun onStart() {
        super.onStart()
        // The kernel is initialised each time the screen becomes visible, and startVideoCheck
        // initialises it again just before scanning.
        initVinApi()
    }

    private var vinApi: VINAPI? = null

    fun initVinApi() {
        // All six named files go through StreamUtil.initLicenseFile before initVinKernal runs.
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")

        vinApi = VINAPI.getVinInstance()
        val initCode = vinApi!!.initVinKernal(this)
        Log.e("initKernalCode", "" + initCode.toString())
        // Only a return of 0 sets the recognition parameter. Any other code is logged with
        // VinConfig's error text, but vinApi stays assigned.
        if (initCode == 0) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:" + initCode + VinConfig.getErrorInfo(initCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vinApi!!.releaseKernal()
    }

    // 车架识别
    fun startVideoCheck() {
        initVinApi()
        // From API 23 both camera and storage must already be granted. If either one is missing,
        // the permissions are requested and no scan starts in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent(this, VinScanActivity::class.java), VIN_RECOG_CODE)
            } else {
                ActivityCompat.requestPermissions(this,
                        arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE),
                        SCAN_PERMISSION_CODE)
            }
        } else {
            // Below API 23 permissions are granted at install, so the scan starts straight away.
            startActivityForResult(Intent(this, VinScanActivity::class.java), VIN_RECOG_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The scan result's resultCode is not checked. recogCode falls back to -1 when absent, so
        // only an explicit 0 continues.
        if (data != null && requestCode == VIN_RECOG_CODE) {
            val vinResult = data.getStringExtra("vinResult")
            val recogCode = data.getIntExtra("recogCode", -1)
            val vinThumbPath = data.getStringExtra("vinThumbPath")
            val vinAreaPath = data.getStringExtra("vinAreaPath")

            if (recogCode == 0) {
                path = vinAreaPath
                // code is set before the query because onCheckVin reads it when no similar VIN is
                // found.
                code = vinResult!!
                // The park id, not the watch house id, is sent as the query's watchhouseId
                // argument.
                val watchhouseId: Long = dto.parkInfoId
                mPresenter.queryListSimilarVin(watchhouseId, vinResult!!)
            }

        } else if (requestCode == 9 && resultCode == 2) {
            pathreturn = data?.getSerializableExtra("vin_file_path")
            //上传图片,并保存记录
            val id = dto.id.toString()
            // The upload uses dto.id as the record id and the returned path cast to String.
            mPresenter.uploadFile(id, pathreturn as String)
        } else if (requestCode == 1 && resultCode == 2) {
            // 关闭相似车架号后拍照识别（gotoCamera 类型 1）：用识别出的车架号和照片继续
            path = data?.getStringExtra("vin_file_path")
            gotoNext(data!!.getStringExtra("intent_camera_code")!!)
        }

    }

    /**
     * A null path becomes an empty string, so gotoCarInfo always receives a String.
     */
    fun gotoNext(code: String) {
        if (path != null) {
            BCIntentUtil.gotoCarInfo(this, code, path as String)
        } else {
            BCIntentUtil.gotoCarInfo(this, code, "")
        }
    }

    /**
     * A list of 0 items uses the scanned code, and a list of 1 item uses that item's vin. A list
     * of 3 items opens the pick-list dialog.
     */
    override fun onCheckVin(dto: MutableList<QDTO>) {
        if (dto.isEmpty()) {
            gotoNext(code)
        } else if (dto.size > 0) {
            if (dto.size == 1) {
                gotoNext(dto[0].vin)

            } else {
                showVinDialog(dto)
            }
        } else {
            gotoNext(code)
            //没有相似车架号
        }
    }

    /**
     * The first call builds a full-width dialog that cannot be cancelled, so only the close icon
     * or a row tap dismisses it. Later calls reuse the dialog and only swap in the data and click
     * listener.
     */
    fun showVinDialog(dto: MutableList<QDTO>) {
        if (!this::adapter.isInitialized) {
            val builder = BaseDialog.Builder(mContext)
            val view: View = View.inflate(mContext, R.layout.dialog_checkvin_type, null)
            val mRecyclerView = view.findViewById(R.id.dct_rv) as RecyclerView
            adapter = VinAdapter(dtoVin, 1)
            adapter.openLoadAnimation()
            mRecyclerView.layoutManager = LinearLayoutManager(this)
            mRecyclerView.adapter = adapter
            view.findViewById<ImageView>(R.id.dct_close_iv).setOnClickListener {
                dialog.cancel()
                // Closing opens the camera with type 1, whose result returns through the request-1
                // branch of onActivityResult.
                WAIntentUtil.gotoCamera(this, 1)
            }
            builder.setContentView(view)
            val width = UIUtils.getScreenWidth()
            builder.setWidth((width))
            builder.setCancelEnable(false)

            dialog = builder.createDialog()
            adapter.setNewData(dto)

            dialog.show()

            // The listener captures this call's list, so position indexes the same rows the
            // adapter shows.
            adapter.setOnItemClickListener({ adapter, view, position ->
                dialog.cancel()
                gotoNext(dto[position].vin)
            })

        } else {
            adapter.setNewData(dto)
            dialog.show()

            // The listener is replaced on every reuse so that it reads the new list rather than
            // the one captured on the first call.
            adapter.onItemClickListener = (BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                dialog.cancel()
                gotoNext(dto[position].vin)
            })

        }

    }

    /**
     * Ends the loading state after a successful upload and save.
     */
    override fun onSaveSucess() {
        UIUtils.showToastShort("保存成功")
        hideLoading()
    }

    override fun onSaveSucessFail() {

    }

    /**
     * Labels row 0 as this scan's VIN and every other row as a VIN already in the system. An
     * outVoucherFlag of 0 shows "no exit slip" in one colour, and any other value shows "exit slip
     * issued" in another.
     */
    inner class VinAdapter(data: MutableList<QDTO>?, beginPage: Int)
        : BaseRcAdapter<QDTO, BaseViewHolder>(R.layout.item_barriercheck_vincheck, data, beginPage) {

        override fun convert(helper: BaseViewHolder, item: QDTO) {
            if (helper.layoutPosition == 0)
                helper.setText(R.id.ivc_text, "本次识别车架号：")
            else
                helper.setText(R.id.ivc_text, "系统中已识别车架号：")
            helper.setText(R.id.ivc_tv, item.vin)
            if (item.outVoucherFlag == 0) {
                helper.setText(R.id.ivc_outdoor, "(未开出门条)")
                helper.setTextColor(R.id.ivc_outdoor, resources.getColor(R.color.color_333333))
            } else {
                helper.setText(R.id.ivc_outdoor, "(已开出门条)")
                helper.setTextColor(R.id.ivc_outdoor, resources.getColor(R.color.color_e36b2f))
            }
        }
    }
}
