/*
 * Presenter attached to its BCScanView at construction, passing model results back to that view.
 * uploadFile sends the image and, on success, chains into saveCarDiscernFailRecord with the
 * returned picture URL. That call reports onSaveSucess or onSaveSucessFail. queryListSimilarVin
 * delivers its list through onCheckVin.
 */
package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.deposit.util.DepositModel

class BCScanPre constructor(baseview: BCScanView) : RxPresenter<BCScanView>() {

    init {
        attachView(baseview)
    }

    fun uploadFile(roadGateId: String, path: String) {
        DepositModel.getInstance().uploadFile(path, 1f,
                object : RxObserver<Any>(mView, true) {
                    override fun onSuccess(picUrl: Any) {
                        // The upload result is cast to String and used as the URL for the saved
                        // record.
                        saveCarDiscernFailRecord(roadGateId, picUrl as String)
                    }

                    override fun onFailed(e: Throwable) {
                        super.onFailed(e)
                    }

                })
    }

    fun saveCarDiscernFailRecord(roadGateId: String, url: String) {
        BCModel.getInstance().saveCarDiscernFailRecord(roadGateId, url,
                object : RxObserver<Any>(mView) {
                    override fun onSuccess(dto: Any?) {
                        mView.onSaveSucess()
                    }

                    // On failure the base handling runs first, and then the view is told through
                    // onSaveSucessFail.
                    override fun onFailed(e: Throwable?) {
                        super.onFailed(e)
                        mView.onSaveSucessFail()
                    }

                })
    }

    fun queryListSimilarVin(watchhouseId: Long, vin: String) {
        // The observer is cast to the model's Observer<List<QDTO>> parameter type.
        BCModel.getInstance().queryListSimilarVin(watchhouseId, vin,
                object : RxObserver<Any>(mView) {
                    override fun onSuccess(any: Any?) {
                        // The untyped result is cast to MutableList<QDTO> and forwarded to the
                        // overload that calls onCheckVin.
                        onSuccess(any as MutableList<QDTO>)
                    }

                    fun onSuccess(dto: MutableList<QDTO>) {
                        mView.onCheckVin(dto)
                    }

                    override fun onFailed(e: Throwable?) {
                        super.onFailed(e)
                    }

                } as io.reactivex.Observer<List<QDTO>>)

    }


}
