/*
 * Shows a paged list of car-wash authorization records, filtered by one of three date ranges, and
 * lets the user change the wash type of a record. Pull-to-refresh requests page 1, load-more
 * requests later pages, and each result comes back through onListSuccess into the adapter. Tapping
 * a row's modify button saves that record in recordBean and asks the presenter for wash types;
 * onTypeSuccess shows the type popup. A chosen type returns as an RxBus event with code 3, which
 * calls changeWashType for the saved record. The list then reloads from page 1 after a successful
 * change, or after a failure whose isRefresh flag is set.
 */
package com.zenrilin.barriergate.app.washauth

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.ActivityCollector
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.BaseEvents
import com.talralor.znlock.library.utils.DateUtil
import com.talralor.znlock.library.utils.L
import com.talralor.znlock.library.utils.RxBus
import com.talralor.znlock.library.utils.StateEventListener
import com.talralor.znlock.library.utils.UIUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil

import kotlinx.android.synthetic.main.act_washauth_record_layout.*

//洗车授权记录
class WARecordAct : BaseActivity<WARecordPre>(), WARecordView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseRcAdapter.AgainLoadListener, StateEventListener.onStateEventListener {

    override fun againLoad() {
    }

    // Page requested next: set back to 1 by onRefresh and raised by load-more, then passed to the
    // adapter with each result.
    private var pageNum: Int = 1
    private lateinit var adapter: Adapter
    // Set only by a modify-button tap on a status-1 row, and read by onTypeSuccess and the code-3
    // event handler, so one such tap must come before either of them.
    private lateinit var recordBean: WARecordListBean
    // Range tokens sent to the presenter; dateSign holds the active one and starts as the 7-day
    // range.
    private val dateSign_1 = "7day"
    private val dateSign_2 = "1month"
    private val dateSign_3 = "3month"
    private var dateSign = dateSign_1

