/*
 * Hosts one full-screen WebView that opens a page whose URL and optional title come from the
 * launching Intent's "web_url" and "web_title" extras. initView reads the extras, sets up the
 * header and configures the WebView: JavaScript, zoom, DOM storage, an in-view page client and a
 * script bridge named "android". initData then loads the first page by posting to the WebView. The
 * header's back action walks the WebView history before closing the screen. onPause and onResume
 * switch JavaScript off and on and call the WebView's own onPause and onResume through reflection,
 * linked by the isOnPause flag, and onDestroy tears the WebView down.
 */
package com.zenrilin.barriergate.app.base.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.HeaderView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * @Description:程序内嵌 webact
 */
@SuppressLint("SetJavaScriptEnabled")
public class InnerWebActivity extends BaseActivity<BasePresenter> {

    private String mTitle = null;
    private String mUrl = null;
    private WebView mWebView = null;
    /**
     * Filled by initLoadUrlMethod with WebView.loadUrl(String, Map) found by reflection; stays
     * null if that lookup throws.
     */
    private Method mLoadUrl = null;
    private CookieManager cm = null;
    /**
     * Set only after the reflective onPause call succeeds, and cleared on resume or destroy, so
     * onResume resumes and reloads the page only after a matching pause.
     */
    private boolean isOnPause = false;
    private JavaScriptInterface javaScriptInterface;

    /**
     * Handed to JavaScriptInterface together with the WebView and this activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    @Override
    protected int getLayout() {
        return R.layout.base_act_webview_goback;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen only drives the WebView.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extras are read before the header and WebView are set up because initHeaderView
        // tests mTitle.
        mTitle = getIntent().getStringExtra("web_title");
        mUrl = getIntent().getStringExtra("web_url");
        initHeaderView(mRootView, mTitle);
        initWebView();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Visibility and title are taken from mTitle rather than the headerTitle argument; with an
     * empty title the header keeps its layout visibility. The click listener is attached in both
     * cases.
     */
    public void initHeaderView(View rootView, String headerTitle) {
        HeaderView baseHeaderView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        if (!TextUtils.isEmpty(mTitle)) {
            baseHeaderView.setVisibility(View.VISIBLE);
            baseHeaderView.setHeaderTitle(mTitle);
            baseHeaderView.setLeftType(1);
        }
        baseHeaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                // Back first pops WebView history. For example, after following two links it takes
                // two back clicks to return to the first page and a third to close the activity.
                if (type == HeaderView.CODE_WEB_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                } else if (type == HeaderView.CODE_RIGHT_TEXT) {
                    InnerWebActivity.this.finish();
                }
            }

        });
    }

    @Override
    protected void initData() {
        loadFirstPage();
    }


    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        mWebView = (WebView) this.findViewById(R.id.base_webview);
        WebSettings ws = null;
        if (mWebView != null) {
            ws = mWebView.getSettings();
        }
        if (ws != null) {
            //开启页面中JavaScript交互
            ws.setJavaScriptEnabled(true);
            //页面中的内容支持内置缩放机制
            ws.setBuiltInZoomControls(true);
            //内容是否自适应屏幕
            ws.setUseWideViewPort(true);
            //页面抽离方式
            ws.setLoadWithOverviewMode(true);
            //开启页面内的API存储功能
            ws.setDomStorageEnabled(true);
        }
        // On API 11 and up the on-screen zoom buttons are hidden through settings while pinch zoom
        // from setBuiltInZoomControls stays. Older versions fall back to getControlls, which hides
        // the zoom button container by reflection.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            if (ws != null) {
                ws.setDisplayZoomControls(false);
            }
        } else {
            getControlls();
        }
        // Removes the searchBoxJavaBridge_ object that some WebView versions expose to pages. The
        // NoSuchMethodError catch covers platforms where removeJavascriptInterface does not exist,
        // since it arrived in API 11.
        doSecurityControll();
        if (mWebView != null) {
            // MWebViewClient keeps link navigation inside this WebView, which is what gives the
            // header's back button history to walk.
            mWebView.setWebViewClient(new MWebViewClient());
        }
        initLoadUrlMethod();
        setCacheSettings();
        initWebviewHeight();
        // Page scripts reach this object as the global "android"; on API 17 and above only methods
        // annotated @JavascriptInterface are callable.
        javaScriptInterface = new JavaScriptInterface(this, mHandler, mWebView, this);
        mWebView.addJavascriptInterface(javaScriptInterface, "android");
    }


    /**
     * 初始化webview的高度
     */
    private void initWebviewHeight() {
        //屏幕宽
        int screenW;
        //屏幕高
        int screenH;

        // Sizes the WebView to the full display in pixels, replacing the MATCH_PARENT values. For
        // example, a 1080x1920 display gives lp.width 1080 and lp.height 1920. The params are
        // LinearLayout ones, so the WebView's parent is expected to be a LinearLayout.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        lp.width = screenW;
        lp.height = screenH;
        mWebView.setLayoutParams(lp);
    }

    private void getControlls() {
        if (mWebView == null) {
            return;
        }

        try {
            // getZoomButtonsController is looked up by name because it is not public WebView API.
            // Any failure, such as the method not existing, is swallowed and the zoom buttons stay
            // as they are.
            Method method = mWebView.getClass().getMethod("getZoomButtonsController");

            Object controller = method.invoke(mWebView, new Object[]{});

            ZoomButtonsController mZoomButtonsController = (ZoomButtonsController) controller;
            View zoomer = mZoomButtonsController.getContainer();
            zoomer.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void doSecurityControll() {
        try {
            if (mWebView != null) {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
        } catch (NoSuchMethodError e) {
        }
    }

    private void setCacheSettings() {
    }

    private void initLoadUrlMethod() {
        try {
            mLoadUrl = Class.forName("android.webkit.WebView").getMethod(
                    "loadUrl", String.class, Map.class);
        } catch (Exception e) {
        }
    }

    private void refresh() {
        // Reloads only when a URL was supplied.
        if (mWebView != null && mUrl != null) {
            mWebView.reload();
        }
    }

    private void loadFirstPage() {
        if (mWebView != null) {
            loadUrl();
        }
    }

    private void loadUrl() {
        // Posting defers the load until the WebView's message queue runs. mUrl is read when the
        // Runnable runs, not when it is posted.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(mUrl);
            }
        });
    }

    private final class MWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Calls the base class's hideLoading each time a page finishes.
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true keeps every followed link
            // inside this WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setJavaScriptEnabled(boolean enable) {
        if (mWebView != null) {
            WebSettings ws = mWebView.getSettings();
            if (ws != null) {
                ws.setJavaScriptEnabled(enable);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The order is hide, stop, then destroy. The field is nulled so that later calls such as
        // refresh or setJavaScriptEnabled find no view and do nothing.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
            isOnPause = false;
        }
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // JavaScript is switched off first so page scripts stop while the screen is paused.
            // WebView.onPause is then invoked by reflection, and isOnPause is set only if that
            // call succeeds.
            setJavaScriptEnabled(false);
            if (mWebView != null) {
                Method method = mWebView.getClass().getMethod("onPause");
                method.invoke(mWebView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // JavaScript is turned back on at every resume, but the WebView is resumed and
            // reloaded only after a recorded pause, so the first onResume after creation neither
            // resumes nor reloads.
            setJavaScriptEnabled(true);
            if (isOnPause) {
                if (mWebView != null) {
                    Method method = mWebView.getClass().getMethod("onResume");
                    method.invoke(mWebView, (Object[]) null);
                    mWebView.reload();
                }
                isOnPause = false;
            }
        } catch (Exception e) {
        }
    }
}
