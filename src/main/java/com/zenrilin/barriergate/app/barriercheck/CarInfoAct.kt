/*
 * Shows the car record for a recognised VIN. The VIN and an image path arrive as intent extras,
 * and the presenter uploads the image and saves a record. The returned CarInfoDTO then fills the
 * layout. The confirm button sends the record id, image path and VIN back through the presenter,
 * whose onConfirm callback closes the screen. vin, path and carInfoDTO are shared state: initData
 * and onCarInfo set them, and the button handler reads them.
 */
package com.zenrilin.barriergate.app.barriercheck

import android.view.View

import com.talralor.znlock.library.base.BaseActivity
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.login.UserUtil
import kotlinx.android.synthetic.main.act_barriercheck_carinfo.*

class CarInfoAct : BaseActivity<CarInfoPre>(), CarInfoView {

    override fun onCarInfo(dto: CarInfoDTO) {
        // Stored so the confirm button can read recordId later; the isInitialized check ignores
        // clicks made before this runs.
        carInfoDTO = dto
        refeshView(dto)
    }

    override fun onConfirm() {
        finish()
    }

    override fun createPresenter(): CarInfoPre {
        return CarInfoPre(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_barriercheck_carinfo
    }

    override fun initData() {
        // If either extra is missing, getStringExtra returns null and the cast throws, so callers
        // must put both keys.
        vin = intent.getStringExtra(INTENT_TAG) as String
        path = intent.getStringExtra(INTENT_TAG_PATH) as String
        val watchhouseId = UserUtil.getWatchhouseId()
        mPresenter.uploadFile(watchhouseId, vin, path)
    }

    override fun initView() {
        aci_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View?, index: Int) {
                when (index) {
                    HeaderView.CODE_BACK -> {
                        finish()
                    }
                }
            }
        })
        aci_btn.setOnClickListener {
            // The record is only known once the upload has returned car info
            if (this::carInfoDTO.isInitialized) {
                mPresenter.confirm(carInfoDTO.recordId, path, vin)
            }
        }
    }

    override fun initListener() {
    }

    lateinit var vin: String
    lateinit var path: String
    lateinit var carInfoDTO: CarInfoDTO

    private fun refeshView(dto: CarInfoDTO) {
        item_aci_layout.visibility = View.VISIBLE
        item_aci_gate.text = dto.gateName
        item_aci_vin.text = dto.vin
        // Replaces the VIN taken from the intent with the server's value, so confirm sends the
        // returned one.
        vin = dto.vin
        item_aci_store.text = dto.serviceNetworkName
        // Flags 1 and 2 set the label text, while 0 or any other value leaves whatever text the
        // view already had.
        when (dto.commercialCarFlag) {
            0 -> {
            }
            1 -> {
                item_aci_car.text = "是"
            }
            2 -> {
                item_aci_car.text = "否"
            }
        }
        when (dto.outVoucherFlag) {
            0 -> {
            }
            1 -> {
                if (dto.carOutVoucherName != null)
                    item_aci_sheet.text = "是（" + dto.carOutVoucherName + "）"
                else
                    item_aci_sheet.text = "是"
            }
            2 -> {
                item_aci_sheet.text = "否"
            }
        }
    }

    companion object {

        var INTENT_TAG: String = CarInfoAct::class.java.name
        var INTENT_TAG_PATH: String = CarInfoAct::class.java.name + "path"

    }
}
