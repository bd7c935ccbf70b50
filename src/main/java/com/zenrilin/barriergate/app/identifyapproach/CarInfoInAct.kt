/*
 * Shows the details of a car identified at an entrance and lets the operator release it. On start,
 * the VIN and image path from the intent go to the presenter's uploadFile, and the presenter
 * answers through onCarInfo, onConfirmSucess or onConfirmFail. onCarInfo stores the DTO and fills
 * the screen. For commercialCarFlag 2, the operator picks a service network and an entrance type
 * from two label groups whose listeners write serviceNetworkId and entranceTypeId. The confirm
 * button sends those fields with the stored path and VIN to the presenter, and the rescan button
 * opens a VIN camera scan whose result uploads a new image and replaces path.
 */
package com.zenrilin.barriergate.app.identifyapproach

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View

import com.etop.activity.VinScanActivity
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.utils.UIUtils
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.login.UserUtil
import kotlinx.android.synthetic.main.act_identifyapproach_carinfo.*

class CarInfoInAct : BaseActivity<CarInfoInPre>(), CarInfoInView {
    // initData reads both of these extra keys, so a caller must put a string under each in the
    // starting intent.
    companion object {
        var INTENT_TAG = "com.zenrilin.barriergate.app.identifyapproach.CarInfoInAct"
        var INTENT_TAG_PATH = CarInfoInAct::class.java.name + "path"
    }

    // onActivityResult matches this request code to recognise a return from the VIN scan screen.
    private val VIN_RECOG_CODE = 101
    // This request code is sent with the camera and storage permission request in startVideoCheck.
    private val SCAN_PERMISSION_CODE = 102

    // Only onCarInfo sets this, and the confirm button checks isInitialized, so a tap before the
    // presenter answers does nothing.
    lateinit var carInfoDTO: CarInfoInDTO
    lateinit var vin: String
    lateinit var path: String
    // An empty string means no choice, and refeshView resets both fields whenever a new DTO
    // arrives.
    var serviceNetworkId: String = ""
    var entranceTypeId: String = ""
    lateinit var entranceTypeName: String
    lateinit var code: String

    // The presenter calls this after an upload, and it is the only place carInfoDTO is set.
    override fun onCarInfo(dto: CarInfoInDTO) {
        carInfoDTO = dto
        refeshView(dto)
    }

    override fun onConfirmSucess() {
        UIUtils.showToastShort("车辆放行成功")
        finish()
    }

    override fun onConfirmFail() {
        finish()
    }

    override fun createPresenter(): CarInfoInPre {
        return CarInfoInPre(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_identifyapproach_carinfo
    }

    override fun initData() {
        // Both extras are cast to String, so a missing extra throws here, before any upload.
        vin = intent.getStringExtra(INTENT_TAG) as String
        path = intent.getStringExtra(INTENT_TAG_PATH) as String
        // This first upload uses the intent values, and the presenter's reply drives onCarInfo.
        mPresenter.uploadFile(UserUtil.getWatchhouseId(), vin, path)
    }

    override fun initListener() {

    }

    override fun initView() {
        aci_headerview.setOnHeaderClickListener { view, index ->
            if (index == HeaderView.CODE_BACK) finish()
        }
        aci_btn_sure.setOnClickListener {
            if(this::carInfoDTO.isInitialized){
                // Only flag 2 needs an entrance type. For example, flag 2 with no type label
                // selected shows a toast and skips confirm, while flag 1 confirms with both IDs
                // empty.
                if(carInfoDTO.commercialCarFlag==2&&entranceTypeId.equals("")){
                    UIUtils.showToastShort("请选择服务类型")
                    return@setOnClickListener
                }
                mPresenter?.confirm(path, carInfoDTO.recordId, entranceTypeId, serviceNetworkId, vin)
            }
        }
        aci_btn_again.setOnClickListener { startVideoCheck() }
    }

    override fun onStart() {
        super.onStart()
        // The kernel is initialised on every onStart, so it is set up again after returning from
        // the scan screen.
        initVinApi()
    }

    private var vinApi: VINAPI? = null
    fun initVinApi() {
        // The named asset files are prepared through StreamUtil before the kernel is created,
        // because initVinKernal comes after them.
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this, "nc_vin.bin")
        StreamUtil.initLicenseFile(this, "nc_vin.dic")
        StreamUtil.initLicenseFile(this, "nc_vin.param")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param")
        vinApi = VINAPI.getVinInstance()
        var initKernaCode = vinApi!!.initVinKernal(this)
        Log.e("initKernalCode", "" + initKernaCode.toString())
        // The recognition parameter is set only when init returns 0. Any other code is logged
        // together with the library's error text.
        if (initKernaCode == 0) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:" + initKernaCode + VinConfig.getErrorInfo(initKernaCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the kernel obtained in initVinApi when the activity ends.
        vinApi!!.releaseKernal()
    }

