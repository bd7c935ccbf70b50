/*
 * Search bar that answers true to the base class's hiddenUntilInit hook and otherwise behaves
 * exactly as BaseSearchView.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表页搜索栏，点击头部搜索图标后 init() 打开
 */
public class SearchView extends BaseSearchView {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hiddenUntilInit() {
        return true;
    }
}
