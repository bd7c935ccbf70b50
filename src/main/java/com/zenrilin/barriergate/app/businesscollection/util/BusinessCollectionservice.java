package com.zenrilin.barriergate.app.businesscollection.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.MyReceiptListDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.SelectBusinessDTO;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 业务代收接口：请求体是 BusinessCollectionModel 用 getJson() 生成的 JSON
 */
public interface BusinessCollectionservice {

    /**
     * 我的收款列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/businesscollection/getmyreceiptlist")
    Observable<BaseResponse<MyReceiptListDTO>> getMyReceiptList(@Body RequestBody body);

    /**
     * 新增或修改收款单（id 为空是新增）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/businesscollection/saveorder")
    Observable<BaseResponse<CollectionInfoDTO>> getCollectionInfo(@Body RequestBody body);

    /**
     * 收款业务类型列表
     */
    @GET("bsappapi/businesscollection/getbusinesstypelist")
    Observable<BaseResponse<ArrayList<SelectBusinessDTO>>> getSelectBusinessType();

    /**
     * 向客户推送支付消息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/businesscollection/sendpaymsg")
    Observable<BaseResponse<Object>> getSendPayMsg(@Body RequestBody body);

    /**
     * 获取待支付收款单的收款码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/businesscollection/getpaymentcode")
    Observable<BaseResponse<CollectionInfoDTO>> getPaymentcode(@Body RequestBody body);

    /**
     * 取消原因列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/businesscollection/getcancelcause")
    Observable<BaseResponse<ArrayList<String>>> getCancelCause(@Body RequestBody body);

    /**
     * 取消收款单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/businesscollection/cancelorder")
    Observable<BaseResponse<Object>> sendCancle(@Body RequestBody body);

    /**
     * 收款单详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/businesscollection/getdetail")
    Observable<BaseResponse<BusinessCollectionDetailDTO>> getDetail(@Body RequestBody body);
}