    /**
     * 开始视频扫码
     */
    fun startVideoCheck() {
        initVinApi()
        // From API 23 on, a missing camera or storage permission requests both and does not start
        // the scan in this branch. Only when both are granted does the scan screen open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(this@CarInfoInAct, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this@CarInfoInAct, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this@CarInfoInAct, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), SCAN_PERMISSION_CODE)
            } else {
                startActivityForResult(Intent(this@CarInfoInAct, VinScanActivity::class.java), VIN_RECOG_CODE)
            }
        } else {
            startActivityForResult(Intent(this@CarInfoInAct, VinScanActivity::class.java), VIN_RECOG_CODE)
        }
    }

    //接收识别结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent or another request code is ignored.
        if (data != null && requestCode == VIN_RECOG_CODE) { //视频识别
            val vin = data.getStringExtra("vinResult")
            val recogCode = data.getIntExtra("recogCode", -1)
            val vinThumbPath = data.getStringExtra("vinThumbPath")
            val vinAreaPath = data.getStringExtra("vinAreaPath")
            // recogCode defaults to -1 when absent, so only a reported 0 triggers an upload. The
            // recognised VIN goes into code, not vin, and path takes the area image path so a
            // later confirm sends the new image.
            if (recogCode == 0) {
                code = vin
                mPresenter.uploadFile(UserUtil.getWatchhouseId(), code, vinAreaPath as String)
                path = vinAreaPath
            }
        }
    }

    private val REQUEST_CODE = 1016
    private val PERMISSION_CODE = 1026

    private fun refeshView(dto: CarInfoInDTO) {
        sv_layout.visibility = View.VISIBLE
        item_aci_gate.text = dto.gateName
        item_aci_vin.text = dto.vin
        vin = dto.vin
        // For flag 1, the store name is shown and all three choice fields are cleared, so confirm
        // sends empty IDs.
        if (dto.commercialCarFlag == 1) {
            item_aci_layout_no.visibility = View.VISIBLE
            linear_no.visibility = View.GONE
            item_aci_store.text = dto.serviceNetworkName
            item_aci_car.text = "是"
            serviceNetworkId = ""
            entranceTypeId = ""
            entranceTypeName = ""
        } else if (dto.commercialCarFlag == 2) {
            item_aci_layout_no.visibility = View.GONE
            linear_no.visibility = View.VISIBLE
            // These lists are local but captured by the listeners below, which keep changing
            // etList after this method returns.
            val snList = ArrayList<com.zenrilin.barriergate.app.identifyapproach.ServiceNetworkListBean>()
            val etList = ArrayList<com.zenrilin.barriergate.app.identifyapproach.EntranceTypeListBean>()
            val list = ArrayList<String>()
            val listServiceType = ArrayList<String>()
            snList.clear()
            list.clear()
            dto.serviceNetworkList.forEach {
                snList.add(it)
                list.add(it.simpleName)
            }
            this.lable_shop.setLabels(list)
            // The first shop is preselected, so the entrance types shown at first belong to
            // serviceNetworkList index 0.
            this.lable_shop.setSelects(0)
            etList.clear()
            listServiceType.clear()
            if (snList.size != 0) {
                dto.serviceNetworkList.get(0).entranceTypeList.forEach {
                    etList.add(it)
                    listServiceType.add(it.entranceTypeName)
                }
            }
            this.lable_service_type.setLabels(listServiceType)
            if (snList.size != 0) {
                serviceNetworkId = snList.get(0).serviceNetworkId
            } else {
                serviceNetworkId = ""
            }
            entranceTypeId=""
            entranceTypeName=""
            if(etList.size!=0){
                // The type listener is attached here only when the first selected shop label is 0,
                // which matches etList holding index 0's entrance types.
                val selectPosition = this.lable_shop.getSelectLabels().get(0)
                if (selectPosition != null && selectPosition == 0) {
                    this.lable_service_type.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                        if (isSelect) {
                            entranceTypeId = etList.get(position).entranceTypeId
                            entranceTypeName = etList.get(position).entranceTypeName
                        } else {
                            entranceTypeId = ""
                            entranceTypeName = ""
                        }
                    }
                }
            }
            // Picking another shop rebuilds etList and the type labels from that network and
            // clears the entrance choice. For example, picking position 1 sets serviceNetworkId to
            // snList[1].serviceNetworkId, and entranceTypeId stays "" until a type label is
            // selected.
            this.lable_shop.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                etList.clear()
                listServiceType.clear()
                dto.serviceNetworkList.get(position).entranceTypeList.forEach {
                    etList.add(it)
                    listServiceType.add(it.entranceTypeName)
                }
                lable_service_type.setLabels(listServiceType)
                if (snList.size != 0) {
                    serviceNetworkId = snList.get(position).serviceNetworkId
                } else {
                    serviceNetworkId = ""
                }
                entranceTypeId=""
                entranceTypeName=""
                // This replaces the earlier type listener. Because etList is the same captured
                // list rebuilt above, the position indexes into the current network's types.
                lable_service_type.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                    if (etList.size != 0) {
                        if (isSelect) {
                            entranceTypeId = etList.get(position).entranceTypeId
                            entranceTypeName = etList.get(position).entranceTypeName
                        } else {
                            entranceTypeId = ""
                            entranceTypeName = ""
                        }
                    } else {
                        // With no entrance types for the chosen network, any selection event
                        // leaves both type fields empty.
                        entranceTypeId = ""
                        entranceTypeName = ""
                    }
                }
            }


        }

    }
}
