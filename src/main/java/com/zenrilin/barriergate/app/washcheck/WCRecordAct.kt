/*
 * Shows a paged list of car wash records filtered by store and date through a dropdown menu.
 * initData asks the presenter for the store list and the current time, which both go to the
 * dropdown adapter, and then starts an auto refresh. A filter choice updates storeId, dateSign or
 * specificDate and calls onRefresh. onRefresh resets to page 1 and fetches only when a store and a
 * date filter are both set. Load-more reuses the same filters, and the presenter's success or
 * failure callbacks end the refresh and feed the list adapter.
 */
package com.zenrilin.barriergate.app.washcheck

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.ActivityCollector
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.DateUtil
import com.talralor.znlock.library.utils.GlideUtil
import com.talralor.znlock.library.utils.StateEventListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.util.IntentUtil
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO
import com.zenrilin.barriergate.app.washcheck.util.FilterUrl
import kotlinx.android.synthetic.main.act_washcheck_record_layout.*

@SuppressLint("SetTextI18n")
/**
 * 洗车记录
 */
class WCRecordAct : BaseActivity<WCRecordPre>(), WCRecordView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseRcAdapter.AgainLoadListener, StateEventListener.onStateEventListener, OnFilterDoneListener {


    // Time reported by the presenter, in the unit getCurTime returns; it is only stored and handed
    // to the dropdown adapter.
    var curTime: Long = 0
    lateinit var storeList: List<WCStoreDTO>

    override fun onTimeSuccess(dtoWA: Long) {
        curTime = dtoWA
        mDropAdapter.setCurTime(curTime)
    }

    // Page number, starting at 1: onRefresh resets it and onLoadMoreRequested advances it.
    private var pageNum: Int = 1
    private lateinit var adapter: Adapter

    // 时间筛选条件
    var specificDate: String = ""// 具体时间
    // The starting values, dateSign set to the adapter's default sign and storeId set to "0",
    // decide whether the first autoRefresh fetches or clears the list.
    var dateSign: String = WCListDropAdapter.dateSign
    // An empty string means no store is chosen, and onRefresh then clears the list instead of
    // fetching.
    var storeId: String = "0"

