/*
 * Runs a two-step flow for its view: an image at a path is uploaded first, and the string the
 * upload returns becomes the url of a save or confirm call on BCInModel. Saving passes the
 * resulting CarInfoInDTO to onCarInfo, while confirming ends in onConfirmSucess or onConfirmFail.
 * The view is attached in init, before any method can be called.
 */
package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.deposit.util.DepositModel

class CarInfoInPre(baseView: CarInfoInView) :RxPresenter<CarInfoInView>(){

    init {
        attachView(baseView)
    }

    /**
     * watchhouseId is forwarded as roadGateId. A failed upload gets only the base RxObserver
     * handling and does not call the view directly.
     */
    fun uploadFile(watchhouseId:String, vin:String, path:String) {
        DepositModel.getInstance().uploadFile(path, 1F, object : RxObserver<Any>(mView,true) {
            override fun onSuccess(bean: Any) {
                saveVinDiscernRecord(watchhouseId,bean as String,vin)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })

    }

    /**
     * Uses the same upload as uploadFile, but a failed upload also calls onConfirmFail, so the
     * view hears of a failure at either step.
     */
    fun confirm(path: String,recordId:String,entranceTypeId:String,serviceNetworkId:String,vin: String) {
        DepositModel.getInstance().uploadFile(path, 1F, object : RxObserver<Any>(mView,true) {
            override fun onSuccess(bean: Any) {
                confirmVinDiscernRecord(recordId,bean as String, entranceTypeId, serviceNetworkId, vin)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
                mView.onConfirmFail()
            }
        })

    }


    /**
     * 保存车辆识别信息
     */
    fun saveVinDiscernRecord(
        roadGateId: String,
        url: String,
        vin: String
    ) {
        // Failures here get only the base RxObserver handling.
        BCInModel.getInstance().saveVinDiscernRecord(
            roadGateId,
            url,
            vin,
            object : RxObserver<CarInfoInDTO>(mView) {
                override fun onSuccess(bean: CarInfoInDTO) {
                    mView.onCarInfo(bean)
                }

                override fun onFailed(e: Throwable?) {
                    super.onFailed(e)
                }
            })
    }

    fun confirmVinDiscernRecord(
        recordId: String,
        url: String,
        entranceTypeId: String,
        serviceNetworkId: String,
        vin: String
    ) {
        // The view is told the outcome either way: onConfirmSucess on success, or onConfirmFail
        // after the base handling.
        BCInModel.getInstance().confirmVinDiscernRecord(
            recordId,
             url,
             entranceTypeId,
             serviceNetworkId,
            vin,
            object : RxObserver<Any>(mView) {
                override fun onSuccess(bean: Any?) {
                    mView.onConfirmSucess()
                }

                override fun onFailed(e: Throwable?) {
                    super.onFailed(e)
                    mView.onConfirmFail()
                }
            })
    }



}
