/*
 * Presenter for WCEndView that attaches the view at construction and runs three requests: a code
 * query and a check submission through WCModel, and a photo upload through DepositModel. Each
 * request reports back to the view through an RxObserver. Failures are sorted by type and state
 * code.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.deposit.util.DepositModel

class WCEndPre(baseview: WCEndView) : RxPresenter<WCEndView>() {

    init {
        attachView(baseview)
    }

    /**
     * Sends the code and its entry type to WCModel; on success the view receives the WCQueryDTO.
     */
    fun queryCode(code: String, type: Int) {
        WCModel.getInstance().queryCode(code, type, object : RxObserver<WCQueryDTO>(mView, true, false) {
            override fun onSuccess(dto: WCQueryDTO) {
                mView.onQuerySuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                // Only ApiException is handled here, so any other Throwable produces no view
                // callback; state 421 goes to onQueryFail and every other state to showError.
                if (e is ApiException) {
                    if (e.state == 421)
                        mView.onQueryFail(e.message)
                    else
                        mView.showError(e.message)
                }
            }

        })
    }

    /**
     * Submits the check entity through WCModel and passes the raw response to onCheckSuccess.
     */
    fun sendCheck(entity: WCCheckEntity) {
        WCModel.getInstance().sendCheck(entity, object : RxObserver<Any>(mView, true, false) {
            override fun onSuccess(dto: Any) {
                mView.onCheckSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                if (e is ApiException) {
                    // A 421 here also lands in onQueryFail, the same handler as a failed query;
                    // other states go to onCheckFail.
                    if (e.state == 421)
                        mView.onQueryFail(e.message)
                    else
                        mView.onCheckFail(e.message)
                }
            }

        })
    }

    fun uploadPhoto(filePath: String) {
        // Uploads the file at filePath through DepositModel, passing 1f as the second argument.
        DepositModel.getInstance().uploadFile(filePath, 1f, object : RxObserver<Any>(mView, true) {
            override fun onSuccess(bean: Any) {
                mView.uploadSuccess(bean)
            }

            override fun onFailed(e: Throwable) {
                // The base failure handling runs first, then the view gets the original path back.
                super.onFailed(e)
                mView.uploadFailure(filePath)
            }

        })


    }
}
