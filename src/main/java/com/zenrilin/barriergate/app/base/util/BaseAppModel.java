/*
 * Base class for network models. Each instance builds one OkHttp client and one Retrofit with
 * 30-second timeouts and a header interceptor, and collects request fields in mParams, which
 * getJson turns into a JSON body. getPresent caches one instance per subclass in a static map, so
 * calls on that model share its mParams. reset drops the cache, so the next getPresent builds a
 * fresh Retrofit against the current host. toSubscribe delivers results on the Android main
 * thread.
 */
package com.zenrilin.barriergate.app.base.util;

import android.text.TextUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.talralor.znlock.library.api.Api;
import com.talralor.znlock.library.utils.L;
import com.zenrilin.barriergate.app.login.UserUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Model 基类：Retrofit（地址取自 Api.getHost()），请求头带登录令牌，请求参数 mParams
 */
public class BaseAppModel {
    private static final String TAG = "BaseAppModel";
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_APP_ID = "appId";
    //默认的网络服务请求超时时长
    private static final int DEFAULT_TIMEOUT = 30;
    /**
     * Keyed by concrete subclass. It is only touched inside the synchronized static methods, which
     * lock on the class.
     */
    private static final Map<Class<?>, BaseAppModel> PRESENTS = new HashMap<>();

    protected Retrofit retrofit;
    //请求的参数
    protected Map<String, String> mParams = new HashMap<>();

    /**
     * Runs once per cached model, so the host read here stays fixed until reset is called.
     */
    public BaseAppModel() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor runs on every request, so appId is always sent. The
                        // token header is added only while a token exists, so requests made before
                        // login carry appId alone.
                        Request.Builder builder = chain.request().newBuilder()
                                .header(HEADER_APP_ID, Api.APP_ID);
                        String token = UserUtil.getUserToken();
                        if (!TextUtils.isEmpty(token)) {
                            builder.header(HEADER_TOKEN, token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.getHost())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // 异步执行：请求体在订阅时（主线程）生成，共用的 mParams 不会被下一个请求提前清空
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }

    /**
     * 每个 Model 一个实例
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends BaseAppModel> T getPresent(Class<T> cls) {
        BaseAppModel model = PRESENTS.get(cls);
        if (model == null) {
            try {
                // newInstance needs an accessible no-argument constructor. Any reflection failure
                // is rethrown as IllegalStateException.
                model = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            PRESENTS.put(cls, model);
        }
        return (T) model;
    }

    /**
     * 切换服务器地址后重新创建各 Model
     */
    public static synchronized void reset() {
        PRESENTS.clear();
    }

    protected void addParams(String key, String value) {
        // Only the key is checked, and a duplicate key overwrites the earlier value.
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "the key is null");
            return;
        }
        mParams.put(key, value);
    }

    protected void addParams(String key, int value) {
        // Numbers are stored as their String.valueOf text, so the JSON body carries them as
        // strings; for example, 3 becomes "3" and 1.5f becomes "1.5".
        mParams.put(key, String.valueOf(value));
    }

    protected void addParams(String key, long value) {
        mParams.put(key, String.valueOf(value));
    }

    protected void addParams(String key, float value) {
        mParams.put(key, String.valueOf(value));
    }

    /**
     * 上传参数 返回json格式
     */
    protected RequestBody getJson() {
        // Serializes mParams as it is at call time, so later addParams calls do not change a body
        // already built.
        String json = new JSONObject(mParams).toString();
        L.i("上传参数:" + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    protected <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // Only observation moves to the main thread; the async call adapter decides where the call
        // itself runs.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
