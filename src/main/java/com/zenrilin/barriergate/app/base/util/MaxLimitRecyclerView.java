/*
 * Caps a RecyclerView's measured width and height at pixel values read from the
 * MaxLimitRecyclerView styleable attributes. Every constructor funnels into the attribute reader,
 * and onMeasure lets the normal measurement run first and then clips its result.
 */
package com.zenrilin.barriergate.app.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zenrilin.barriergate.app.R;

public class MaxLimitRecyclerView extends RecyclerView {
    // negative means no limit
    private int mMaxWidth = -1;
    private int mMaxHeight = -1;

    public MaxLimitRecyclerView(Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the caps once at construction; a view built in code without attrs keeps both caps
        // at -1, so no cap applies.
        inti(attrs);
    }

    private void inti(AttributeSet attrs) {
        if(getContext() != null && attrs != null ){
            TypedArray ta = null;
            try {
                ta = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
                // index 0: max height
                if (ta.hasValue(0)) {
                    // The dimension is converted to whole pixels; any exception is caught and
                    // printed, which leaves a cap that was not yet read at -1.
                    mMaxHeight = ta.getDimensionPixelOffset(0, -1);
                }
                // index 1: max width
                if (ta.hasValue(1)) {
                    mMaxWidth = ta.getDimensionPixelOffset(1, -1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if(ta != null){
                    // Runs in finally, so the TypedArray is recycled even after an exception.
                    ta.recycle();
                }
            }

        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measurement must run first, because the clipping below reads the size that
        // super.onMeasure stored.
        super.onMeasure(widthSpec, heightSpec);
        boolean isLimit = (mMaxHeight >= 0 || mMaxWidth >= 0)?true:false;
        if(isLimit){
            int measuredHeight = getMeasuredHeight();
            int measuredWidth = getMeasuredWidth();
            // Each side is clipped only when its cap is set and exceeded. With a height cap of 500
            // px, a measured height of 800 becomes 500 and 300 stays 300.
            measuredHeight = mMaxHeight >= 0 && getMeasuredHeight() > mMaxHeight?mMaxHeight:measuredHeight;
            measuredWidth = mMaxWidth >= 0 && getMeasuredWidth() > mMaxWidth?mMaxWidth:measuredWidth;
            // Overwrites the size stored by super.onMeasure with the clipped values.
            setMeasuredDimension(measuredWidth,measuredHeight);
        }
    }
}
