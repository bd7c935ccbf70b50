/*
 * Static logging shortcuts over android.util.Log; the one-argument forms use a fixed tag.
 */
package com.talralor.znlock.library.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "zenrilin";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null", because Log throws on a null
        // message.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
