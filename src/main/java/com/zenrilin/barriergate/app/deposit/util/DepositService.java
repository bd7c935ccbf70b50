/*
 * Declares the Retrofit endpoints for deposit orders, customer lookup, refunds, cancellations and
 * photo upload. Each method returns an RxJava Observable of BaseResponse wrapping its payload
 * type, and DepositModel composes that Observable with RxUtils.handleResult() before subscribing.
 * Ten endpoints are POSTs that set Content-Type and Accept headers to application/json and take a
 * DTO or a string map as the body. The cancel-reason list is a GET with no body, and the photo
 * upload is a multipart POST. All paths are relative, so Retrofit resolves them against the base
 * URL of the instance that creates this interface.
 */
package com.zenrilin.barriergate.app.deposit.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.deposit.dto.CancelDTO;
import com.zenrilin.barriergate.app.deposit.dto.CancelDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositAddDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositListDTO;
import com.zenrilin.barriergate.app.deposit.dto.RefundDTO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * searchCustomer, getDepositOrder, both list calls and the two single-field modify calls take a
 * Map<String, String> body that DepositModel fills with keys such as customerPhone, earnestId and
 * pageNum. addOrder, modifyOrder, sendRefundCar and sendCancelOrder take their DTO directly, and
 * addOrder and modifyOrder share DepositAddDetailDTO, differing only in path. uploadFile takes a
 * ready-built MultipartBody.Part, so the caller sets the part's form name and filename, not this
 * interface. getCancelList sends no parameters. Most calls live under the appapi prefix, while the
 * upload uses platformwebapi.
 */
public interface DepositService {

    /**
     * 搜索客户
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/customerApi/getcustomerbytel")
    Observable<BaseResponse<ArrayList<CustomerDTO>>> searchCustomer(@Body Map<String, String> data);

    /**
     * 添加保证金订单
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestapi/insertearnest")
    Observable<BaseResponse<Object>> addOrder(@Body DepositAddDetailDTO bean);

    /**
     * 修改保证金订单
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestapi/updateearnest")
    Observable<BaseResponse<Object>> modifyOrder(@Body DepositAddDetailDTO bean);

    /**
     * 获取保证金详情
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestapi/findonebyid")
    Observable<BaseResponse<DepositDetailDTO>> getDepositOrder(@Body Map<String, String> data);

    /**
     * 获取保证金列表
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestapi/selectearnestlist")
    Observable<BaseResponse<DepositListDTO>> getAllDepositList(@Body Map<String, String> data);

    /**
     * 按状态获取保证金列表
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestapi/selectearnestbystatus")
    Observable<BaseResponse<DepositListDTO>> getDepositList(@Body Map<String, String> data);

    /**
     * 修改保证金状态
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestapi/updateeerneststatus")
    Observable<BaseResponse<Object>> modifyDepositStatus(@Body Map<String, String> data);

    /**
     * 修改保证金合同编码
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestapi/updateearnestorderno")
    Observable<BaseResponse<Object>> modifyDepositNumber(@Body Map<String, String> data);

    /**
     * 车辆退库
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestrecedeapi/rejectcar")
    Observable<BaseResponse<Object>> sendRefundCar(@Body RefundDTO data);

    /**
     * 取消预交机
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("appapi/earnestcancleapi/insertearnestcancle")
    Observable<BaseResponse<Object>> sendCancelOrder(@Body CancelDTO data);

    /**
     * 获取取消预交机原因列表
     */
    @GET("appapi/earnestdatatypeapi/selectdatatypelist")
    Observable<BaseResponse<ArrayList<CancelDetailDTO>>> getCancelList();

    /**
     * 上传图片
     */
    @Multipart
    @POST("platformwebapi/fileapi/uploadfile")
    Observable<BaseResponse<Object>> uploadFile(@Part MultipartBody.Part file);
}
