/*
 * Base activity for a page built around a WebView. After super.onCreate it takes the views from
 * the abstract getters, makes the close view finish the activity, and sets the WebView up for
 * JavaScript, single-column layout, overview scaling and zoom.
 */
package com.talralor.znlock.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 类描述：通用显示页面
 */
public abstract class BaseWebActivity<T extends BasePresenter> extends BaseActivity<T> {
    protected WebView webview;
    protected View textViewClose;
    protected ProgressBar progressbar;
    private String webTitle;

    protected abstract String getUrl();

    protected abstract WebView getWebview();

    protected abstract View getTextViewClose();

    protected abstract ProgressBar getProgressbar();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listener and settings below, because they use the fields that init
        // fills, so the getters must return non-null views at this point.
        init();
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings websetting = webview.getSettings();
        websetting.setJavaScriptEnabled(true);
        websetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将图片调整到适合webview的大小
        websetting.setLoadWithOverviewMode(true);
        websetting.setSupportZoom(true);  //设置是否支持变焦
        // Together with setLoadWithOverviewMode, a wide viewport lets a page zoom out to fit the
        // screen width.
        websetting.setUseWideViewPort(true);
        websetting.setBuiltInZoomControls(true);
    }

    private void init() {
        webview = getWebview();
        progressbar = getProgressbar();
        textViewClose = getTextViewClose();
    }
}
