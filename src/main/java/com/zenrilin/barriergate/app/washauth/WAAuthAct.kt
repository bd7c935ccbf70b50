/*
 * Shows the member and vehicle found by a VIN, plate or member-code lookup and lets the operator
 * authorise a car wash for it. initData reads the first query result and the lookup kind from the
 * launching intent, and refreshData resets coupon and wash-type state before redrawing. A rescan
 * comes back through onActivityResult into the presenter's queryCode, and onQuerySuccess redraws
 * again. The chosen wash type arrives as an RxBus event with code 3, which sets typeDTO and
 * typeChosen and, with the latest ticket result, decides the bottom buttons. The auth button asks
 * for confirmation before sendAuth; the card button sends at once with washType 2.
 */
package com.zenrilin.barriergate.app.washauth

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.etop.activity.VinScanActivity
import com.etop.plate.PlateScanActivity
import com.etop.plateutils.PlateInfoConfig
import com.etop.utils.StreamUtil
import com.etop.utils.VinConfig
import com.etop.vin.VINAPI
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.BaseEvents
import com.talralor.znlock.library.utils.L
import com.talralor.znlock.library.utils.RxBus
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil
import com.zenrilin.barriergate.app.mealticket.MTScanAct

import org.json.JSONObject

class WAAuthAct : BaseActivity<WAAuthPre>(), WAAuthView {

    /**
     * vin码及车牌相关参数
     */
    private var vinApi: VINAPI? = null
    /**
     * Request code for the VIN scanner; onActivityResult reads a VIN result only under this code.
     */
    private val VIN_RECOG_CODE = 101
    /**
     * Permission request code used when camera or storage access is missing before a VIN scan; the
     * scanner is not opened in that call.
     */
    private val SCAN_PERMISSION_CODE = 102
    /**
     * Request code for the plate scanner; its result carries a JSON string with the plate number.
     */
    private val REQUEST_CODE = 1016
    private val PERMISSION_CODE = 1026


    /**
     * Keys for the launching intent: INTENT_TAG holds a serialized WAQueryDTO and INTENT_TAG_TYPE
     * the lookup kind as an Int, both read in initData.
     */
    companion object {
        var INTENT_TAG: String = WAAuthAct::class.java.name
        var INTENT_TAG_TYPE: String = WAAuthAct::class.java.name + "type"
    }

    private lateinit var queryDTO: WAQueryDTO     //根据车辆信息查询会员
    /**
     * Lookup kind: 0 plate, 1 VIN, 4 member code; 2 is treated like 1 everywhere it is read. It
     * picks which vehicle field refreshView shows, the wording of the confirm dialog and which
     * scanner dealWithReScan opens.
     */
    private var type = 1                    //车辆信息   1 vin    0 车牌
    /**
     * Set to 1 by the auth button and 2 by the card button just before sending, and passed as the
     * last field of WAAuthEntity.
     */
    private var washType = 0                //洗车类型   1 授权    2 洗车卡

    private lateinit var adapter: TicketAdapter
    private lateinit var typePopup: WashTypePopup
    internal lateinit var typeDTO: WashTypeBean
    internal lateinit var ticketDTO: WATicketDTO
    /**
     * Cleared by refreshData, so a type picked for a previous vehicle cannot be sent for a new
     * one; both send paths need it true and typeDTO initialised.
     */
    private var typeChosen = false
    /**
     * Marks that ticketDTO belongs to the current query: cleared in refreshData and set in
     * onTicketSuccess. refreshChooseUI offers the card button only while it is true.
     */
    private var ticketCurrent = false

    override fun createPresenter(): WAAuthPre {
        return WAAuthPre(this)
    }

    /**
     * Only events with code 3 are handled; their content is cast to WashTypeBean, stored as
     * typeDTO and shown by refreshChooseUI. Stream errors are only logged.
     */
    protected fun initSubscrip() {
        mSubscription = RxBus.getInstance().toObservable(BaseEvents::class.java).subscribe(
            { baseEvents ->
                when (baseEvents.code) {
                    3 -> {
                        typeDTO = baseEvents.content as WashTypeBean
                        typeChosen = true
                        refreshChooseUI(typeDTO)
                    }
                }
            }
        ) { throwable -> L.i(TAG, throwable.toString()) }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible again, including on return from a scanner.
        initVinApi()
    }

