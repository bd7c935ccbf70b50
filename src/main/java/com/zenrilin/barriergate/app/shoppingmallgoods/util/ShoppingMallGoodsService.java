/*
 * Retrofit interface for the mall endpoints. The three mall calls each POST a prebuilt JSON
 * RequestBody with JSON content-type and accept headers. They return the reply as an RxJava
 * Observable of BaseResponse, which the model unwraps with RxUtils.handleResult.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.GoodsShareDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.MyRecommenderOrderDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.ShoppingMallGoodsDTO;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ShoppingMallGoodsService {

    /**
     *查询商品列表
     */
    @POST("/mallappapi/mallGoodsInfoApi/queryGoodsInfoList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseResponse<ShoppingMallGoodsDTO>> getShoppingMallGoodsList(@Body RequestBody body);


    /**
     * 查询出推荐的所有订单信息
     * @param body
     * @return
     */
    @POST("/mallappapi/mallOrderApi/queryRecommendOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseResponse<MyRecommenderOrderDTO>> getMyRecommendedOrderList(@Body RequestBody body);


    /**
     * 根据商品id生成分享二维码
     * @param body
     * @return
     */
    @POST("/mallappapi/mallGoodsInfoApi/shareGoodsInfo")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<BaseResponse<GoodsShareDTO>> getGoodsShare(@Body RequestBody body);



    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path and not
     * from the host root. It takes no body and sets no headers.
     */
    @POST("appapi/userapi/logout")
    Observable<BaseResponse<Object>> sendLogout();
}
