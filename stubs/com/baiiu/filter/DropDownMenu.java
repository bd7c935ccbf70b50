/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip of menu titles above the content. Tapping a tab opens that menu's drop-down panel
 * (from {@link MenuAdapter#getView}) over the content, with a dimming mask below it; tapping the
 * same tab or the mask closes it. Children declared in a layout become the content.
 */
public class DropDownMenu extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FE691F");

    private final LinearLayout tabStrip;
    private final FrameLayout frame;
    private final View mask;
    private final FrameLayout filterContainer;
    private final List<View> menuViews = new ArrayList<>();
    private int openPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(HORIZONTAL);
        tabStrip.setBackgroundColor(Color.WHITE);
        super.addView(tabStrip, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp(context, 44)));

        frame = new FrameLayout(context);
        super.addView(frame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        frame.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        filterContainer = new FrameLayout(context);
        filterContainer.setVisibility(GONE);
        frame.addView(filterContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Moves the children declared in XML into the content area, below the mask and panels. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != tabStrip && child != frame) {
                content.add(child);
            }
        }
        for (int i = 0; i < content.size(); i++) {
            View child = content.get(i);
            removeView(child);
            frame.addView(child, i, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Builds one tab per menu and asks the adapter for each drop-down panel. */
    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        tabStrip.removeAllViews();
        filterContainer.removeAllViews();
        menuViews.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getMenuCount();
        for (int i = 0; i < count; i++) {
            tabStrip.addView(createTab(adapter.getMenuTitle(i), i), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, filterContainer);
            menuViews.add(view);
            if (view == null) {
                continue;
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            if (view.getParent() == null) {
                filterContainer.addView(view, lp);
            } else if (view.getParent() == filterContainer) {
                view.setLayoutParams(lp);
            }
            view.setVisibility(GONE);
        }
    }

    /** Replaces the title shown on the tab at {@code position}. */
    public void setPositionIndicatorText(int position, String text) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        ((TextView) tabStrip.getChildAt(position)).setText(text);
    }

    /** Hides any open drop-down panel and the mask. */
    public void close() {
        for (View view : menuViews) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        filterContainer.setVisibility(GONE);
        mask.setVisibility(GONE);
        openPosition = -1;
        refreshTabs();
    }

    private void open(int position) {
        View target = position < menuViews.size() ? menuViews.get(position) : null;
        if (target == null) {
            close();
            return;
        }
        for (View view : menuViews) {
            if (view != null) {
                view.setVisibility(view == target ? VISIBLE : GONE);
            }
        }
        filterContainer.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        openPosition = position;
        refreshTabs();
    }

    private TextView createTab(String title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(COLOR_NORMAL);
        tab.setText(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            }
        });
        return tab;
    }

    private void refreshTabs() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == openPosition;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
