package com.zenrilin.barriergate.app.cardcancel.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.cardcancel.dto.CardDTO;
import com.zenrilin.barriergate.app.cardcancel.dto.ListDTO;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 卡券核销接口
 */
public interface Service {

    /**
     * 门店核销统计
     */
    @GET("servingappapi/couponcancel/getcancelcount")
    Observable<BaseResponse<CardDTO>> getCardInfo();

    /**
     * 核销记录列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("servingappapi/couponcancel/getcancelrecordlist")
    Observable<BaseResponse<ListDTO>> getRecordList(@Body Map<String, String> params);

    /**
     * 核销券码（券码放在地址参数里）
     */
    @GET("servingappapi/couponcancel/cancelcoupon")
    Observable<BaseResponse<Object>> sendCard(@Query("couponCode") String card);

    /**
     * 核销券码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("servingappapi/couponcancel/cancelcoupon")
    Observable<BaseResponse<Object>> sendCode(@Body Map<String, String> params);
}
