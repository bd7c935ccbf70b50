/*
 * Drives the two server steps of the car info screen, each starting with an upload of the image at
 * path whose success value is cast to a String URL. uploadFile then saves a recognition record and
 * hands the CarInfoDTO to the view. confirm uploads again and confirms the existing record with
 * the new URL. The view is attached in init because every observer reads mView.
 */
package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.deposit.util.DepositModel

class CarInfoPre(baseView: CarInfoView) : RxPresenter<CarInfoView>() {
    init {
        attachView(baseView)
    }

    fun uploadFile(watchhouseId: String, vin: String, path: String) {
        DepositModel.getInstance().uploadFile(path, 1f,
                object : RxObserver<Any>(mView, true) {
                    override fun onSuccess(bean: Any) {
                        // The watchhouse id is passed on as the road gate id of the saved record.
                        saveVinDiscernRecord(watchhouseId, bean as String, vin)
                    }

                    override fun onFailed(e: Throwable) {
                        super.onFailed(e)
                    }
                })

    }

    fun confirm(discernRecordId: Long, path: String, vin: String) {
        DepositModel.getInstance().uploadFile(path, 1f,
                object : RxObserver<Any>(mView, true) {
                    override fun onSuccess(bean: Any) {
                        confirmVinDiscernRecord(discernRecordId, bean as String, vin)
                    }

                    override fun onFailed(e: Throwable) {
                        super.onFailed(e)
                        // A failed upload still ends with onConfirm, so the screen closes without
                        // confirming.
                        mView.onConfirm()
                    }
                })
    }

    fun saveVinDiscernRecord(roadGateId: String, url: String, vin: String) {
        BCModel.getInstance().saveVinDiscernRecord(roadGateId, url, vin,
                object : RxObserver<CarInfoDTO>(mView) {
                    override fun onSuccess(dto: CarInfoDTO) {
                        mView.onCarInfo(dto)
                    }

                    override fun onFailed(e: Throwable?) {
                        super.onFailed(e)
                    }
                })
    }

    private fun confirmVinDiscernRecord(discernRecordId: Long, url: String, vin: String) {
        BCModel.getInstance().confirmVinDiscernRecord(discernRecordId, url, vin,
                object : RxObserver<Any>(mView) {
                    override fun onSuccess(dto: Any?) {
                        mView.onConfirm()
                    }

                    override fun onFailed(e: Throwable?) {
                        super.onFailed(e)
                        // Success and failure both report onConfirm, so the view cannot tell
                        // whether the confirmation was stored.
                        mView.onConfirm()
                    }
                })
    }
}
