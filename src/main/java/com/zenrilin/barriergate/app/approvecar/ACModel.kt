package com.zenrilin.barriergate.app.approvecar

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.barriergate.app.base.util.BaseAppModel

import io.reactivex.Observer

class ACModel : BaseAppModel() {
    companion object {
        /**
         * Casts the instance from getPresent; any other type throws ClassCastException.
         */
        fun getInstance(): ACModel = BaseAppModel.getPresent(ACModel::class.java) as ACModel
    }

    /**
     * Built on first access only, then reused by this ACModel for every request.
     */
    val appService: ACService by lazy {
        retrofit.create(ACService::class.java)
    }

    /**
     * 获取审核车辆列表数据
     * @param approveFlag Int 0 暂存   1 待审核
     * @param centerFlag Int 0 中心端    1 门店端
     * @param serviceNetworkId String 服务网点Id
     */
    fun getApproveList(approveFlag: Int, centerFlag: Int, serviceNetworkId: String, observer: Observer<ApproveDTO?>) {
        // Parameters go into the shared mParams under these exact keys. approveFlag is 0 or 1, and
        // centerFlag is 0 for center or 1 for store, as in ACUtils.
        mParams.run {
            addParams("approveFlag", approveFlag)
            addParams("centerFlag", centerFlag)
            addParams("serviceNetworkId", serviceNetworkId)
        }
        // RxUtils.handleResult is applied before toSubscribe attaches the observer.
        toSubscribe(appService.getApproveList(mParams).compose(RxUtils.handleResult<ApproveDTO?>()), observer)
    }

    /**
     * 获取门店列表观察订单的门店
     * @param centerFlag Int 0 中心端    1 门店端
     * @param observer Observer<List<ApproveStoreDTO?>?> Observer
     */
    fun getApproveStoreList(centerFlag: Int, observer: Observer<List<ApproveStoreDTO?>?>) {
        mParams.run {
            addParams("centerFlag", centerFlag)
        }
        toSubscribe(appService.getApproveStoreList(mParams).compose(RxUtils.handleResult<List<ApproveStoreDTO?>?>()), observer)
    }

    /**
     * 获取审批车辆中心端首页数据
     * @param centerFlag Int 0 中心端    1 门店端
     * @param observer Observer<ApproveHeaderDTO?> Observer
     */
    fun getApproveHeader(centerFlag: Int, observer: Observer<ApproveHeaderDTO?>) {
        mParams.run {
            addParams("centerFlag", centerFlag)
        }
        toSubscribe(appService.getApproveHeader(mParams).compose(RxUtils.handleResult<ApproveHeaderDTO?>()), observer)
    }

    /**
     * 中心端确认生效
     * @param approveFlag Int 0:暂存   1:待生效
     * @param centerFlag Int 0 中心端    1 门店端
     * @param idString String  订单id 以,相隔
     */
    fun senddApprove(approveFlag: Int, centerFlag: Int, idString: String, observer: Observer<Any?>) {
        mParams.run {
            addParams("approveFlag", approveFlag)
            addParams("centerFlag", centerFlag)
            // Several order ids are joined with commas in one string, e.g. "12,15".
            addParams("idString", idString)
        }
        toSubscribe(appService.senddApprove(mParams).compose(RxUtils.handleResult<Any?>()), observer)
    }

}
