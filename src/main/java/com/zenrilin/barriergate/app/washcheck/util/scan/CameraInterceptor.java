/*
 * Adds the headers each request through this OkHttp interceptor needs: JSON content type and
 * accept, and an Authorization value of "APPCODE " followed by the cached setting. The setting is
 * read again on every request, so a changed value applies to the next call.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

import com.talralor.znlock.library.utils.CacheUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * VIN码识别接口的请求头：json 格式及接口市场的 APPCODE（取自设置项 "vin_appcode"）
 */
public class CameraInterceptor implements Interceptor {

    /** 设置项：VIN码识别接口的 APPCODE */
    public static final String APPCODE_KEY = "vin_appcode";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .header("Authorization", "APPCODE " + CacheUtils.getInstance().getString(APPCODE_KEY))
                .build();
        return chain.proceed(request);
    }
}
