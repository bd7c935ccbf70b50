/*
 * Issues the meal-ticket network requests through a Retrofit service and passes each result to the
 * caller's Observer. Each query method rebuilds the shared mParams map, sends it, and runs the
 * response through RxUtils.handleResult before subscribing. sendTicket differs in that it posts an
 * entity instead. Callers obtain the model through getInstance.
 */
package com.zenrilin.barriergate.app.mealticket

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.barriergate.app.base.util.BaseAppModel
import io.reactivex.Observer

class MTModel : BaseAppModel() {
	/**
	 * Service proxy created from the inherited retrofit instance; every request method below goes
	 * through it.
	 */
	private var appService: MTService = retrofit.create(MTService::class.java)

	/**
	 * 搜索用户
	 */
	fun searchCustomer(phone: String, observer: Observer<List<MTSearchDTO>>) {
		// mParams is shared by all query methods, so it is cleared first; otherwise keys from an
		// earlier call, such as id or userName, would be sent along with mobile.
		mParams.clear()
		addParams("mobile", phone)
		toSubscribe(appService.searchCustomer(mParams)
			.compose(RxUtils.handleResult()), observer)
	}


	fun searchCustomerById(id: String, observer: Observer<List<MTSearchDTO>>) {
		mParams.clear()
		addParams("id", id)
		toSubscribe(appService.searchCustomerById(mParams)
			.compose(RxUtils.handleResult()), observer)
	}
	/**
	 * 获取餐券选择项
	 */
	fun getTicketList(observer: Observer<MutableList<MTTicketBean>>) {
		mParams.clear()
		// Clearing without adding keys sends an empty map rather than leftovers from a previous
		// request.
		toSubscribe(appService.getTicketList(mParams)
			.compose(RxUtils.handleResult()), observer)
	}
	/**
	 * 获取发放人员选择项
	 */
	fun getWorkerList(userName: String, observer: Observer<List<MTWorkerBean>>) {
		mParams.clear()
		addParams("userName", userName)
		toSubscribe(appService.getWorkerList(mParams)
			.compose(RxUtils.handleResult()), observer)
	}
	/**
	 * 获取餐券发放
	 */
	fun queryprovide(num: Int, observer: Observer<Any>) {
		mParams.clear()
		addParams("num", num)
		toSubscribe(appService.queryprovide(mParams)
			.compose(RxUtils.handleResult()), observer)
	}
	/**
	 * 提交餐券发放
	 */
	fun sendTicket(entity: MTTicketEntity, observer: Observer<Any>) {
		// Posts the entity itself and leaves mParams untouched, so no clearing is needed.
		toSubscribe(appService.sendTicket(entity)
			.compose(RxUtils.handleResult()), observer)
	}
	/**
	 * 获取餐券领取记录
	 */
	fun getRecordList(pageSize: Int, pageNum: Int, observer: Observer<MTRecordListDTO>) {
		mParams.clear()
		addParams("startRowNum", pageNum)
		addParams("endRowNum", pageSize)
		toSubscribe(appService.getRecordList(mParams)
			.compose(RxUtils.handleResult()), observer)
	}
	/**
	 * 获取发放详情
	 */
	fun getDetail(id: Long, observer: Observer<MTDetailDTO>) {
		mParams.clear()
		addParams("couponProvideId", id)
		toSubscribe(appService.getDetail(mParams)
			.compose(RxUtils.handleResult()), observer)
	}

	companion object {
		fun getInstance(): MTModel {
			// The value from getPresent is cast to MTModel; any other type there would throw
			// ClassCastException.
			return getPresent(MTModel::class.java) as MTModel
		}
	}
}
