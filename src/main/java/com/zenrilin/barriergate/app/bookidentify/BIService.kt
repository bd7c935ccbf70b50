/*
 * Retrofit endpoints for the booking check; both post their parameter map as a JSON body and wrap
 * the reply in BaseResponse.
 */
package com.zenrilin.barriergate.app.bookidentify

import com.talralor.znlock.library.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BIService {


    /**
     * 预约进出入通知接口
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/newcarbossapi/upkeepOrder/update")
    fun bookEntrance(@Body params: Map<String, String>): Observable<BaseResponse<Any>>


    /**
     * 预约/取车门禁反扫单号获取预约单接口
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/newcarbossapi/upkeepOrder/getByVin")
    fun getBookOrder(@Body params: Map<String, String>): Observable<BaseResponse<BookOrderDTO>>
}
