/*
 * Presenter that loads one page of records, ten per page, for the page number the caller passes,
 * and forwards the result to MTRecordView. On failure it runs the base RxObserver handling and
 * then calls onOrderListFail.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.mealticket.MTModel
import com.zenrilin.barriergate.app.mealticket.MTRecordListDTO

class MTRecordPre(baseView:MTRecordView):RxPresenter<MTRecordView>(){

    init{
        attachView(baseView)
    }
    fun getRecordList(pageNum: Int) {
        MTModel.getInstance().getRecordList(10, pageNum, object : RxObserver<MTRecordListDTO>(mView) {
            override fun onSuccess(dtoWA: MTRecordListDTO) {
                mView.onListSuccess(dtoWA)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
                mView.onOrderListFail()
            }
        })

    }
}
