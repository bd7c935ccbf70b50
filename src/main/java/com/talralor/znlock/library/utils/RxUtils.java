/*
 * Provides one transformer that moves a response stream to the main thread and turns each envelope
 * into data, completion or an error.
 */
package com.talralor.znlock.library.utils;

import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.api.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * 统一处理接口返回：成功时发出 data（只发一次，随后 complete；data 为空时只 complete），
 * 失败时发出 ApiException，登录失效时通知所有页面登出
 */
public class RxUtils {

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                // Switching to the main thread before concatMap means the logout notification
                // below and all downstream callbacks run on the UI thread.
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .concatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResponse<T> response) {
                                if (response.isSuccess()) {
                                    // RxJava 2 does not allow null items, so a successful response
                                    // without data becomes an empty stream instead of
                                    // onNext(null).
                                    if (response.getData() == null) {
                                        return Observable.<T>empty();
                                    }
                                    return Observable.<T>just(response.getData());
                                }
                                // State 600 first broadcasts logout with the server message and
                                // then still errors, so the caller's subscriber stops. For
                                // example, state 600 triggers both a logout and ApiException(600,
                                // msg).
                                if (response.getState() == BaseResponse.INVALID_TOKEN) {
                                    StateEventListener.getInstance().logout(response.getMessage());
                                }
                                // Any other non-200 state, such as 500, becomes an ApiException
                                // holding that state.
                                return Observable.<T>error(new ApiException(response.getState(), response.getMessage()));
                            }
                        });
            }
        };
    }
}