    private lateinit var typePopup: WashTypePopup

    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        // Load-more is turned off so no later page is requested while page 1 reloads.
        adapter.setEnableLoadMore(false)
        mPresenter.getWashList(dateSign,pageNum)
    }

    //上拉加载
    override fun onLoadMoreRequested() {
        // After a failed load the page is not advanced, so the same page is asked for again: if
        // page 2 fails, the next request is still page 2.
        if (adapter.loadFail.not()) {
            pageNum++
        }
        mPresenter.getWashList(dateSign,pageNum)
    }

    override fun getLayout(): Int {
        return R.layout.act_washauth_record_layout
    }

    override fun createPresenter(): WARecordPre {
        return WARecordPre(this)
    }

    override fun initListener() {
        StateEventListener.getInstance().addListener(this)
        war_refresh.setOnRefreshListener(this)
        adapter.setOnLoadMoreListener(this, war_recycleview)
    }

    override fun initData() {
        //刷新列表
        war_refresh.autoRefresh()

        // The autoRefresh just above runs onRefresh and loads page 1. Events with code 3 have
        // their content cast to WashTypeBean and applied to recordBean; other codes are ignored
        // and stream errors are only logged.
        mSubscription = RxBus.getInstance().toObservable(BaseEvents::class.java)
            .subscribe({
                if (it.code == 3) {
                    //修改洗车类型
                    val typeBean = it.content as WashTypeBean
                    mPresenter.changeWashType(recordBean.id, typeBean.id)
                }
            }, {
                L.i(TAG, it.toString())
            })
    }

    override fun onTypeSuccess(dto: WashTypeDTO) {
        //填充弹出页面，显示弹出框
        var typeListBean = dto.list
        // The popup opens only for a non-null, non-empty type list, and it gets the record's
        // current authTypeId along with the list.
        if (null != typeListBean && typeListBean.isNotEmpty()) {
            typePopup.refreshList(dto, recordBean.authTypeId)
            typePopup.showAtBottomPopup(mRootView)
        }
    }

    override fun initView() {
        val act = this
        typePopup = WashTypePopup(act)
        war_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View?, code: Int) {
                when (code) {
                    HeaderView.CODE_BACK -> {
                        ActivityCollector.finishLast(2)
                    }
                }
            }
        })
        // Starts with no data and a begin page of 1, the same as pageNum's starting value.
        adapter = Adapter(null, 1)
        adapter.openLoadAnimation()
        adapter.setOnLoadMoreListener(this, war_recycleview)
        adapter.setEmptyViewContent(act, "暂无授权记录", R.mipmap.state_error_null, null)
        war_recycleview.layoutManager = LinearLayoutManager(act)
        war_recycleview.adapter = adapter

        // Each tab sets the range and then triggers a page-1 reload; only the tapped tab is drawn
        // as selected.
        war_tab_1_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dateSign = dateSign_1
                war_refresh.autoRefresh()

                refreshUI(war_tab_1_tv, true)
                refreshUI(war_tab_2_tv, false)
                refreshUI(war_tab_3_tv, false)
            }
        })
        war_tab_2_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dateSign = dateSign_2
                war_refresh.autoRefresh()

                refreshUI(war_tab_1_tv, false)
                refreshUI(war_tab_2_tv, true)
                refreshUI(war_tab_3_tv, false)
            }
        })
        war_tab_3_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dateSign = dateSign_3
                war_refresh.autoRefresh()

                refreshUI(war_tab_1_tv, false)
                refreshUI(war_tab_2_tv, false)
                refreshUI(war_tab_3_tv, true)
            }
        })

        // The initial highlight matches the default 7-day dateSign.
        refreshUI(war_tab_1_tv, true)
        refreshUI(war_tab_2_tv, false)
        refreshUI(war_tab_3_tv, false)


    }

    // When selected, the text is white on a solid orange background; otherwise it is grey on an
    // outlined background.
    private fun refreshUI(view: TextView, isFocus: Boolean) {
        when (isFocus) {
            true -> {
                view.setTextColor(UIUtils.getColor(R.color.color_ffffff))
                view.setBackgroundResource(R.drawable.rect_fe691f_solid_cor6)
            }
            false -> {
                view.setTextColor(UIUtils.getColor(R.color.color_868686))
                view.setBackgroundResource(R.drawable.rect_e6e6_stroke_cor4)
            }
        }

    }

    override fun onListSuccess(dtoWA: WARecordListDTO) {
        war_refresh.finishRefresh()
        hideLoading()
        // pageNum is passed with the total count so the adapter can tell a first page from a later
        // one.
        adapter.updateData(this, dtoWA.count, pageNum, dtoWA.list)
        // On page 1, for example after a tab switch, the list jumps back to the top.
        if (adapter.data != null && pageNum == 1) {
            war_recycleview.scrollToPosition(0)
        }
        // Shows the server's total count, not the number of rows loaded so far.
        war_count_tv.text = "共" + dtoWA.count + "条授权记录"
    }

    override fun onTypeChangeSuccess(dto: Any) {
        WidgetUtil.getInstance().showToast("修改成功")
        // Reloads from page 1 so the changed row shows its new type.
        onRefresh(war_refresh)
    }

    override fun onTypeChangeFail(msg: String?, isRefresh: Boolean) {
        // The caller's flag decides whether the list reloads before the warning toast appears.
        if (isRefresh) {
            onRefresh(war_refresh)
        }
        WidgetUtil.getInstance().showWarnToast(msg, R.mipmap.state_error_null)
    }

    override fun onLogout(msg: String?) {
    }
    override fun onOrderListFail() {
        // Only stops the refresh indicator; the rows already shown stay in place.
        war_refresh.finishRefresh()
    }

    // Declared inner so that binding can write recordBean and reach mPresenter.
    inner class Adapter(datas: MutableList<WARecordListBean>?, beginPage: Int) : BaseRcAdapter<WARecordListBean, BaseViewHolder>(R.layout.item_washauth_record, datas, beginPage) {
        override fun convert(helper: BaseViewHolder, dto: WARecordListBean) {
            //授权时间
            helper.setText(R.id.item_war_time_tv, DateUtil.formatFullData(dto.createTime))
            //洗车类型
            if (dto.authTypeName.isNullOrEmpty()) {
                // The type and remark lines are hidden when their value is null or empty.
                helper.setVisible(R.id.item_war_type_tv, false)
            } else {
                helper.setVisible(R.id.item_war_type_tv, true)
                helper.setText(R.id.item_war_type_tv, "洗车类型：" + dto.authTypeName)
            }
            //备注
            if (dto.authDesc.isNullOrEmpty()) {
                helper.setVisible(R.id.item_war_remark_tv, false)
            } else {
                helper.setVisible(R.id.item_war_remark_tv, true)
                helper.setText(R.id.item_war_remark_tv, "备       注：" + dto.authDesc)
            }
            //车牌号
            if (dto.numberPlate.isNullOrEmpty()) {
                // Records without a number plate show the VIN instead.
                helper.setText(R.id.item_war_plate_tv, dto.vin)
            } else {
                helper.setText(R.id.item_war_plate_tv, dto.numberPlate)
            }
            //核销状态：1:可修改洗车类型 2:已核销
            val modify_tv = helper.getView<Button>(R.id.item_war_modify_tv)
            // Status 1 shows an orange modify button, and status 2 shows a lighter "verified"
            // label. Any other status hides the button with INVISIBLE, which keeps its layout
            // space.
            when (dto.authStatus.toInt()) {
                1 -> {
                    modify_tv.visibility = View.VISIBLE
                    modify_tv.setBackgroundResource(R.drawable.rect_fe691f_solid_cor20)
                    modify_tv.text = "修改洗车类型"
                }
                2 -> {
                    modify_tv.visibility = View.VISIBLE
                    modify_tv.setBackgroundResource(R.drawable.rect_ffbe9e_solid_cor20)
                    modify_tv.text = "已核销"
                }
                else -> {
                    modify_tv.visibility = View.INVISIBLE
                }
            }
            // The listener is set again on every bind, so a recycled row acts on its current
            // record; taps only do something when the status is 1.
            helper.getView<TextView>(R.id.item_war_modify_tv).setOnClickListener(View.OnClickListener {
                if(dto.authStatus.toInt() == 1){
                    //修改洗车类型
                    recordBean = dto
                    mPresenter.getWashType()
                }
            })
        }
    }
}
