/*
 * Generic event that carries an int code and a typed content object.
 */
package com.talralor.znlock.library.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述：事件基类
 */
public class BaseEvents<T> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCode {
    }

    //发出通知
    public static final int TAP = 1;
    public static final int WASHTYPE = 3;
    public static final int OTHER = 21;

    /**
     * The factory sets only content, so code stays 0 until it is assigned.
     */
    public static <O> BaseEvents<O> setContent(O o) {
        BaseEvents<O> event = new BaseEvents<O>();
        event.content = o;
        return event;
    }

    /**
     * This method's own T hides the class's T, so the caller picks the type, and a wrong type
     * shows up as a ClassCastException where the result is assigned.
     */
    public <T> T getContent() {
        return (T) content;
    }

    public int code;
    public T content;

}
