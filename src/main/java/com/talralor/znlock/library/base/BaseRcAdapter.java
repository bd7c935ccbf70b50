/*
 * Single-type list adapter that adds paging and placeholder states to BaseQuickAdapter, with a
 * configurable first page number. updateData takes each page plus the server total: the first page
 * replaces the data, later pages append, and the total decides between the empty view and ending
 * load-more. showError chooses between a load-more failure state and a full error view depending
 * on which page failed. The error text carries a tap-to-retry listener.
 */
package com.talralor.znlock.library.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.R;

import java.util.List;

public abstract class BaseRcAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private View errorView;
    private View emptyView;
    private String errorInfo = "";
    private int errorImgRes = 0;
    private AgainLoadListener emptyAgainLoadListener = null;

    public boolean loadFail;

    public BaseRcAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * First page number used by updateData and showError. It is 1 unless the three-argument
     * constructor sets it.
     */
    private int pageBegin = 1;

    public BaseRcAdapter(@LayoutRes int layoutResId, @Nullable List<T> data, int pageBegin) {
        super(layoutResId, data);
        this.pageBegin  =pageBegin;
    }

    public void setEmptyViewContent(Context mContext, String errorInfo, int errorImgRes,
                                    AgainLoadListener emptyAgainLoadListener) {
        this.errorInfo = errorInfo;
        this.errorImgRes = errorImgRes;
        this.emptyAgainLoadListener = emptyAgainLoadListener;
        this.mContext = mContext;
    }

    public void showError(Context context, int nextPage,
                          AgainLoadListener emptyAgainLoadListener) {

        // With pageBegin 1, a failed request for page 2 or later keeps the loaded items and shows
        // the load-more failure state. A failed page 1 replaces the content with the error view.
        if (nextPage > pageBegin) {
            loadFail = true;
            loadMoreFail();
        } else {
            showError(context, emptyAgainLoadListener);
        }

    }
    public void showError(Context context,
                          AgainLoadListener emptyAgainLoadListener) {

        // A fresh view is inflated on every call, replacing any earlier one.
        errorView = LayoutInflater.from(context).inflate(R.layout.view_error,null);

        TextView errorInfo = (TextView) errorView.findViewById(R.id.error_info);
        String text = errorInfo.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Colours characters 16 to 20 of the layout's text. setSpan throws
        // IndexOutOfBoundsException if that text is shorter than 21 characters.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_55d9c9)),
                16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        errorInfo.setText(spannableString);
        errorView.findViewById(R.id.error_info)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls the listener passed to this method, not the one stored by
                        // setEmptyViewContent.
                        if (emptyAgainLoadListener != null) {
                            emptyAgainLoadListener.againLoad();
                        }
                    }
                });
        setEmptyView(errorView);

    }

    /**
     * The image and text come from the values stored by setEmptyViewContent and are read again on
     * each call.
     */
    public void showEmpty(Context context) {
        loadMoreFail();
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_null,null);
        ImageView errorImg = emptyView.findViewById(R.id.error_img);
        errorImg.setImageResource(errorImgRes);
        TextView errorInfo = (TextView) emptyView.findViewById(R.id.error_info);
        errorInfo.setText(this.errorInfo);
        setEmptyView(emptyView);
    }

    /**
     * 更新数据
     */
    public void updateData(Context context, int total,  int page, List<T> data,boolean retry) {
        removeAllFooterView();
        // Example with pageBegin 0: page 0 replaces the list and enables load-more, and page 1
        // appends. A page number below pageBegin also takes the append branch.
        if (page == pageBegin) {
            //第一次请求  更新数据，同时加载事件
            setEnableLoadMore(true);
            setNewData(data);
        } else {
            //加载更多
            loadFail = false;
            addData(data);
            loadMoreComplete();
        }
        // A total of 0 always shows the empty view. Otherwise load-more ends once the accumulated
        // size equals total; for example, 30 items in pages of 10 end after the third page. A size
        // that goes past total never matches.
        if (total == 0) {
            showEmpty(context);
        } else if (total == getData().size()) {
            setEnableLoadMore(false);
            loadMoreEnd();
        }

    }

    public void updateData(Context context, int total, int page, List<T> data) {
        updateData( context, total, page, data,false);
    }
    /**
     * 展示底部布局
     */
    public void showBottom(Context context, @LayoutRes int layout) {
        View bottom = LayoutInflater.from(context).inflate(layout, null);
        // Removed by the next updateData call, which clears all footers before applying data.
        addFooterView(bottom);
        setEnableLoadMore(false);
    }

    public interface AgainLoadListener {
        void againLoad();
    }
}
