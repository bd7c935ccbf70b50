/*
 * Declares the Retrofit endpoints for the message list, one message's picture, one message's
 * detail and the newest app version. Each method POSTs a string-to-string map as the JSON body and
 * returns an RxJava Observable that wraps the reply in BaseResponse. No request is sent until that
 * Observable is subscribed.
 */
package com.zenrilin.barriergate.app.main;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.barrier.dto.MessageDTO;
import com.zenrilin.barriergate.app.barrier.dto.MessageDetailDTO;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The paths are relative, so they resolve against the base URL of whichever Retrofit instance
 * creates this interface.
 */
public interface MainService {
    /**
     * 消息列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("appapi/messageapi/selectmessagelist")
    Observable<BaseResponse<MessageDTO>> getMessageList(@Body Map<String, String> params);

    /**
     * 消息图片
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("appapi/messageapi/getmessagepic")
    Observable<BaseResponse<String>> getMessagePic(@Body Map<String, String> params);

    /**
     * 消息详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("appapi/messageapi/getmessagedetail")
    Observable<BaseResponse<MessageDetailDTO>> getMessageInfo(@Body Map<String, String> params);

    /**
     * 最新版本
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("appapi/versionapi/getnewversion")
    Observable<BaseResponse<VersionDTO>> getNewVersion(@Body Map<String, String> params);
}
