package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * 商品搜索栏
 */
public class SearchView3 extends BaseSearchView {

    public interface OnSearchClickListener {
        void onSearchClick(Editable text);
    }

    private OnSearchClickListener onSearchClickListener;

    public SearchView3(Context context, AttributeSet attrs) {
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
