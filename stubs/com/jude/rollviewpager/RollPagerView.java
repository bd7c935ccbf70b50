/* Stand-in for the com.jude.rollviewpager banner library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.IconHintView;

/**
 * A ViewGroup hosting a {@link ViewPager} with an optional page-indicator strip along its bottom
 * edge. Page changes update the indicator and are reported to the {@link RollPagerChangeListener}.
 */
public class RollPagerView extends RelativeLayout {

    /** Told the new position whenever a page becomes selected. */
    public interface RollPagerChangeListener {
        void onChangeListener(int position);
    }

    private ViewPager viewPager;
    private IconHintView hintView;
    private int hintGravity = Gravity.CENTER;
    private int[] hintPadding = new int[4];
    private RollPagerChangeListener rollPagerChangeListener;

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
                if (rollPagerChangeListener != null) {
                    rollPagerChangeListener.onChangeListener(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Sets the page adapter and resizes the indicator to its page count. */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        refreshHint();
    }

    /** Replaces the indicator strip; null removes it. */
    public void setHintView(IconHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(hintView, lp);
            hintView.setPadding(hintPadding[0], hintPadding[1], hintPadding[2], hintPadding[3]);
            refreshHint();
        }
    }

    /** Padding (px) around the indicator dots. */
    public void setHintPadding(int left, int top, int right, int bottom) {
        hintPadding = new int[]{left, top, right, bottom};
        if (hintView != null) {
            hintView.setPadding(left, top, right, bottom);
        }
    }

    /** Horizontal placement of the indicator dots (e.g. Gravity.RIGHT). */
    @Override
    public void setGravity(int gravity) {
        hintGravity = gravity;
        if (hintView != null) {
            hintView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
    }

    public void setRollPagerChangeListener(RollPagerChangeListener listener) {
        this.rollPagerChangeListener = listener;
    }

    private void refreshHint() {
        if (hintView == null || viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        hintView.initView(adapter == null ? 0 : adapter.getCount(), hintGravity);
        hintView.setCurrent(viewPager.getCurrentItem());
    }
}
