/*
 * Search bar on BaseSearchView that answers false to hiddenUntilInit, the opposite of SearchView's
 * true.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 常显的搜索栏（返回即离开页面），不自动弹出软键盘
 */
public class SearchViewHide extends BaseSearchView {

    public SearchViewHide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hiddenUntilInit() {
        return false;
    }
}
