package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * 工单搜索栏
 */
public class SearchView2 extends BaseSearchView {

    public interface OnSearchClickListener {
        void onSearchClick(Editable text);
    }

    private OnSearchClickListener onSearchClickListener;

    public SearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    @Override
    protected boolean hiddenUntilInit() {
        return true;
    }

    @Override
    protected void onSearch(Editable text) {
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearchClick(text);
        }
    }
}
