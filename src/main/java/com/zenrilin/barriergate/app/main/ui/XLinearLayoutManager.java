/*
 * Adds nothing to RecyclerViewNoBugLinearLayoutManager; it only passes the context, orientation
 * and reverse-layout flag through, which gives the message list a layout manager type of its own.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.content.Context;

import com.zenrilin.barriergate.app.base.util.RecyclerViewNoBugLinearLayoutManager;

/**
 * 消息列表用的 LinearLayoutManager：与 RecyclerViewNoBugLinearLayoutManager 相同（刷新时不因数据不同步而崩溃）
 */
public class XLinearLayoutManager extends RecyclerViewNoBugLinearLayoutManager {

    public XLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
