package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * 常显的搜索栏（返回即离开页面），不自动弹出软键盘
 */
public class SearchViewHide extends BaseSearchView {

    public interface OnSearchClickListener {
        void onSearchClick(Editable text);
    }

    private OnSearchClickListener onSearchClickListener;

    public SearchViewHide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    @Override
    protected boolean hiddenUntilInit() {
        return false;
    }

    @Override
    protected void onSearch(Editable text) {
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearchClick(text);
        }
    }
}
