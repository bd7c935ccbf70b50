/*
 * LinearLayoutManager whose layout pass catches IndexOutOfBoundsException thrown by the superclass
 * and logs the message instead of letting the exception escape.
 */
package com.zenrilin.barriergate.app.base.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talralor.znlock.library.utils.L;

/**
 * 吞掉 RecyclerView 数据变化与布局不同步时抛出的 IndexOutOfBoundsException（Inconsistency detected）
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            L.e("RecyclerView", "onLayoutChildren: " + e.getMessage());
        }
    }
}
