/* Stand-in for the com.scwang.smartrefresh pull-to-refresh library (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child. Pulling down while the content is scrolled to its top moves the content down
 * (revealing the header above it); releasing past the header height, or calling autoRefresh(), starts a
 * refresh and calls the OnRefreshListener. finishRefresh() puts the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;

    private View headerView;
    private OnRefreshListener listener;
    private boolean refreshing, dragging;
    private int dragOffset;
    private float downY;
    private int[] primaryColorIds;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (headerCreator != null) {
            RefreshHeader header = headerCreator.createRefreshHeader(context, this);
            View view = header == null ? null : header.getView();
            if (view != null) {
                headerView = view;
                addView(view, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                applyColors();
            }
        }
    }

    /** Installs the creator that makes the header of every refresh layout created later. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The header jumps straight to its refreshing position on the next frame with no pull-down
     * animation, unlike the library's autoRefresh, which animates the header open.
     */
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        // posted: screens call autoRefresh() before they set the listener
        post(new Runnable() {
            @Override public void run() {
                refreshing = false;
                startRefresh();
            }
        });
        return true;
    }

    /**
     * The content snaps back at once with no delay or closing animation, unlike the library's
     * finishRefresh, which animates the header shut.
     */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        dragging = false;
        dragOffset = 0;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        // Only the first colour id is used, as the header's background colour. The library also
        // passes the colours on to its header and footer, where the second colour serves as the
        // accent colour.
        primaryColorIds = primaryColorId;
        applyColors();
        return this;
    }

    private void applyColors() {
        if (headerView != null && primaryColorIds != null && primaryColorIds.length > 0) {
            try {
                headerView.setBackgroundColor(ContextCompat.getColor(getContext(), primaryColorIds[0]));
            } catch (Resources.NotFoundException ignored) {
                // an unknown colour leaves the header's own background
            }
        }
    }

    private void startRefresh() {
        refreshing = true;
        dragging = false;
        requestLayout();
        if (listener != null) listener.onRefresh(this);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    private int headerHeight() { return headerView == null ? 0 : headerView.getMeasuredHeight(); }

    private int triggerDistance() {
        int h = headerHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int currentOffset() { return dragging ? dragOffset : refreshing ? headerHeight() : 0; }

    // ---- pulling ----
    private boolean canPull(float y) {
        View content = content();
        return !refreshing && y - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY())) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || canPull(ev.getY())) {
                    dragging = true;
                    dragOffset = Math.max(0, (int) ((ev.getY() - downY) / 2));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && dragOffset >= triggerDistance();
                    dragging = false;
                    dragOffset = 0;
                    if (far) startRefresh(); else requestLayout();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- layout ----
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != headerView) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                w = Math.max(w, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                h = Math.max(h, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = currentOffset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + offset;
            if (child == headerView) top = getPaddingTop() + offset - child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
