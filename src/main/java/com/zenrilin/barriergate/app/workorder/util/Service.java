/*
 * Retrofit declaration of the four work-order endpoints, each returning an RxJava Observable of
 * BaseResponse. Search, save and detail are JSON POSTs with explicit headers, while the list is a
 * GET whose map entries become query parameters.
 */
package com.zenrilin.barriergate.app.workorder.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.workorder.dto.AddDTO;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;
import com.zenrilin.barriergate.app.workorder.dto.ListDTO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths are relative, so Retrofit resolves them against the base URL of the retrofit instance
 * Model uses. searchCustomer and getOrder send their parameter map as the request body.
 */
public interface Service {
    /**
     * 搜索手机号
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/workorder/getcustomerbyphone")
    Observable<BaseResponse<CustomerDTO>> searchCustomer(@Body Map<String, String> params);

    /**
     * 添加工单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/workorder/save")
    Observable<BaseResponse<Object>> addOrder(@Body AddDTO dto);

    /**
     * 订单详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/workorder/detail")
    Observable<BaseResponse<DetailDTO>> getOrder(@Body Map<String, String> params);

    /**
     * 订单列表
     */
    @GET("servingappapi/workorder/myorder")
    Observable<BaseResponse<ListDTO>> getList(@QueryMap Map<String, String> params);
}
