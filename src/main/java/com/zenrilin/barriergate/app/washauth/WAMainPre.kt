/*
 * Relays queryCode to WAModel and turns the outcome into WAMainView callbacks: success goes to
 * onQuerySuccess, while failures are reported only when they are an ApiException.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class WAMainPre(baseView: WAMainView) : RxPresenter<WAMainView>() {
    init {
        attachView(baseView)
    }

    fun queryCode(code: String, type: Int) {
        WAModel.getInstance().queryCode(code, type, object : RxObserver<WAQueryDTO>(mView) {
            override fun onSuccess(dto: WAQueryDTO) {
                mView.onQuerySuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                if (e is ApiException) {
                    when (e.getState()) {
                        // States 401 and 402 go to onQueryFail with the message, and every other
                        // ApiException state is shown through showError.
                        401, 402 -> {
                            mView.onQueryFail(e.message)
                        }
                        else -> {
                            mView.showError(e.message)
                        }
                    }
                }
            }
        })
    }
}
