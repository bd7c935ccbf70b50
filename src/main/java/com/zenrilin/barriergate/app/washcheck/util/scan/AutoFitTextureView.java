/*
 * A TextureView that narrows its measured size to a caller-set width-to-height ratio.
 * setAspectRatio stores the ratio and requests a layout pass. onMeasure then fits the largest box
 * of that ratio into the offered space, unless full-screen mode is on or no ratio has been set.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    private int mRatioWidth;
    private int mRatioHeight;
    private boolean mFullScreen;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRatioWidth = 0;
        mRatioHeight = 0;
        mFullScreen = false;
    }

    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    /**
     * No layout is requested here, so the new mode takes effect only at the next measure pass.
     */
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    /**
     * Fits the view into the measured space while keeping the set aspect ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFullScreen) {
            return;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // A zero in either part of the ratio means no ratio, so the view takes the whole offered
        // size.
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
            return;
        }
        // With 1080x1920 offered and a 3:4 ratio, 1920*3/4 = 1440 exceeds 1080, so the view
        // becomes 1080 wide and 1080*4/3 = 1440 tall. Integer division truncates any fraction.
        if (width < height * mRatioWidth / mRatioHeight) {
            setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
        } else {
            setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
        }
    }
}
