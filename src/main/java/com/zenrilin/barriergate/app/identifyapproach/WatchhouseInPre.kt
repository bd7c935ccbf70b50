/*
 * Fetches the watchhouse list for a client code through BCInModel and passes a successful result
 * to the view's onListSuccess. The view is attached in init, so mView is already set when
 * queryWatchHouseList runs.
 */
package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class WatchhouseInPre(baseView: WatchhouseInView) : RxPresenter<WatchhouseInView>(){

    init {
        attachView(baseView)
    }
    fun queryWatchHouseList(clientCode: String) {
        BCInModel.getInstance().queryWatchHouseList(clientCode,object : RxObserver<List<WatchhouseInDTO>>(mView,true,false){
            override  fun onSuccess(dto: List<WatchhouseInDTO>){
                mView.onListSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }

        })
    }

}
