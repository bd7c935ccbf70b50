/*
 * Loads the worker list for a user name through the MTModel singleton and hands it to the attached
 * MTWorkerView.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.mealticket.MTModel
import com.zenrilin.barriergate.app.mealticket.MTWorkerBean

class MTWorkerPre(baseView:MTWorkerView) : RxPresenter<MTWorkerView>() {
    init {
        attachView(baseView)
    }

    fun getWorkerList(userName: String) {
        MTModel.getInstance().getWorkerList(userName, object : RxObserver<List<MTWorkerBean>>(mView) {
            override fun onSuccess(dtoWA: List<MTWorkerBean>) {
                mView.onListSuccess(dtoWA)
            }

            // Failures are left to the base RxObserver handling; the view's onOrderListFail is not
            // called here.
            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }
}
