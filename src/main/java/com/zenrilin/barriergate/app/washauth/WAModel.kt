/*
 * Builds wash-authorization requests on WAService. Each method fills the inherited mParams map,
 * passes the Retrofit call through RxUtils.handleResult, and subscribes the caller's observer via
 * toSubscribe. Because mParams is shared across calls, methods that send parameters clear it first
 * so earlier keys do not leak into the next request.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.barriergate.app.base.util.BaseAppModel

import io.reactivex.Observer

class WAModel : BaseAppModel() {
    /**
     * Retrofit implementation of WAService, created from the inherited retrofit instance when the
     * model is constructed.
     */
    private val appService: WAService = retrofit.create(WAService::class.java)

    /**
     * 有无授权
     */
    fun queryAuth(observer: Observer<Any>) {
        toSubscribe(appService.queryAuth().compose(RxUtils.handleResult()), observer)
    }

    /**
     * 车辆查询验证
     * @param code 参数的值
     * @param type 正在查询的类型
     */
    fun queryCode(code: String, type: Int, observer: Observer<WAQueryDTO>) {
        mParams.clear()
        // The type selects the parameter name: 1 or 2 send vin, 0 sends numberPlate and 4 sends
        // memberCardNo; any other type sends the request with no parameters.
        if (type == 1 || type == 2) {
            addParams("vin", code)
        }
        if (type == 0) {
            addParams("numberPlate", code)
        }
        if (type == 4) {
            addParams("memberCardNo", code)
        }
        toSubscribe(appService.queryCode(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 车辆洗车类型
     */
    fun getWashType(observer: Observer<WashTypeDTO>) {
        toSubscribe(appService.getWashType().compose(RxUtils.handleResult()), observer)
    }

    /**
     * 授权洗车类型变更
     */
    fun changeWashType(id: Long, authTypeId: Long, observer: Observer<Any>) {
        mParams.clear()
        addParams("id", id)
        addParams("authTypeId", authTypeId)
        toSubscribe(appService.changeWashType(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 会员卡列表
     */
    fun getTicketList(memberId: Long, observer: Observer<WATicketDTO>) {
        mParams.clear()
        addParams("memberId", memberId)
        toSubscribe(appService.getTicketList(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 发送快捷授权
     */
    fun sendAuth(entity: WAAuthEntity, observer: Observer<Any>) {
        // Sends the entity itself as the request body, so mParams is neither cleared nor used.
        toSubscribe(appService.sendAuth(entity).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 授权记录
     * @param dateSign 时间
     * @param pageNum  页码
     * @param pageSize 页数
     */
    fun getRecordList(dateSign: String, pageSize: Int, pageNum: Int, observer: Observer<WARecordListDTO>) {
        mParams.clear()
        // pageSize is sent as endRowNum and pageNum as startRowNum; note that the argument order
        // puts pageSize before pageNum.
        addParams("endRowNum", pageSize)
        addParams("startRowNum", pageNum)
        addParams("dateSign", dateSign)
        toSubscribe(appService.getRecordList(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     *  Vin照片识别
     */
    fun getOcrVin(path: String, observer: Observer<WAVinDTO>) {
        mParams.clear()
        addParams("imgurl", path)
        toSubscribe(appService.getOcrVin(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     *  车牌照片识别
     */
    fun getOcrPlate(path: String, observer: Observer<WAPlateDTO>) {
        mParams.clear()
        addParams("imgurl", path)
        toSubscribe(appService.getOcrPlate(mParams).compose(RxUtils.handleResult()), observer)
    }

    companion object {
        /**
         * Obtains the instance through the inherited getPresent with this class.
         */
        fun getInstance(): WAModel {
            return getPresent(WAModel::class.java)
        }
    }
}
