/*
 * Presenter that asks the WCModel singleton for wash records, service network stores and the
 * current time, and passes each success to the attached WCRecordView. The view is attached in
 * init, so mView is set before any request is made and can be handed to each RxObserver.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class WCRecordPre(baseView: WCRecordView) : RxPresenter<WCRecordView>() {
    init {
        attachView(baseView)
    }

    //洗车记录
    fun getWashList(
        dateSign: String,
        specificDate: String,
        serviceNetworkId: String,
        pageNum: Int
    ) {
        // Page size is fixed at 10, and pageNum picks the page; the date and network filters pass
        // through unchanged.
        WCModel.getInstance().getRecordList(dateSign, specificDate, serviceNetworkId, 10, pageNum, object : RxObserver<WCRecordListDTO>(mView) {
            override fun onSuccess(dtoWA: WCRecordListDTO) {
                mView.onListSuccess(dtoWA)
            }

            // After RxObserver's default handling the view is told, so it can end the refresh.
            override fun onFailed(e: Throwable) {
                super.onFailed(e)
                mView.onOrderListFail()
            }
        })
    }

    //服务网点列表
    fun getStoreList() {
        WCModel.getInstance().getStoreList(object : RxObserver<List<WCStoreDTO>>(mView) {
            override fun onSuccess(dtoWA: List<WCStoreDTO>) {
                mView.onStoreListSuccess(dtoWA)
            }

            // Store and time failures get only RxObserver's default handling, with no separate
            // view callback.
            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

    fun getCurTime(){
        WCModel.getInstance().getCurTime(object : RxObserver<Long>(mView) {
            override fun onSuccess(dtoWA: Long) {
                mView.onTimeSuccess(dtoWA)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }
}
