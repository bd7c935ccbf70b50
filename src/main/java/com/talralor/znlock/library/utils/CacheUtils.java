/*
 * String key-value store backed by a private SharedPreferences file, reached through a lazily
 * created singleton.
 */
package com.talralor.znlock.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talralor.znlock.library.base.BaseApplication;

/**
 * 本地键值缓存
 */
public class CacheUtils {
    private static final String FILE_NAME = "zenrilin_cache";
    private static CacheUtils mInstance;

    public static CacheUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CacheUtils();
        }
        return mInstance;
    }

    /**
     * Looked up on every call through the application context, so no Activity is held.
     */
    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously, but the new value can be read from memory right
        // away.
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key returns an empty string instead of null.
        return sp().getString(key, "");
    }
}
