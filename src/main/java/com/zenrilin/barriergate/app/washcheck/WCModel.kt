/*
 * Wraps WCService endpoints as Rx calls: each method passes the service stream through
 * RxUtils.handleResult() and hands it, with the caller's observer, to the inherited toSubscribe.
 * queryCode and getRecordList fill the shared inherited mParams map, clearing it first so keys
 * from an earlier request are not resent.
 */
package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.barriergate.app.base.util.BaseAppModel
import io.reactivex.Observer

class WCModel : BaseAppModel() {

    companion object {
        /**
         * The instance comes from the inherited getPresent, keyed by this class.
         */
        fun getInstance(): WCModel = getPresent(WCModel::class.java)
    }

    /**
     * Created once per model instance from the inherited retrofit client.
     */
    private val appService: WCService = retrofit.create(WCService::class.java)

    /**
     * 车主认证
     */
    fun queryAuth(observer: Observer<Any>) {
        toSubscribe(appService.queryAuth().compose(RxUtils.handleResult()), observer)
    }

    /**
     * 车主校验
     * @param type 检索类型 0：按车牌查询，1、2、3：按vin码查询
     */
    fun queryCode(code: String, type: Int, observer: Observer<WCQueryDTO>) {
        mParams.clear()
        // Types 1 to 3 send the code as vin and 0 as numberPlate; any other type sends an empty
        // map.
        if (type == 1 || type == 2 || type == 3)
            addParams("vin", code)
        if (type == 0)
            addParams("numberPlate", code)
        toSubscribe(appService.queryCode(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 上传洗车信息
     */
    fun sendCheck(entity: WCCheckEntity, observer: Observer<Any>) {
        toSubscribe(appService.sendCheck(entity).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 历史纪录
     */
    fun getRecordList(dateSign: String, specificDate: String, serviceNetworkId: String, pageSize: Int, pageNum: Int, observer: Observer<WCRecordListDTO>) {
        mParams.clear()
        // pageSize is sent as endRowNum and pageNum as startRowNum.
        addParams("endRowNum", pageSize)
        addParams("startRowNum", pageNum)
        addParams("dateSign", dateSign)
        addParams("specificDate", specificDate)
        addParams("serviceNetworkId", serviceNetworkId)
        toSubscribe(appService.getRecordList(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 店铺列表
     */
    fun getStoreList(observer: Observer<List<WCStoreDTO>>) {
        toSubscribe(appService.getStoreList().compose(RxUtils.handleResult()), observer)
    }

    /**
     * 读取服务器时间
     */
    fun getCurTime(observer: Observer<Long>) {
        toSubscribe(appService.getCurTime().compose(RxUtils.handleResult()), observer)
    }
}
