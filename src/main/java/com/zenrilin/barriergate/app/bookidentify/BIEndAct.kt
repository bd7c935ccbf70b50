/*
 * Shows whether a scanned vehicle code has a booking for the current gate direction and lets the
 * operator confirm it. initData takes the code from the launching intent and asks BIEndPre to look
 * it up with the direction cached by BIUtils. The answer arrives in getBookOrder, which keeps a
 * matching order and shows the confirm button only then. The button sends that order's id and
 * status, and the bookEntrance callback closes the screen.
 */
package com.zenrilin.barriergate.app.bookidentify

import android.view.View

import com.talralor.znlock.library.base.BaseActivity
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.washcheck.WCIntentUtil
import kotlinx.android.synthetic.main.act_bookend_main_layout.*

class BIEndAct : BaseActivity<BIEndPre>(), BIEndView {


    lateinit var code: String

    // Assigned only in getBookOrder on a match; the button that reads it is made visible at the
    // same point.
    lateinit var bookOrder: BookOrderDTO

    companion object {
        /**
         * Extra key under which BIIntentUtil.gotoEnd passes the scanned code.
         */
        var INTENT_TAG = "com.zenrilin.barriergate.app.bookidentify.BIEndAct"
    }

    override fun initListener() {
    }

    override fun getLayout(): Int = R.layout.act_bookend_main_layout

    override fun initData() {
        code = intent.getStringExtra(INTENT_TAG)
        bem_vin_tv.text = code
        mPresenter.queryCode(BIUtils.getType(), code)
    }

    override fun initView() {
        bem_headerview.setOnHeaderClickListener { v, position ->

            when (position) {

                HeaderView.CODE_BACK -> finish()

                HeaderView.CODE_RIGHT_TEXT -> WCIntentUtil.gotoRecord(this@BIEndAct)

            }

        }

        bem_btn.setOnClickListener {
            mPresenter.bookEntrance(bookOrder?.orderId!!, bookOrder.orderStatus)
        }
    }

    override fun createPresenter(): BIEndPre {
        return BIEndPre(this)
    }


    override fun getBookOrder(dto: BookOrderDTO?) {
        // A null order, or any orderFlag other than 1, counts as no booking; the hint text then
        // depends on whether the cached direction is entry or exit.
        if (dto == null || dto?.orderFlag != 1) {
            bem_state_tv.text = "否"
            bem_btn.visibility = View.INVISIBLE
            bem_des_tv.visibility = View.VISIBLE
            if (BIUtils.isInType()) {
                bem_des_tv.text = "说明：该车今日未预约验车，不允许入场"
            } else {
                bem_des_tv.text = "说明：\n该车辆为非预约验车车辆，\n可能为店内新车，不允许出场"
            }
        } else {
            bookOrder = dto
            bem_state_tv.text = "是"
            bem_btn.visibility = View.VISIBLE
            bem_des_tv.visibility = View.GONE
        }
    }

    /**
     * 预约进出入通知接口
     */
    override fun bookEntrance(msg: Any?) {
        finish()
    }
}
