/*
 * Adds spacing around RecyclerView items and paints that spacing with a light grey fill.
 * getItemOffsets reserves a bottom gap and uneven side gaps for views of one view type,
 * alternating by even or odd position. onDraw acts only under a GridLayoutManager with exactly two
 * spans, and paints strips below each visible child and to its right, plus for even positions to
 * its left.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size in pixels. Halves use integer division, so an odd space such as 15 gives 7 on the
     * inner side.
     */
    private int space;
    Paint mPaint;

    public SpaceItemDecoration(int space) {
        this.space = space;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xffededed);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Only views whose view type equals HORIZONTAL get offsets; other views keep zero insets.
        // With space 20, position 4 gets left 20, right 10, bottom 20, and position 5 gets left
        // 10, right 20, so two neighbours meet at a 20 gap.
        if (parent.getLayoutManager().getItemViewType(view) == HORIZONTAL) {
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = space / 2;
                outRect.left = space;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }

    }

    private static final int HORIZONTAL = 0x163;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The save and restore pair returns the canvas to its prior state whether or not anything
        // was drawn.
        c.save();
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if (spanCount == 2) {
                draw(c, parent);
            }
        }
        c.restore();
    }

    private void draw(Canvas c, RecyclerView parent) {
        View child;
        RecyclerView.LayoutParams params;

        //水平
        int childCount = parent.getChildCount();
        int left;
        int right;
        int top;
        int bottom;
        for (int i= 0;i<childCount;i++) {
            child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();

            left = child.getLeft();
            right = child.getRight();
            top = child.getBottom() + params.bottomMargin;
            bottom = top + space;
            if (mPaint != null)
            c.drawRect(left, top, right, bottom, mPaint);

            // Even positions also get a strip from the parent's left edge up to the child, which
            // covers the outer left gap.
            if (parent.getChildLayoutPosition(child) % 2 == 0) {
                left = 0;
                top = child.getTop() ;
                right = child.getLeft();
                bottom = child.getBottom()+ space;
                c.drawRect(left, top, right, bottom, mPaint);
            }

            top = child.getTop();
            bottom = child.getBottom() + space;
            left = child.getRight() + params.rightMargin;
            right = left + space;
            if (mPaint != null)
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
