/*
 * Multi-type list adapter that adds paging and empty/error states to BaseMultiItemQuickAdapter.
 * Callers pass each page to updateData together with the server total. The first page replaces the
 * data and later pages append, and the total decides whether to show the empty view or end
 * load-more. showError and showEmpty replace the adapter's empty view with an inflated placeholder
 * layout.
 */
package com.talralor.znlock.library.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talralor.znlock.library.R;

import java.util.List;

public abstract class BaseMultiItemRcAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K>{
    private View errorView;
    private View emptyView;
    private String emptyContent = "当前页面暂无数据";
    private String emptyTitle = "暂无数据";
    private BaseMultiItemRcAdapter.AgainLoadListener emptyAgainLoadListener = null;
    /**
     * Set to true by showError and reset to false when a later page is appended in updateData.
     */
    public boolean loadFail;

    public BaseMultiItemRcAdapter(List<T> data) {
        super(data);
    }

    /**
     * Also replaces the adapter's mContext with the given context.
     */
    public void setEmptyViewContent(Context mContext, String emptyTitle, String emptyContent, BaseMultiItemRcAdapter.AgainLoadListener emptyAgainLoadListener) {
        this.emptyTitle = emptyTitle;
        this.emptyContent = emptyContent;
        this.emptyAgainLoadListener = emptyAgainLoadListener;
        this.mContext = mContext;
    }

    public void setEmptyViewContent(Context mContext, String emptyContent) {
        this.emptyContent = emptyContent;
        this.mContext = mContext;
    }
    public void showError(Context context, BaseMultiItemRcAdapter.AgainLoadListener emptyAgainLoadListener) {
        // The error view is inflated once and then reused; loadFail and loadMoreFail are set on
        // every call.
        loadFail = true;
        loadMoreFail();
        if (errorView == null) {
            errorView = LayoutInflater.from(context).inflate(R.layout.view_null,null);
            ImageView errorImg = errorView.findViewById(R.id.error_img);
        }
        setEmptyView(errorView);
    }
    public void showEmpty(Context context) {
        // The layout and the emptyContent text are applied only on the first call. Later calls
        // reuse the same view, so emptyContent set after that is not shown, and loadMoreFail runs
        // only on that first call.
        if (emptyView == null) {
            loadMoreFail();
            emptyView = LayoutInflater.from(context).inflate(R.layout.view_null,null);
            ImageView errorImg = emptyView.findViewById(R.id.error_img);
            TextView errorInfo = (TextView) emptyView.findViewById(R.id.error_info);
            errorInfo.setText(emptyContent);
        }
        setEmptyView(emptyView);
    }
    public void updateData(Context context, int total, int page, List<T> data, boolean retry) {
        removeAllFooterView();
        // Paging here starts at 1. Page 1 replaces the list and any other page number appends.
        if (page == 1) {
            //第一次请求  更新数据，同时加载事件
            setEnableLoadMore(true);
            setNewData(data);
        } else {
            //加载更多
            loadFail = false;
            addData(data);
            loadMoreComplete();
        }
        // Example: with total 25 and pages of 10, the sizes are 10, 20 and 25. Only after the
        // third page does the size equal total, which disables load-more and marks the end.
        if (total == 0) {
            showEmpty(context);
        } else if (total == getData().size()) {
            setEnableLoadMore(false);
            loadMoreEnd();
        }
    }

    public void updateData(Context context, int total, int page, List<T> data) {
        updateData(context, total, page, data, false);
    }

    /**
     * 展示底部布局
     */
    public void showBottom(Context context, @LayoutRes int layout) {
        View bottom = LayoutInflater.from(context).inflate(layout, null);
        // The footer stays only until the next updateData, which removes all footers first.
        addFooterView(bottom);
        setEnableLoadMore(false);
    }
    public interface AgainLoadListener {
        void againLoad();
    }
}