    /**
     * 初始化车牌及vin码相关
     */
    fun initVinApi() {
        // Each named file is handed to StreamUtil.initLicenseFile before initVinKernal, which runs
        // right after these calls.
        StreamUtil.initLicenseFile(this@WAAuthAct, "51111C1F1835F461E3D5.lic")
        StreamUtil.initLicenseFile(this@WAAuthAct, "nc_vin.bin")
        StreamUtil.initLicenseFile(this@WAAuthAct, "nc_vin.dic")
        StreamUtil.initLicenseFile(this@WAAuthAct, "nc_vin.param")
        StreamUtil.initLicenseFile(this@WAAuthAct, "nc_vin_detect.bin")
        StreamUtil.initLicenseFile(this@WAAuthAct, "nc_vin_detect.param")

        // 初始化
        vinApi = VINAPI.getVinInstance()
        val initKerNalCode = vinApi!!.initVinKernal(this@WAAuthAct)
        Log.e("initKernalCode", initKerNalCode.toString() + "")
        // A zero code applies VinSetRecogParam(1); any other code is only logged together with
        // VinConfig.getErrorInfo text, and scanning can still be started.
        if (initKerNalCode == 0) {
            vinApi!!.VinSetRecogParam(1)
        } else {
            Log.d(TAG, "初始化核心失败,错误码:$initKerNalCode" + VinConfig.getErrorInfo(initKerNalCode))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the kernel obtained in initVinApi, which onStart has run before the activity
        // can be destroyed.
        vinApi!!.releaseKernal()
    }

    /**
     * 开始vin码识别
     */
    fun startVideoCheck() {
        initVinApi()
        // On API 23 and later both camera and storage must be granted at runtime; below that the
        // scanner opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {//已经授权
                val intent = Intent(this, VinScanActivity::class.java)
                startActivityForResult(intent, VIN_RECOG_CODE)
            } else {
                //申请权限
                ActivityCompat.requestPermissions(this, permissions, SCAN_PERMISSION_CODE)
            }
        } else {
            val intent = Intent(this, VinScanActivity::class.java)
            startActivityForResult(intent, VIN_RECOG_CODE)
        }
    }

    /**
     * 开始车牌识别
     */
    fun scanVPlateClick() {
        // Requests portrait scanning before the plate scanner opens.
        PlateInfoConfig.isHorizontal = false
        if (Build.VERSION.SDK_INT >= 23) {
            val permissions =
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The plate scanner also needs READ_PHONE_STATE; if any of the three permissions is
            // missing, all three are requested and nothing is opened.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {//已经授权
                val intent = Intent(this, PlateScanActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                // 请求权限
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_CODE)
            }
        } else {
            val intent = Intent(this, PlateScanActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scanner branches check only that data is non-null and the request code, not
        // resultCode. A VIN result is queried only when recogCode is 0, and type becomes 1.
        if (data != null && requestCode == VIN_RECOG_CODE) {
            val vinResult = data.getStringExtra("vinResult")
            val recogCode = data.getIntExtra("recogCode", -1)
            val vinThumbPath = data.getStringExtra("vinThumbPath")
            val vinAreaPath = data.getStringExtra("vinAreaPath")

            if (recogCode == 0) {
                type = 1
                mPresenter.queryCode(vinResult, type)
            }

        } else if (data != null && requestCode == REQUEST_CODE) {

            // The plate number is the plateNumber field of the JSON string in the result extra,
            // queried with type 0.
            type = 0
            val result = data.getStringExtra("result")
            val imgSamllPath = data.getStringExtra("imgSamllPath")
            val imgAreaPath = data.getStringExtra("imgAreaPath")
            val imgBasePath = data.getStringExtra("imgBasePath")
            val resultObj = JSONObject(result)
            val plateNumber = resultObj.getString("plateNumber")
            mPresenter.queryCode(plateNumber, type)

        } else if (data != null && requestCode == 1 && resultCode == 2) {//重新扫描会员码的结果
            val code = data.getStringExtra(MTScanAct.INTENT_TAG)
            if (!code.isNullOrEmpty()) {
                type = 4
                mPresenter.queryCode(code, type)
            }
        }
    }

    override fun onQuerySuccess(dto: WAQueryDTO) {
        // Replaces the shown query; refreshData then drops the previous vehicle's type choice and
        // coupons.
        queryDTO = dto
        refreshData(queryDTO)
    }

    /**
     * A failed lookup leaves the previous query and display as they were.
     */
    override fun onQueryFail(msg: String?) {

    }

    override fun onAutFail(msg: String?) {
        WidgetUtil.getInstance().showWarnToast(msg, R.mipmap.state_error_null)
    }

    override fun getLayout(): Int {
        return R.layout.act_washauth_auth_layout
    }

    override fun initData() {
        // queryDTO and type must both be set before refreshData, because refreshView reads type to
        // choose the vehicle row.
        queryDTO = intent.getSerializableExtra(INTENT_TAG) as WAQueryDTO
        type = intent.getSerializableExtra(INTENT_TAG_TYPE) as Int
        initSubscrip()
        refreshData(queryDTO)
    }

    private fun refreshData(queryDTO: WAQueryDTO) {
        // authStatus 0 means the vehicle still needs authorising; only then are tickets fetched,
        // and only when memberId is non-empty, which it converts to Long.
        ticketCurrent = false
        if (queryDTO.authStatus == 0) {
            val memberId = queryDTO.memberId
            if (!memberId.isNullOrEmpty()) {
                mPresenter.getTicketList(memberId.toString().toLong())
            }
        }
        refreshView(queryDTO)

        // 重置优惠券及洗车类型显示
        findViewById<TextView>(R.id.waa_count_tv).visibility = View.GONE
        findViewById<RecyclerView>(R.id.waa_recycleview).visibility = View.GONE
        findViewById<TextView>(R.id.waa_choose_tv).text = "请选择"
        typeChosen = false
    }

    override fun initView() {
        findViewById<HeaderView>(R.id.waa_headerview).setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(v: View, code: Int) {
                when (code) {
                    HeaderView.CODE_BACK -> finish()
                    HeaderView.CODE_RIGHT_TEXT -> WAIntentUtil.gotoRecord(this@WAAuthAct)
                }
            }
        })
        findViewById<HeaderView>(R.id.waa_headerview).setRightText("授权记录")
        // Starts with no data and begin page 1; onTicketSuccess fills it.
        adapter = TicketAdapter(null, 1)
        adapter.openLoadAnimation()
        findViewById<RecyclerView>(R.id.waa_recycleview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.waa_recycleview).adapter = adapter

        typePopup = WashTypePopup(this@WAAuthAct)
        // Tapping the chooser asks the presenter for wash types; onTypeSuccess opens the popup.
        findViewById<TextView>(R.id.waa_choose_tv).setOnClickListener { mPresenter.getWashType() }
        // Rescanning reuses the current lookup kind, so the operator gets the same kind of
        // scanner.
        findViewById<Button>(R.id.waa_scan_btn).setOnClickListener { dealWithReScan(type) }
        findViewById<Button>(R.id.waa_auth_btn).setOnClickListener { dealWithAuth(1) }
        // Sends with washType 2 straight away, without the confirm dialog used by the auth button.
        findViewById<Button>(R.id.waa_card_btn).setOnClickListener {
            washType = 2
            if (this::typeDTO.isInitialized && typeChosen) {
                val memberId = queryDTO.memberId
                val numberPlate = queryDTO.numberPlate
                val vin = queryDTO.vin
                val authTypeId = typeDTO.id
                val remark = findViewById<EditText>(R.id.waa_remark_et).text.toString()
                val entity = WAAuthEntity(memberId, numberPlate, vin, authTypeId, remark, washType)
                mPresenter.sendAuth(entity)
            } else {
                WidgetUtil.getInstance().showToast("请选择洗车类型")
            }
        }
        // The remark is limited to 50 characters.
        findViewById<EditText>(R.id.waa_remark_et).filters = arrayOf(InputFilter.LengthFilter(50))
    }

    /**
     * 重新扫描
     * @param fromType
     */
    private fun dealWithReScan(fromType: Int) {
        // 2 opens the VIN scanner like 1; any value other than 0, 1, 2 or 4 does nothing.
        when (fromType) {
            0 -> scanVPlateClick()
            1 -> startVideoCheck()
            2 -> startVideoCheck()
            4 -> MTIntentUtil.gotoScan(this)
        }
    }

    /**
     * Used only by the dialog from dealWithAuth, which has already checked typeDTO and typeChosen
     * and set washType, so it can read typeDTO directly.
     */
    internal var onClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
        val memberId = queryDTO.memberId
        val numberPlate = queryDTO.numberPlate
        val vin = queryDTO.vin
        val authTypeId = typeDTO.id
        val remark = findViewById<EditText>(R.id.waa_remark_et).text.toString()
        val entity = WAAuthEntity(memberId, numberPlate, vin, authTypeId, remark, washType)
        mPresenter.sendAuth(entity)
        dialog.dismiss()
    }

    /**
     * The parameter type is the wash type; this.type is the lookup kind used for the message. For
     * kind 4 the plate is preferred: an empty numberPlate with vin "X1" gives the VIN wording, and
     * both empty leave info blank.
     */
    private fun dealWithAuth(type: Int) {
        washType = type
        if (this::typeDTO.isInitialized && typeChosen) {
            var info = ""
            if (this.type == 0) {
                info = "车牌号为\n" + queryDTO.numberPlate + "的车辆洗车"
            } else if (this.type == 1 || this.type == 2) {
                info = "VIN码为\n" + queryDTO.vin + "的车辆洗车"
            } else if (this.type == 4) {
                val numberPlate = queryDTO.numberPlate
                if (!numberPlate.isNullOrEmpty()) {
                    info = "车牌号为\n" + queryDTO.numberPlate + "的车辆洗车"
                } else {
                    val vin = queryDTO.vin
                    if (!vin.isNullOrEmpty()) {
                        info = "VIN码为\n" + queryDTO.vin + "的车辆洗车"
                    }
                }
            }
            WidgetUtil.getInstance().getDialogNoBtnNoTitle(this, 0, "确认授权$info", "确认", onClickListener).show()
        } else {
            WidgetUtil.getInstance().showToast("请选择洗车类型")
        }
    }

    /**
     * 刷新View显示
     * @param dto
     */
    private fun refreshView(dto: WAQueryDTO) {
        //会员姓名
        if (dto.memberName.isNullOrEmpty()) {
            // The name row is hidden when memberName is null or empty.
            findViewById<TextView>(R.id.waa_name_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.waa_name_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.waa_name_tv).text = "会员姓名：" + dto.memberName
        }

        //索然无识别 通过车牌或者 vin来识别的
        if (type == 4) {
            // A member-code lookup shows the plate when there is one and otherwise the VIN row,
            // even if the VIN is empty.
            if (dto.numberPlate.isNullOrEmpty()) {
                findViewById<TextView>(R.id.waa_plate_tv).visibility = View.GONE
                findViewById<TextView>(R.id.waa_vin_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.waa_vin_tv).text = "VIN码：" + dto.vin
            } else {
                findViewById<TextView>(R.id.waa_vin_tv).visibility = View.GONE
                findViewById<TextView>(R.id.waa_plate_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.waa_plate_tv).text = "车牌号：" + dto.numberPlate
            }
        }
        // A plate lookup always hides the VIN row and shows the plate only when it is non-empty.
        if (type == 0) {
            findViewById<TextView>(R.id.waa_vin_tv).visibility = View.GONE
            if (dto.numberPlate.isNullOrEmpty()) {
                findViewById<TextView>(R.id.waa_plate_tv).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.waa_plate_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.waa_plate_tv).text = "车牌号：" + dto.numberPlate
            }
        }
        // VIN lookups (1 or 2) always hide the plate row and show the VIN only when it is
        // non-empty.
        if (type == 1 || this.type == 2) {
            findViewById<TextView>(R.id.waa_plate_tv).visibility = View.GONE
            if (dto.vin.isNullOrEmpty()) {
                findViewById<TextView>(R.id.waa_vin_tv).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.waa_vin_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.waa_vin_tv).text = "VIN码：" + dto.vin
            }
        }

        // Only authStatus 0 shows the type and remark sections and the auth button.
        refreshAuthUI(dto.authStatus == 0)
    }


    /**
     * 是否需要显示授权UI
     * @param isNeedAuth
     */
    private fun refreshAuthUI(isNeedAuth: Boolean) {
        if (isNeedAuth) {
            findViewById<TextView>(R.id.waa_auth_none_tv).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.waa_type_layout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.waa_remark_layout).visibility = View.VISIBLE
            // The card button stays hidden here; only refreshChooseUI can show it, after a type is
            // picked.
            showBtn(2)
        } else {
            findViewById<TextView>(R.id.waa_auth_none_tv).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.waa_type_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.waa_remark_layout).visibility = View.GONE
            showBtn(1)
        }
    }

    /**
     * 显示底部按钮
     * @param value  1  重新识别
    2  重新识别     授权洗车按钮
    3  重新识别     使用洗车卡       授权洗车按钮
     */
    private fun showBtn(value: Int) {
        // 1 shows only rescan, 2 adds the auth button, 3 also adds the card button; any other
        // value leaves visibility unchanged.
        when (value) {
            1 -> {
                findViewById<Button>(R.id.waa_scan_btn).visibility = View.VISIBLE
                findViewById<Button>(R.id.waa_card_btn).visibility = View.GONE
                findViewById<Button>(R.id.waa_auth_btn).visibility = View.GONE
            }
            2 -> {
                findViewById<Button>(R.id.waa_scan_btn).visibility = View.VISIBLE
                findViewById<Button>(R.id.waa_card_btn).visibility = View.GONE
                findViewById<Button>(R.id.waa_auth_btn).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<Button>(R.id.waa_scan_btn).visibility = View.VISIBLE
                findViewById<Button>(R.id.waa_card_btn).visibility = View.VISIBLE
                findViewById<Button>(R.id.waa_auth_btn).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 刷新选择洗车类型显示
     */
    private fun refreshChooseUI(dto: WashTypeBean) {
        findViewById<TextView>(R.id.waa_choose_tv).text = dto.authTypeName
        //根据showcoupon 判断要不要显示洗车卡
        if (dto.showCoupon == 1) {
            if (this::ticketDTO.isInitialized && ticketCurrent && ticketDTO.count > 0) {
                showBtn(3)
                findViewById<TextView>(R.id.waa_count_tv).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.waa_recycleview).visibility = View.VISIBLE
            } else {
                showBtn(2)
                findViewById<TextView>(R.id.waa_count_tv).visibility = View.GONE
                findViewById<RecyclerView>(R.id.waa_recycleview).visibility = View.GONE
            }
        } else {
            showBtn(2)
            findViewById<TextView>(R.id.waa_count_tv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.waa_recycleview).visibility = View.GONE
        }
    }

    override fun initListener() {

    }

    override fun onTypeSuccess(dto: WashTypeDTO) {
        // An empty or null type list shows nothing, so the chooser stays at its previous text.
        if (!dto.list.isNullOrEmpty()) {
            typePopup.refreshList(dto)
            typePopup.showAtBottomPopup(mRootView)
        }
    }

    override fun onTicketSuccess(dto: WATicketDTO) {
        ticketDTO = dto
        // ticketCurrent is set even when the list is empty; then the count text and adapter keep
        // their old content, but count still decides refreshChooseUI.
        ticketCurrent = true
        if (!dto.list.isNullOrEmpty()) {
            findViewById<TextView>(R.id.waa_count_tv).text = "该车辆已有" + dto.count + "张优惠券"
            adapter.setNewData(dto.list)
        }
    }

    override fun onAuthSuccess(dto: Any) {
        WidgetUtil.getInstance().showWarnToast("授权成功", R.mipmap.state_success)
        // The Handler is bound to the calling thread's looper and closes the screen 3 seconds
        // after the success toast.
        Handler().postDelayed({ finish() }, 3000)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    inner class TicketAdapter(data: List<WATicketBean>?, beginPage: Int) :
        BaseRcAdapter<WATicketBean, BaseViewHolder>(R.layout.item_washauth_ticket, data, beginPage) {
        /**
         * Each row shows the service network name with a coupon suffix and the end date of the
         * coupon.
         */
        override fun convert(helper: BaseViewHolder, dto: WATicketBean) {
            helper.setText(R.id.item_wat_name_tv, dto.serviceNetworkName + "洗车券")
            helper.setText(R.id.item_wat_date_tv, "有效期至：" + dto.endDate)
        }
    }

}
