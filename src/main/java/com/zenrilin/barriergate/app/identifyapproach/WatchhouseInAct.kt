/*
 * Lists the watchhouses for this device in a two-column grid and lets the user pick one. initData
 * asks the presenter for the list by device ID, and the result comes back through onListSuccess.
 * That method either shows the empty layout or fills the adapter. Tapping a tile stores that
 * watchhouse's id and opens the scan flow with the chosen entry.
 */
package com.zenrilin.barriergate.app.identifyapproach

import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.login.UserUtil
import kotlinx.android.synthetic.main.act_barriercheck_main.*

class WatchhouseInAct : BaseActivity<WatchhouseInPre>(), WatchhouseInView, BaseQuickAdapter.OnItemClickListener {

    // Created in initView and used by onListSuccess and onItemClick, so initView has to run before
    // any list result arrives.
    private lateinit var adapter: Adapter
    override fun createPresenter(): WatchhouseInPre {
        return WatchhouseInPre(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_barriercheck_main
    }
    override fun initData() {
        // The device ID is the only key for the query. Nothing is shown until the presenter calls
        // onListSuccess.
        mPresenter.queryWatchHouseList(UserUtil.getDeviceId())
    }

    override fun initListener() {
    }
    private var pageNum: Int= 1

    override fun initView() {
        acm_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View?, index: Int) {
                if (index==HeaderView.CODE_BACK){
                    finish()
                }
            }
        })

        adapter = Adapter(null,1)
        adapter.onItemClickListener=this
        adapter.setEmptyViewContent(this,"暂无可用岗亭",R.mipmap.state_error_null, null)
        acm_recycleview.layoutManager = GridLayoutManager(this,2)
        acm_recycleview.adapter = adapter
    }

    override fun onListSuccess(dto: List<WatchhouseInDTO>) {
        // On an empty list the adapter is not cleared, so earlier rows stay in it while the
        // recycler is hidden behind the empty layout.
        if (dto.isEmpty()){
            showEmpty(true)
         }else{
            showEmpty(false)
            adapter.setNewData(dto)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The parameter named adapter shadows the field. The cast holds because initView sets this
        // listener on the adapter of WatchhouseInDTO items.
        var dto = adapter!!.data[position] as WatchhouseInDTO
        // The id is stored as text before the scan screen opens; for example, 42L is saved as
        // "42".
        UserUtil.saveWatchhouseId(dto.id.toString())
        BCIntentInUtil.gotoScan(this,dto)
    }

    // Keeps exactly one of the empty layout and the list visible at a time.
    private fun showEmpty(isShow: Boolean) {
        if (isShow){
            acm_empty_layout.visibility= View.VISIBLE
            acm_recycleview.visibility= View.GONE
         }else{
            acm_empty_layout.visibility= View.GONE
            acm_recycleview.visibility= View.VISIBLE
        }
    }

    inner class Adapter(data: MutableList<WatchhouseInDTO>?, beginPage: Int): BaseRcAdapter<WatchhouseInDTO, BaseViewHolder>(R.layout.item_barriercheck_watchhouse,data,beginPage){
        /**
         * Each tile shows only the watchhouse name; the id is read back from the item on click.
         */
        override fun convert(helper: BaseViewHolder, dto: WatchhouseInDTO) {
            helper.setText(R.id.item_acm_title_tv, dto.watchHouseName)
        }

    }

}
