/*
 * Loads the watchhouse list for a code through BCModel and passes a successful result to the
 * attached WatchhouseView. Failures go to RxObserver's own onFailed.
 */
package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

/**
 * 岗亭
 */

class WatchhousePre(baseView: WatchhouseView) : RxPresenter<WatchhouseView>() {

    /**
     * Attaching in init sets mView before any query can run.
     */
    init {
        attachView(baseView)
    }

    fun queryWatchHouseList(clientCode:String) {
        BCModel.getInstance().queryWatchHouseList(clientCode, object :RxObserver<List<WatchhouseDTO>>(mView, true, false){
            override fun onSuccess(dto: List<WatchhouseDTO>) {
                mView.onListSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }
}
