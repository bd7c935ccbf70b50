/*
 * Adds nothing to SearchView, so it keeps the true hiddenUntilInit answer.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 工单搜索栏
 */
public class SearchView2 extends SearchView {

    public SearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
