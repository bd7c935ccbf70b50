package com.zenrilin.barriergate.app.identifyapproach

import com.talralor.znlock.library.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 识别进场：岗亭、车架号识别记录接口（与识别出场同一组接口，statusCode 区分进出场）
 */
interface BCInService {

    /**
     * 岗亭列表：clientCode, statusCode
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/watchHouse/queryWatchHouseList")
    fun queryWatchHouseList(@Body params: Map<String, String>): Observable<BaseResponse<List<WatchhouseInDTO>>>

    /**
     * 保存车架号识别记录：watchHouseId, photoPath, vin, statusCode
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/bsappapi/carDiscernRecord/saveVinDiscernRecord")
    fun saveVinDiscernRecord(@Body params: Map<String, String>): Observable<BaseResponse<CarInfoInDTO>>

    /**
     * 确认识别记录（车辆放行）：recordId, photoPath, entranceTypeId, serviceNetworkId, vin, statusCode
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
