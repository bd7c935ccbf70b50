package com.zenrilin.barriergate.app.mealticket

import com.talralor.znlock.library.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 营养餐券接口
 */
interface MTService {

    /**
     * 按手机号搜索客户
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/getcustomerbyphone")
    fun searchCustomer(@Body params: Map<String, String>): Observable<BaseResponse<List<MTSearchDTO>>>

    /**
     * 按二维码中的客户id搜索客户
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/getcustomerbyid")
    fun searchCustomerById(@Body params: Map<String, String>): Observable<BaseResponse<List<MTSearchDTO>>>

    /**
     * 可派发的餐券
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/getcouponlist")
    fun getTicketList(@Body params: Map<String, String>): Observable<BaseResponse<MutableList<MTTicketBean>>>

    /**
     * 业务人员
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/getuserlist")
    fun getWorkerList(@Body params: Map<String, String>): Observable<BaseResponse<List<MTWorkerBean>>>

    /**
     * 校验能否派发num张餐券
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/checkprovide")
    fun queryprovide(@Body params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 提交餐券派发
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/provide")
    fun sendTicket(@Body entity: MTTicketEntity): Observable<BaseResponse<Any>>

    /**
     * 派发记录
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/getprovidelist")
    fun getRecordList(@Body params: Map<String, String>): Observable<BaseResponse<MTRecordListDTO>>

    /**
     * 派发详情
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/mealticket/getprovidedetail")
    fun getDetail(@Body params: Map<String, String>): Observable<BaseResponse<MTDetailDTO>>
}
