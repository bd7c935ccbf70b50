package com.zenrilin.barriergate.app.approvecar

import com.talralor.znlock.library.base.BaseView

/**
 * Callbacks from ACMainPre; results may be null, and senddApprove gets null after an ApiException
 * with state 1018.
 */
interface ACMainView : BaseView {

    /**审核车辆列表数据返回刷新*/
    fun getApproveList(dto: ApproveDTO?, isWait: Boolean)

    /**获取门店列表*/
    fun getApproveStoreList(storeDto: List<ApproveStoreDTO?>?)

    /**获取审核车辆中心端首页返回  或门店端统计列表返回*/
    fun getApproveHeder(dto: ApproveHeaderDTO?)

    /**发送审核后返回  审核车辆 或 审核出场--- 确认生效*/
    fun senddApprove(msg: Any?)
}
