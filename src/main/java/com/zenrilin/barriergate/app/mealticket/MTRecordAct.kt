/*
 * Shows the meal-ticket distribution records as a paged list with pull-to-refresh and load-more. A
 * refresh resets pageNum to 1 and asks MTRecordPre for that page. Results arrive through
 * onListSuccess or onOrderListFail, and onListSuccess hands the count, page and rows to the
 * adapter. Tapping a row opens its detail by record id. The header back button sets RESULT_OK and
 * then calls ActivityCollector.finishAll.
 */
package com.zenrilin.barriergate.app.mealticket

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.ActivityCollector
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.DateUtil
import com.talralor.znlock.library.utils.StateEventListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.washauth.MTIntentUtil
import com.zenrilin.barriergate.app.washauth.MTRecordPre
import com.zenrilin.barriergate.app.washauth.MTRecordView
import kotlinx.android.synthetic.main.act_mealticket_record_layout.*

/**
 * 餐券发放记录
 */
class MTRecordAct : BaseActivity<MTRecordPre>(),MTRecordView,
		OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
		BaseRcAdapter.AgainLoadListener, StateEventListener.onStateEventListener,BaseQuickAdapter.OnItemClickListener{

	// Page currently requested; it starts at 1 and is reset to 1 on every refresh.
	private var pageNum = 1
	// Assigned in initView; being lateinit, any use before that throws
	// UninitializedPropertyAccessException.
	private lateinit var adapter: Adapter

	override fun initListener() {
		StateEventListener.getInstance().addListener(this)
		mtr_refresh.setOnRefreshListener(this)
		adapter.setOnLoadMoreListener(this, mtr_recycleview)
	}
	override fun initData() {
		// Starts the refresh layout's refresh, which goes through onRefresh to load page 1.
		mtr_refresh.autoRefresh()
	}
	override fun initView() {
		mtr_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
			override fun OnHeaderClick(view: View, position: Int) {
				when (position) {
					HeaderView.CODE_BACK -> {
						setResult(Activity.RESULT_OK)
						ActivityCollector.finishAll(false)
					}
					else -> {
					}
				}
			}

		})
		adapter = Adapter(null, 1)
		adapter.openLoadAnimation()
		adapter.setOnLoadMoreListener(this, mtr_recycleview)

		// Text and image shown when the list has no rows.
		adapter.setEmptyViewContent(this, "暂无餐券发放记录", R.mipmap.state_error_null, null)
		mtr_recycleview.layoutManager = LinearLayoutManager(this)
		mtr_recycleview.adapter = adapter
		adapter.onItemClickListener = this
	}

	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
		// The listener receives the base adapter type, so it is cast back to read the MTRecordBean
		// at position.
		var bean = (adapter as BaseRcAdapter<MTRecordBean, BaseViewHolder>).getItem(position)!!
		MTIntentUtil.gotoDetail(this,bean.id)
	}

	override fun getLayout(): Int {
		return R.layout.act_mealticket_record_layout
	}

	override fun createPresenter(): MTRecordPre {
		return MTRecordPre(this)
	}

	override fun onRefresh(refreshlayout: RefreshLayout) {
		pageNum = 1
		// Load-more is switched off while page 1 reloads, so scrolling cannot request another page
		// mid-refresh.
		adapter.setEnableLoadMore(false)
		mPresenter.getRecordList(pageNum)
	}

	override fun onLoadMoreRequested() {
		// pageNum advances only while adapter.loadFail is false; when it is true the same number
		// is requested again, e.g. 3 stays 3.
		if (!adapter.loadFail) {
			pageNum++
		}
		mPresenter.getRecordList(pageNum)
	}

	override fun onListSuccess(dto: MTRecordListDTO) {
		// The refresh indicator is stopped in both onListSuccess and onOrderListFail.
		mtr_refresh.finishRefresh()
		hideLoading()
		// Gives the adapter the total count and current page along with the rows.
		adapter.updateData(this, dto.count, pageNum, dto.list)


	}

	override fun onOrderListFail() {
		// Only the indicator is stopped; pageNum keeps its value.
		mtr_refresh.finishRefresh()
	}

	override fun againLoad() {
	}

	override fun onLogout(errorMsg: String?) {
	}

	inner class Adapter : BaseRcAdapter<MTRecordBean, BaseViewHolder> {


		constructor(data: List<MTRecordBean>?, begin: Int) : super(R.layout.item_mealticket_record, data, begin)

		override fun convert(helper: BaseViewHolder, dto: MTRecordBean) {
			helper.setText(R.id.item_mtr_name, dto.couponName)
			// Falls back to nickName when chinaeseName is null or empty, e.g. an empty
			// chinaeseName shows nickName, a space, then the phone.
			if(dto.chinaeseName.isNullOrEmpty()){
				helper.setText(R.id.item_mtr_info, dto.nickName + " " + dto.customerPhone)
			}else{
				helper.setText(R.id.item_mtr_info, dto.chinaeseName + " " + dto.customerPhone)
			}

			helper.setText(R.id.item_mtr_count, "发放数量：" + dto.provideNum + "张")
			// createTime is a Long formatted by DateUtil.formatYMDHM for display.
			helper.setText(R.id.item_mtr_time, DateUtil.formatYMDHM(dto.createTime))
		}
	}
}
