/*
 * Unchecked exception that carries a non-success response state code along with the server
 * message.
 */
package com.talralor.znlock.library.api;

/**
 * 接口返回的非成功状态
 */
public class ApiException extends RuntimeException {
    private final int state;

    public ApiException(int state, String message) {
        super(message);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
