/*
 * Builds a Retrofit client for a VIN-recognition HTTP service and sends an image to it. The
 * constructor sets up OkHttp with 30-second timeouts and a CameraInterceptor, takes the base URL
 * from a cached setting or falls back to HOST, and creates the CameraService proxy. getVinCode
 * posts the base64 image under the key "image" and delivers the result asynchronously to the given
 * callback. The addParams overloads collect values in mParams, which getJson() turns into a JSON
 * request body. getVinCode does not read mParams.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

import android.text.TextUtils;
import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.talralor.znlock.library.utils.CacheUtils;
import com.talralor.znlock.library.utils.L;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CameraApi {
    private static final String TAG = "CameraApi";
    //请求的接口网络地址
    public static final String HOST = "https://vin.market.alicloudapi.com/api/";
    /** 设置项：接口网络地址，为空时用 HOST */
    public static final String HOST_KEY = "vin_api_host";
    /**
     * This is an instance field, so it starts null in every new object and the client is built on
     * every construction.
     */
    protected Retrofit cameraRetrofit ;

    private CameraService service;
    //默认的网络服务请求超时时长
    private final int DEFAULT_TIMEOUT = 30;
    //请求的参数
    protected Map<String, String> mParams;

    /**
     * 构造函数
     */
    public CameraApi() {
        mParams = new HashMap<>();

        if (cameraRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            //设置网络服务的超时时长
            builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new CameraInterceptor());//添加拦截器
            OkHttpClient client = builder.build();
            //Retrofit对网络请求进行了封装
            cameraRetrofit = new Retrofit.Builder()
                    //网络服务根路径，后面的服务接口是从这路径后链接
                    .baseUrl(TextUtils.isEmpty(CacheUtils.getInstance().getString(HOST_KEY)) ? HOST : CacheUtils.getInstance().getString(HOST_KEY))
                    .client(client)
                    //设置服务接收数据的转换工厂
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RXJava2
                    .build();
            //创建一个服务
            service = cameraRetrofit.create(CameraService.class);
        }
    }

    /**
     * 识别图片中的VIN码
     */
    public void getVinCode(String base64, Callback<VinCode> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("image", base64);
        // enqueue returns at once. The callback later receives either the HTTP response or the
        // transport failure.
        service.getVinCode(params).enqueue(callback);
    }

    /**
     * 请求参数：单个
     */
    protected void addParams(String key, String value) {
        // An empty key is logged and dropped, but a null value under a valid key is still stored.
        // The numeric overloads below do not check the key.
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "the key is null");
            return;
        }
        mParams.put(key, value);
    }

    /**
     * 请求参数：单个
     */
    protected void addParams(String key, int value) {
        // Numbers are stored as their decimal text, for example 3 becomes "3" and 1.5f becomes
        // "1.5".
        mParams.put(key, String.valueOf(value));
    }

    /**
     * 请求参数：单个
     */
    protected void addParams(String key, long value) {
        mParams.put(key, String.valueOf(value));
    }

    /**
     * 请求参数：单个
     */
    protected void addParams(String key, float value) {
        mParams.put(key, String.valueOf(value));
    }


    /**
     * 请求参数：集合
     */
    protected void addParams(Map<String, String> params) {
        if (params == null) {
            Log.e(TAG, "the map is null");
            return;
        }
        // Keys already present are overwritten by the values from the given map.
        mParams.putAll(params);
    }

    /**
     * 上传参数 返回json格式
     */
    protected RequestBody getJson(String json) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        L.i("上传参数:" + json);
        return requestBody;
    }

    /**
     * 上传参数 返回json格式
     */
    protected RequestBody getJson() {
        //上传参数以json的格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new JSONObject(mParams).toString());
        // The map is serialised a second time for the log. The text matches the body, because
        // mParams is not changed in between.
        L.i("上传参数:" + new JSONObject(mParams).toString());
        return requestBody;
    }
}
