/*
 * Lets the user pick a watchhouse from a two-column grid and then opens the scan screen for it.
 * initView wires the header back button and the adapter. initData asks WatchhousePre for the list
 * using the stored device id. onListSuccess then either fills the grid or swaps in the empty
 * layout. The lateinit adapter must be created in initView before a list result arrives, or
 * accessing it throws.
 */
package com.zenrilin.barriergate.app.barriercheck

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.login.UserUtil

/**
 * 选择岗亭
 */

class WatchhouseAct : BaseActivity<WatchhousePre>(), WatchhouseView, BaseQuickAdapter.OnItemClickListener {
    private var pageNum: Int = 1
    private lateinit var adapter: Adapter

    override fun getLayout(): Int {
        return R.layout.act_barriercheck_main
    }

    override fun initListener() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The clicked row comes from the adapter data set by onListSuccess. Its id is saved as
        // text through UserUtil before the scan screen opens with the whole DTO.
        val dto = adapter!!.data[position] as WatchhouseDTO
        UserUtil.saveWatchhouseId(dto.id.toString())
        BCIntentUtil.gotoScan(this, dto)
    }

    override fun onListSuccess(dto: List<WatchhouseDTO>) {
        // An empty result only toggles the views, and the adapter keeps whatever data it held
        // before.
        if (dto.isEmpty()) {
            showEmpty(true)
        } else {
            showEmpty(false)
            adapter.setNewData(dto)
        }
    }

    override fun createPresenter(): WatchhousePre {
        return WatchhousePre(this)
    }

    override fun initData() {
        // The device id from UserUtil is passed as the presenter's clientCode argument.
        val deviceId = UserUtil.getDeviceId()
        mPresenter.queryWatchHouseList(deviceId)
    }

    override fun initView() {
        findViewById<HeaderView>(R.id.acm_headerview).setOnHeaderClickListener(object:HeaderView.OnHeaderClickListener {

            override fun OnHeaderClick(view: View, i: Int) {
                // 1: back button
                if (i == HeaderView.CODE_BACK) {
                    finish()
                }
            }
        })

        // Starts with no data, and rows arrive later through setNewData.
        adapter = Adapter(null, 1)
        adapter.onItemClickListener = this
        adapter.setEmptyViewContent(this, "暂无可用岗亭", R.mipmap.state_error_null, null)

        val gridLayout = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.acm_recycleview).layoutManager = gridLayout
        findViewById<RecyclerView>(R.id.acm_recycleview).adapter = adapter
    }

    /**
     * After each call exactly one of the empty layout and the grid is visible.
     */
    private fun showEmpty(isShow: Boolean) {
        if (isShow) {
            findViewById<LinearLayout>(R.id.acm_empty_layout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.acm_recycleview).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.acm_empty_layout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.acm_recycleview).visibility = View.VISIBLE
        }
    }

    inner class Adapter(data: MutableList<WatchhouseDTO>?, beginPage: Int) : BaseRcAdapter<WatchhouseDTO, BaseViewHolder>(R.layout.item_barriercheck_watchhouse, data, beginPage) {
        /**
         * Each cell shows only the watchhouse name.
         */
        override fun convert(helper: BaseViewHolder, dto: WatchhouseDTO) {
            helper.setText(R.id.item_acm_title_tv, dto.watchHouseName)
        }
    }
}
