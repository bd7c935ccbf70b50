/*
 * Retrofit declarations of the two user endpoints. Each posts its parameter map as a JSON body and
 * answers with a BaseResponse wrapper, whose payload LoginModel unwraps.
 */
package com.zenrilin.barriergate.app.login;

import com.talralor.znlock.library.api.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginService {
    /**
     * 登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("appapi/userapi/login")
    Observable<BaseResponse<LoginDTO>> login(@Body Map<String, String> params);

    /**
     * 修改密码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("appapi/userapi/updatepassword")
    Observable<BaseResponse<Object>> updatePassword(@Body Map<String, String> params);
}
