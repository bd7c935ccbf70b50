package com.zenrilin.barriergate.app.washcheck.util.scan;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * VIN码识别接口（相对 CameraApi.HOST）
 */
public interface CameraService {

    /**
     * 识别图片中的VIN码
     * @param params image：图片的base64编码
     */
    @POST("vin")
    Call<VinCode> getVinCode(@Body Map<String, String> params);
}
