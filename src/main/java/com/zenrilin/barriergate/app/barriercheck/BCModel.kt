/*
 * Sends the barrier check network requests. Each method clears the shared parameter map, fills in
 * that request's fields, calls the matching BCService endpoint, passes the result through
 * RxUtils.handleResult, and gives the stream and the caller's observer to toSubscribe. Every call
 * reuses the one mParams map, so requests are built one at a time, and the clear at the start of
 * each method keeps an earlier request's fields out of the next.
 */
package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.barriergate.app.base.util.BaseAppModel

import io.reactivex.Observer

class BCModel: BaseAppModel() {

    /**
     * The Retrofit proxy is created once for each BCModel, from the retrofit instance the base
     * class provides.
     */
    private val appService: BCService = retrofit.create(BCService::class.java)

    fun getVerify(clientCode: String,observer: Observer<VerifyDTO>) {
        mParams.clear()
        addParams("clientCode", clientCode)
        toSubscribe(appService.getVerify(mParams)
            .compose(RxUtils.handleResult()), observer)
    }
    fun register(clientCode: String,observer: Observer<Any>) {
        mParams.clear()
        addParams("clientCode", clientCode)
        toSubscribe(appService.register(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    fun queryWatchHouseList(clientCode:String, observer: Observer<List<WatchhouseDTO>>) {
        mParams.clear()
        addParams("clientCode", clientCode)
        // This query, both saves and the confirm call all send the fixed statusCode "LC".
        addParams("statusCode", "LC")
        toSubscribe(appService.queryWatchHouseList(mParams)
            .compose(RxUtils.handleResult()), observer)
    }
    fun saveVinDiscernRecord(watchhouseId:String, url:String, vin:String, observer: Observer<CarInfoDTO>) {
        mParams.clear()
        addParams("watchHouseId", watchhouseId)
        addParams("photoPath", url)
        addParams("vin", vin)
        addParams("statusCode", "LC")
        toSubscribe(appService.saveVinDiscernRecord(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    fun queryListSimilarVin(parkInfoId: Long, vin: String, observer: Observer<List<QDTO>>) {
        mParams.clear()
        addParams("vin", vin)
        // parkInfoId is passed as a Long, so addParams takes values that are not Strings.
        addParams("parkInfoId", parkInfoId)
        toSubscribe(appService.queryListSimilarVin(mParams)
            .compose(RxUtils.handleResult()), observer)
    }
    fun confirmVinDiscernRecord(discernRecordId: Long, url:String, vin:String, observer: Observer<Any>) {
        mParams.clear()
        // A confirm names its record by recordId, while the save calls send watchHouseId.
        addParams("recordId", discernRecordId)
        addParams("photoPath", url)
        addParams("vin", vin)
        addParams("statusCode", "LC")
        toSubscribe(appService.confirmVinDiscernRecord(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    fun saveCarDiscernFailRecord(watchhouseId: String, url: String, observer: Observer<Any>) {
        mParams.clear()
        addParams("watchHouseId", watchhouseId)
        addParams("photoPath", url)
        addParams("statusCode", "LC")
        toSubscribe(appService.saveCarDiscernFailRecord(mParams)
            .compose(RxUtils.handleResult()), observer)
    }

    companion object {

        /**
         * 创建实例
         */
        fun getInstance(): BCModel {
            // The as cast is checked at runtime, so it throws if getPresent returns anything other
            // than a BCModel.
            return BaseAppModel.getPresent(BCModel::class.java) as BCModel
        }
    }
}
