/*
 * Data source for the booking lookup and entry notice. Each call puts its fields into the
 * inherited mParams map, posts it through the lazily created Retrofit BIService, unwraps the reply
 * with RxUtils.handleResult and subscribes the caller's observer.
 */
package com.zenrilin.barriergate.app.bookidentify

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.barriergate.app.base.util.BaseAppModel

import io.reactivex.Observer

class BIModel : BaseAppModel() {

    val appService: BIService by lazy {
        retrofit.create(BIService::class.java)

    }

    fun getBookOrder(entranceFlag: String, autoVinNumber: String, observer: Observer<BookOrderDTO>) {
        addParams("autoVinNumber", autoVinNumber)
        addParams("entranceFlag", entranceFlag)
        toSubscribe(appService.getBookOrder(mParams).compose(RxUtils.handleResult()), observer)
    }

    fun bookEntrance(id: String, orderStatus: String, observer: Observer<Any>) {
        addParams("id", id)
        addParams("orderStatus", orderStatus)
        toSubscribe(appService.bookEntrance(mParams).compose(RxUtils.handleResult()), observer)
    }
        companion object {

            /**
             * The instance comes from BaseAppModel.getPresent, keyed by this class.
             */
            fun getInstance(): BIModel {
                return BaseAppModel.getPresent(BIModel::class.java)
            }
        }

}
