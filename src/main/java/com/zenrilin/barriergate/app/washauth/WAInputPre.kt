/*
 * Presenter for the VIN input screen. It attaches the view on construction, forwards each query
 * through WAModel and routes the outcome back to the view's callbacks.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class WAInputPre(baseView: WAInputView) : RxPresenter<WAInputView>() {
    init {
        attachView(baseView)
    }


    fun queryCode(code: String, type: Int) {
        // Success passes the DTO to onQuerySuccess with a non-null assertion. An ApiException with
        // state 401 or 402 goes to onQueryFail and any other state to showError. A failure that is
        // not an ApiException reaches neither callback.
        WAModel.getInstance().queryCode(code, type, object : RxObserver<WAQueryDTO>(mView) {
            override fun onSuccess(dto: WAQueryDTO?) {
                mView.onQuerySuccess(dto!!)
            }

            override fun onFailed(t: Throwable?) {
                if (t is ApiException) {
                    var apiException = t
                    if (apiException.state == 401 || apiException.state == 402) {
                        mView.onQueryFail(t.message)
                    } else {
                        mView.showError(t.message)
                    }
                }
            }
        })

    }
}
