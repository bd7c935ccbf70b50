/*
 * Declares the Retrofit endpoints for insurance orders, each a JSON POST returning an RxJava
 * Observable of a BaseResponse around the payload. Model builds each body from either a parameter
 * map or an AddDTO, then composes RxUtils.handleResult onto the returned Observable.
 */
package com.zenrilin.barriergate.app.insurance.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.insurance.dto.AddDTO;
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;
import com.zenrilin.barriergate.app.insurance.dto.ListDTO;
import com.zenrilin.barriergate.app.insurance.dto.StoreDTO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Service {

    /**
     * Every method carries both headers, so requests are sent and answered as JSON; this one takes
     * createUserId and simpleName.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/autoinsurancepayorderapp/getservicenetworkbyordercount")
    Observable<BaseResponse<ArrayList<StoreDTO>>> searchStore(@Body Map<String, String> m);

    /**
     * Model fills this body with customerPhone, departmentId and isQualification.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/autoinsurancepayorderapp/getcustomerbyphone")
    Observable<BaseResponse<CustomerDTO>> searchCustomer(@Body Map<String, String> m);

    /**
     * Model calls this sendSms and fills the body with mobile, serviceNetworkId and
     * isQualification.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/autoinsurancepayorderapp/getregister")
    Observable<BaseResponse<Object>> sendSms(@Body Map<String, String> m);

    /**
     * Creates an order from an AddDTO; the update endpoint below takes the same type, so a field
     * change in AddDTO affects both.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/autoinsurancepayorderapp/save")
    Observable<BaseResponse<Object>> addOrder(@Body AddDTO m);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/autoinsurancepayorderapp/updateorder")
    Observable<BaseResponse<Object>> modifyOrder(@Body AddDTO m);

    /**
     * Expects an orderId entry and returns a single DetailDTO.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/autoinsurancepayorderapp/getdetail")
    Observable<BaseResponse<DetailDTO>> getOrder(@Body Map<String, String> m);

    /**
     * Returns a ListDTO page filtered by orderStatus, with pageNum and pageSize as the paging
     * entries.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("servingappapi/autoinsurancepayorderapp/getlistbyperson")
    Observable<BaseResponse<ListDTO>> getList(@Body Map<String, String> m);
}
