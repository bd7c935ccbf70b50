/*
 * Looks up customers through the MTModel singleton, by phone or by id, and reports the results to
 * the attached MTSearchView. The view is attached in init, so mView is set before either search
 * runs. Both searches pass a successful list to onSearchSuccess and split failures by ApiException
 * state.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.mealticket.MTModel
import com.zenrilin.barriergate.app.mealticket.MTSearchDTO
import com.zenrilin.barriergate.app.mealticket.MTSearchView

class MTSearchPre(baseView:MTSearchView) : RxPresenter<MTSearchView>() {
    init {
        attachView(baseView)
    }

    fun searchCustomer(phone: String) {
        MTModel.getInstance().searchCustomer(phone, object : RxObserver<List<MTSearchDTO>>(mView, true, false) {
            override fun onSuccess(dto: List<MTSearchDTO>) {
                // toMutableList copies the result, so the view gets a list it can change.
                mView.onSearchSuccess(dto.toMutableList())
            }

            override fun onFailed(e: Throwable) {
                // Only ApiException reaches the view; this override does not call the base
                // onFailed, so other errors get no handling here.
                if (e is ApiException) {
                    if (e.state == 327) { //失败返回
                        mView.onSearchFail(e.message)
                    } else { //异常
                        mView.showError(e.message)
                    }
                }
            }
        })
    }

    fun searchCustomerById(id: String) {
        MTModel.getInstance().searchCustomerById(id, object : RxObserver<List<MTSearchDTO>>(mView, true, false) {
            override fun onSuccess(dto: List<MTSearchDTO>) {
                mView.onSearchSuccess(dto.toMutableList())
            }

            override fun onFailed(e: Throwable) {
                if (e is ApiException) {
                    // Same split as the phone search, but state 328 here instead of 327.
                    if (e.state == 328) { //失败返回
                        mView.onSearchFail(e.message)
                    } else { //异常
                        mView.showError(e.message)
                    }
                }
            }
        })
    }
}
