package com.zenrilin.barriergate.app.confirmentrance.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmentranceDetailDTO;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 出门条确认接口
 */
public interface ConfirmEntranceService {

    /**
     * 待确认出门条列表（按车牌号模糊查询）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carOutVoucher/queryConfirmOutVoucherPage")
    Observable<BaseResponse<ConfirmEntranceDTO>> queryConfirmOutVoucherPage(@Body Map<String, String> params);

    /**
     * 出门条确认详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carOutVoucher/queryConfirmOutVoucherDetails")
    Observable<BaseResponse<ConfirmentranceDetailDTO>> queryConfirmOutVoucherDetails(@Body Map<String, String> params);

    /**
     * 预警详情、车辆进场详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carEntrance/queryEarlyWarningDetails")
    Observable<BaseResponse<ConfirmentranceDetailDTO>> queryEarlyWarningDetails(@Body Map<String, String> params);

    /**
     * 确认出门条
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carOutVoucher/saveConfirmResult")
    Observable<BaseResponse<Object>> saveConfirmResult(@Body Map<String, String> params);
}