    // Position 0 is the store tab and position 1 the date tab. An unchanged choice only closes the
    // menu.
    override fun onFilterDone(position: Int, positionTitle: String?, urlValue: String?, storeId: String?, isChange: Boolean) {
        wcr_dropdownmenu.close()
        if (!isChange) return
        // 具体时间（位置2）不在此处刷新
        if (position != 2) {
            // The tab title comes from the FilterUrl singleton, not from the callback arguments.
            wcr_dropdownmenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle)
            when (position) {
                0 -> {
                    if (urlValue.isNullOrEmpty()) {
                        this.storeId = ""
                    } else {
                        // Throws if urlValue is set but storeId is null.
                        this.storeId = storeId!!
                    }
                }
                1 -> {
                    if (urlValue.isNullOrEmpty()) {
                        specificDate = ""
                        dateSign = ""
                    } else {
                        // A value equal to the adapter's date sign selects a period. Any other
                        // value is a specific date, for example a picked day, which clears
                        // dateSign. Only one of the two is kept at a time.
                        if (urlValue == WCListDropAdapter.dateSign) {
                            dateSign = urlValue
                            specificDate = "" // 清空具体时间
                        } else {
                            specificDate = urlValue

                            dateSign = "" // 清空时间段
                        }
                    }

                }
            }

            onRefresh(mFilterContentView)
        }


    }

    lateinit var mDropAdapter: WCListDropAdapter

    // The adapter gets its own ArrayList copy of the received list.
    override fun onStoreListSuccess(dtoWA: List<WCStoreDTO>) {
        this.storeList = dtoWA
        mDropAdapter.setStoreList(ArrayList(dtoWA))
    }

    override fun onLogout(msg: String?) {
    }

    // Only stops the refresh indicator, so the rows already shown stay.
    override fun onOrderListFail() {
        mFilterContentView.finishRefresh()
    }

    override fun getLayout(): Int {
        return R.layout.act_washcheck_record_layout
    }

    override fun createPresenter(): WCRecordPre {
        return WCRecordPre(this)
    }

    override fun initListener() {
        StateEventListener.getInstance().addListener(this)
        mFilterContentView.setOnRefreshListener(this)
    }

    // autoRefresh triggers onRefresh, which reads the filter fields, so those fields hold their
    // defaults for the first request.
    override fun initData() {
        mPresenter.getStoreList()
        mPresenter.getCurTime()
        mFilterContentView.autoRefresh()
        initFilterDropDownView()
    }

    override fun initView() {

        wcr_headerview.setOnHeaderClickListener { view, i ->
            if (i == HeaderView.CODE_BACK) {
                // The back button closes the screen through ActivityCollector.finishLast(2).
                ActivityCollector.finishLast(2)
            }
        }
        // The adapter starts with no data and begin page 1, which matches the first value of
        // pageNum.
        adapter = Adapter(null, 1)
        adapter.openLoadAnimation()
        adapter.setOnLoadMoreListener(this, wcr_recycleview)
        adapter.setEmptyViewContent(this, "暂无洗车记录", R.mipmap.state_error_null, null)
        wcr_recycleview.layoutManager = LinearLayoutManager(this)
        wcr_recycleview.adapter = adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        // Load-more stays off while page 1 is being reloaded.
        adapter.setEnableLoadMore(false)
        // A fetch needs a store and at least one of the two date filters.
        if (storeId.isNotEmpty() && (specificDate.isNotEmpty() || dateSign.isNotEmpty()))
            mPresenter.getWashList(dateSign, specificDate, storeId, pageNum)
        else {
            mFilterContentView.finishRefresh()
            adapter.setNewData(null)
        }
    }

    override fun onLoadMoreRequested() {
        // After a failed load, pageNum is not advanced, so the same page is asked for again. For
        // example, if page 2 fails, the next request is page 2 again.
        if (!adapter.loadFail)
            pageNum += 1
        mPresenter.getWashList(dateSign, specificDate, storeId, pageNum)
    }

    override fun againLoad() {
    }


    override fun onListSuccess(dtoWA: WCRecordListDTO) {
        mFilterContentView.finishRefresh()
        hideLoading()
        // The adapter gets the total count and the current page along with the rows.
        adapter.updateData(this, dtoWA.count, pageNum, dtoWA.list)
        // The list scrolls back to the top only after page 1 is loaded.
        if (adapter.data != null && pageNum == 1) {
            wcr_recycleview.scrollToPosition(0)
        }

        wcr_count_tv.text = "共${dtoWA.count}条洗车记录"
    }

    inner class Adapter(datas: MutableList<WCRecordListBean>?, beginPage: Int) : BaseRcAdapter<WCRecordListBean, BaseViewHolder>(R.layout.item_washcheck_record, datas, beginPage) {

        /**
         * Each optional row is shown or hidden on every bind, so a recycled view never keeps
         * another record's text.
         */
        override fun convert(helper: BaseViewHolder, dto: WCRecordListBean) {
            helper.setText(R.id.item_wcr_time_tv, DateUtil.formatFullData(dto.createTime))
            // 洗车类型
            if (dto.authTypeName.isNullOrEmpty()) {
                helper.setVisible(R.id.item_wcr_type_tv, false)
            } else {
                helper.setVisible(R.id.item_wcr_type_tv, true)
                helper.setText(R.id.item_wcr_type_tv, "洗车类型：${dto.authTypeName}")
            }
            // 洗车人
            if (dto.createName.isNullOrEmpty()) {
                helper.setVisible(R.id.item_wcr_worker_tv, false)
            } else {
                helper.setVisible(R.id.item_wcr_worker_tv, true)
                helper.setText(R.id.item_wcr_worker_tv, "洗 车 人：${dto.createName}")
            }

            // 授权人
            if (dto.authPersonName.isNullOrEmpty()) {
                helper.setVisible(R.id.item_wcr_auhter_tv, false)
            }else{
                helper.setVisible(R.id.item_wcr_auhter_tv, true)
                helper.setText(R.id.item_wcr_auhter_tv, "授 权 人：${dto.authPersonName}-${dto.authServiceNetWorkName}")
            }

            // 备注
            if (dto.consumeDesc.isNullOrEmpty()) {
                helper.setVisible(R.id.item_wcr_remark_tv, false)
            } else {
                helper.setVisible(R.id.item_wcr_remark_tv, true)
                helper.setText(R.id.item_wcr_remark_tv, "备       注：${dto.consumeDesc}")
            }
            // The plate row falls back to the VIN when the plate is empty.
            if (dto.numberPlate.isNullOrEmpty()) {
                helper.setText(R.id.item_wcr_plate_tv, dto.vin)
            } else {
                helper.setText(R.id.item_wcr_plate_tv, dto.numberPlate)
            }
            val photo = helper.getView<ImageView>(R.id.item_wcr_pic_iv)
            // The photo is hidden when carPhoto is null or empty.
            if (dto.carPhoto != null) {
                if (!dto.carPhoto.isNullOrEmpty()) {
                    photo.visibility = View.VISIBLE
                    GlideUtil.showRoundImage(mContext, R.mipmap.entrance_img_default,dto.carPhoto,photo)
                }else{
                    photo.visibility = View.GONE
                }
            }else{
                photo.visibility = View.GONE
            }

            // A click opens the deposit photo viewer with a one-item list at index 0. The listener
            // is set even when the photo is hidden.
            photo.setOnClickListener{
                var list = ArrayList<DepositDetailDTO.EarnestPhotosBean>()
                var bean = DepositDetailDTO.EarnestPhotosBean()
                bean.filePath = dto.carPhoto
                list.add(bean)
                IntentUtil.gotoDepositPhoto(mContext,list,0)
            }
        }

    }

    /**
     * 筛选栏选项配置
     */
    private fun initFilterDropDownView() {

        // Starting titles for the store tab and the date tab.
        val headers = arrayOf("全部经销店", "近三月")


        // The activity is passed as the filter listener, so choices come back to onFilterDone.
        mDropAdapter = WCListDropAdapter(this, headers, this)// this参数表示接口回调显示
        wcr_dropdownmenu.setMenuAdapter(mDropAdapter)
    }

}
