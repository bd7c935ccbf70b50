/*
 * Resolves the server base URL from the cached host setting, falling back to the built-in default
 * address.
 */
package com.talralor.znlock.library.api;

import android.text.TextUtils;

import com.talralor.znlock.library.utils.CacheUtils;

/**
 * 服务器地址：设置项 "zenrilin_host" 不为空时用它，否则用正式地址
 */
public class Api {
    public static String APP_ID = "zenrilin";
    /** 设置项：服务器地址 */
    public static final String HOST_KEY = "zenrilin_host";
    public static final String DEFAULT_HOST = "https://api.zenrilin.com/";

    public static String getHost() {
        String host = CacheUtils.getInstance().getString(HOST_KEY);
        if (TextUtils.isEmpty(host)) {
            return DEFAULT_HOST;
        }
        if (!host.startsWith("http")) {
            host = "http://" + host;
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
