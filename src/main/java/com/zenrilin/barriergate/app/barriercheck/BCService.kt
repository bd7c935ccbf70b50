package com.zenrilin.barriergate.app.barriercheck

import com.talralor.znlock.library.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 识别出场：设备校验、岗亭、车架号识别记录接口
 */
interface BCService {

    /**
     * 设备校验：clientCode 设备号
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/clientDevice/verify")
    fun getVerify(@Body params: Map<String, String>): Observable<BaseResponse<VerifyDTO>>

    /**
     * 设备注册：clientCode 设备号
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/clientDevice/register")
    fun register(@Body params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 岗亭列表：clientCode, statusCode
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/watchHouse/queryWatchHouseList")
    fun queryWatchHouseList(@Body params: Map<String, String>): Observable<BaseResponse<List<WatchhouseDTO>>>

    /**
     * 保存车架号识别记录：watchHouseId, photoPath, vin, statusCode
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/carDiscernRecord/saveVinDiscernRecord")
    fun saveVinDiscernRecord(@Body params: Map<String, String>): Observable<BaseResponse<CarInfoDTO>>

    /**
     * 相似车架号：vin, parkInfoId
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/carDiscernRecord/queryListSimilarVin")
    fun queryListSimilarVin(@Body params: Map<String, String>): Observable<BaseResponse<List<QDTO>>>

    /**
     * 确认识别记录：recordId, photoPath, vin, statusCode
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/carDiscernRecord/confirmVinDiscernRecord")
    fun confirmVinDiscernRecord(@Body params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 保存识别失败记录：watchHouseId, photoPath, statusCode
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/carDiscernRecord/saveCarDiscernFailRecord")
    fun saveCarDiscernFailRecord(@Body params: Map<String, String>): Observable<BaseResponse<Any>>
}
