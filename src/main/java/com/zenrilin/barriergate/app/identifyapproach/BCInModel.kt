/*
 * Sends the entry-side gate requests. Each method fills the inherited mParams map, passes the
 * Retrofit Observable through RxUtils.handleResult and hands it to toSubscribe with the caller's
 * observer. mParams is one map held by the instance and reused by every call, so a request's keys
 * must all be added before the next method runs.
 */
package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.barriergate.app.base.util.BaseAppModel

import io.reactivex.Observer

/**
 * 识别进场。Each request clears the shared mParams before adding its own keys; statusCode "RC"
 * (入场) goes with every request, as "LC" (离场) does in BCModel.
 */
class BCInModel : BaseAppModel() {

    /**
     * Built from the inherited retrofit instance. The service paths start with a slash, so
     * Retrofit resolves them from the host root rather than from the base URL's path.
     */
    private val appService: BCInService = retrofit.create(BCInService::class.java)

    fun queryWatchHouseList(clientCode: String, observer: Observer<List<WatchhouseInDTO>>) {
        mParams.clear()
        addParams("clientCode", clientCode)
        addParams("statusCode", STATUS_CODE)
        toSubscribe(appService.queryWatchHouseList(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    /**
     * roadGateId is sent under the key watchHouseId and url as photoPath. The answer arrives as
     * CarInfoInDTO.
     */
    fun saveVinDiscernRecord(roadGateId: String, url: String, vin: String, observer: Observer<CarInfoInDTO>) {
        mParams.clear()
        addParams("watchHouseId", roadGateId)
        addParams("photoPath", url)
        addParams("vin", vin)
        addParams("statusCode", STATUS_CODE)
        toSubscribe(appService.saveVinDiscernRecord(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    /**
     * entranceTypeId and serviceNetworkId are "" for a commercial car (its store is fixed).
     */
    fun confirmVinDiscernRecord(recordId: String, url: String, entranceTypeId: String, serviceNetworkId: String,
                                vin: String, observer: Observer<Any>) {
        // Unlike the other requests, this one carries recordId instead of watchHouseId, which ties
        // the confirmation to an existing recognition record.
        mParams.clear()
        addParams("recordId", recordId)
        addParams("photoPath", url)
        addParams("entranceTypeId", entranceTypeId)
        addParams("serviceNetworkId", serviceNetworkId)
        addParams("vin", vin)
        addParams("statusCode", STATUS_CODE)
        toSubscribe(appService.confirmVinDiscernRecord(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    /**
     * Sends only the gate id and photo path, with no vin key.
     */
    fun saveCarDiscernFailRecord(roadGateId: String, url: String, observer: Observer<Any>) {
        mParams.clear()
        addParams("watchHouseId", roadGateId)
        addParams("photoPath", url)
        addParams("statusCode", STATUS_CODE)
        toSubscribe(appService.saveCarDiscernFailRecord(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    companion object {
        /** 入场 */
        const val STATUS_CODE = "RC"

        /**
         * 创建实例
         */
        fun getInstance(): BCInModel {
            return BaseAppModel.getPresent(BCInModel::class.java)
        }
    }
}
