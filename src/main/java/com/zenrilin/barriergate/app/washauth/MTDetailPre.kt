/*
 * Presenter that fetches one detail record by id through MTModel and passes it to the attached
 * MTDetailView on success; failures get only the base RxObserver handling.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.mealticket.MTDetailDTO
import com.zenrilin.barriergate.app.mealticket.MTDetailView
import com.zenrilin.barriergate.app.mealticket.MTModel

class MTDetailPre(baseView:MTDetailView):RxPresenter<MTDetailView>(){
    init{
        attachView(baseView)
    }

    fun getDetail(id:Long){
        MTModel.getInstance().getDetail(id,object :RxObserver<MTDetailDTO>(mView){
            override fun onSuccess(dto: MTDetailDTO) {
                mView.onDetailSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }

        })
    }
}
