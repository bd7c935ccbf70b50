package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 洗车授权接口
 */
interface WAService {

    /**
     * 当前用户有无洗车授权权限
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("servingappapi/washauth/queryauth")
    fun queryAuth(): Observable<BaseResponse<Any>>

    /**
     * 按vin码/车牌号/会员卡号查询车辆及会员
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washauth/querycar")
    fun queryCode(@Body params: Map<String, String>): Observable<BaseResponse<WAQueryDTO>>

    /**
     * 洗车类型列表
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("servingappapi/washauth/getwashtypelist")
    fun getWashType(): Observable<BaseResponse<WashTypeDTO>>

    /**
     * 修改授权记录的洗车类型
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washauth/updatewashtype")
    fun changeWashType(@Body params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 会员的洗车券列表
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washauth/getmembercoupons")
    fun getTicketList(@Body params: Map<String, String>): Observable<BaseResponse<WATicketDTO>>

    /**
     * 提交洗车授权
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washauth/saveauth")
    fun sendAuth(@Body entity: WAAuthEntity): Observable<BaseResponse<Any>>

    /**
     * 授权记录
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/washauth/getauthrecordlist")
    fun getRecordList(@Body params: Map<String, String>): Observable<BaseResponse<WARecordListDTO>>

    /**
     * vin码照片识别
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/ocr/vin")
    fun getOcrVin(@Body params: Map<String, String>): Observable<BaseResponse<WAVinDTO>>

    /**
     * 车牌照片识别
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("servingappapi/ocr/plate")
    fun getOcrPlate(@Body params: Map<String, String>): Observable<BaseResponse<WAPlateDTO>>
}
