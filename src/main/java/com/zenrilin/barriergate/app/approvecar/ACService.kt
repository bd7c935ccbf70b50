package com.zenrilin.barriergate.app.approvecar

import com.talralor.znlock.library.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 验车预约审批单接口
 */
interface ACService {

    /**
     * 审批单列表：approveFlag 0 待审批 1 已审批，centerFlag，serviceNetworkId（空为全部门店）
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/newcarbossapi/upkeepOrderApprove/list")
    fun getApproveList(@Body params: Map<String, String>): Observable<BaseResponse<ApproveDTO?>>

    /**
     * 有审批单的门店列表：centerFlag
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/newcarbossapi/upkeepOrderApprove/storeList")
    fun getApproveStoreList(@Body params: Map<String, String>): Observable<BaseResponse<List<ApproveStoreDTO?>?>>

    /**
     * 待审批、已审批数量：centerFlag
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/newcarbossapi/upkeepOrderApprove/count")
    fun getApproveHeader(@Body params: Map<String, String>): Observable<BaseResponse<ApproveHeaderDTO?>>

    /**
     * 审批：approveFlag 1 通过 0 不通过，centerFlag，idString 审批单id 以,相隔
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/newcarbossapi/upkeepOrderApprove/approve")
    fun senddApprove(@Body params: Map<String, String>): Observable<BaseResponse<Any?>>
}
