package com.zenrilin.barriergate.app.washcheck

import com.talralor.znlock.library.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 洗车打卡接口
 */
interface WCService {

    /**
     * 当前用户有无洗车打卡权限
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("servingappapi/washcheck/queryauth")
    fun queryAuth(): Observable<BaseResponse<Any>>

    /**
     * 按vin码/车牌号查询已授权的洗车
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washcheck/querycar")
    fun queryCode(@Body params: Map<String, String>): Observable<BaseResponse<WCQueryDTO>>

    /**
     * 提交洗车打卡
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washcheck/saveconsume")
    fun sendCheck(@Body entity: WCCheckEntity): Observable<BaseResponse<Any>>

    /**
     * 洗车记录
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washcheck/getconsumerecordlist")
    fun getRecordList(@Body params: Map<String, String>): Observable<BaseResponse<WCRecordListDTO>>

    /**
     * 服务网点列表
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("servingappapi/washcheck/getservicenetworklist")
    fun getStoreList(): Observable<BaseResponse<List<WCStoreDTO>>>

    /**
     * 服务器当前时间（毫秒）
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("servingappapi/washcheck/getcurtime")
    fun getCurTime(): Observable<BaseResponse<Long>>
}
