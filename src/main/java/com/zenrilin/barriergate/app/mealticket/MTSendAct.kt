/*
 * Shows a Long id read from its launching intent and offers three exits. Header back closes only
 * this screen. The record button swaps this screen for the record list. The other button calls
 * ActivityCollector.finishAll(false).
 */
package com.zenrilin.barriergate.app.mealticket

import com.talralor.znlock.library.base.ActivityCollector
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseView
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.washauth.MTIntentUtil
import com.zenrilin.barriergate.app.washauth.MTSendPre

import kotlinx.android.synthetic.main.act_mealticket_send_end_layout.*

class MTSendAct : BaseActivity<MTSendPre>(), BaseView {

    companion object {
        var INTENT_TAG = MTSendAct::class.java.name
    }

    var id = 0L

    override fun initData() {
        // Defaults to 0 when the caller put no Long under INTENT_TAG.
        id = intent.getLongExtra(INTENT_TAG,0)
    }

    override fun getLayout(): Int {
        return R.layout.act_mealticket_send_end_layout
    }

    override fun initListener() {
    }

    override fun initView() {
        mtse_headerview.setOnHeaderClickListener { view, position ->
            when(position){
                HeaderView.CODE_BACK->finish()
            }
        }
        mtse_record_btn.setOnClickListener {
            // Finishing first means that backing out of the record screen does not return here.
            finish()
            MTIntentUtil.gotoRecord(this)
        }

        mtse_back_btn.setOnClickListener {
            ActivityCollector.finishAll(false)
        }
    }

    override fun createPresenter(): MTSendPre? {
            // Returns null, which the nullable return type allows; nothing in this screen calls
            // mPresenter.
            return null
    }


}
