/*
 * Holds the context, activity, handler and WebView that InnerWebActivity passes in when it
 * registers this object as the page bridge "android". On API 17 and above, page scripts can call
 * only methods annotated @JavascriptInterface.
 */
package com.zenrilin.barriergate.app.base.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

/**
 * <pre>
 *     Description: 与html的交互类。在webview的init中加入这个类，在html中js代码调用的方法需要有@JavascriptInterface字眼
 * </pre>
 */
@SuppressLint("JavascriptInterface")
public class JavaScriptInterface {

    private Context mContext;
    private Activity mActivity;
    private Handler mHandler = null;
    private WebView mWebView =null;
    private int count = 0;

    public JavaScriptInterface(Context context, Handler handler, WebView webview, Activity activity) {
        mContext = context;
        mActivity = activity;
        mHandler = handler;
        mWebView = webview;
    }
}
