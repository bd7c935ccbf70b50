/*
 * Generic envelope that each API response is deserialized into; RxUtils.handleResult unwraps it by
 * its state.
 */
package com.talralor.znlock.library.api;

/**
 * 接口返回的统一外壳：state 为状态码，message 为提示信息，data 为数据
 */
public class BaseResponse<T> {
    /** 成功 */
    public static final int SUCCESS = 200;
    /** 登录失效 */
    public static final int INVALID_TOKEN = 600;

    private int state;
    private String message;
    private T data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Only exactly 200 counts as success; 600 and every other code, including 0 when state is
     * absent, is a failure.
     */
    public boolean isSuccess() {
        return state == SUCCESS;
    }
}
