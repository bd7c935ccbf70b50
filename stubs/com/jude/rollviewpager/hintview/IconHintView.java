/* Stand-in for the com.jude.rollviewpager banner library (not served by any registry): the icon page
   indicator, with only the members this app uses. */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of indicator icons, one per page: the current page shows the focus drawable, the others the
 * normal drawable.
 */
public class IconHintView extends LinearLayout {

    private final int focusResId;
    private final int normalResId;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Rebuilds the row with {@code count} icons placed by {@code gravity}. */
    public void initView(int count, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 0, gap, 0);
            icon.setImageDrawable(load(normalResId, false));
            addView(icon, lp);
        }
    }

    /** Highlights the icon at {@code position}. */
    public void setCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView icon = (ImageView) getChildAt(i);
            boolean focused = i == position;
            icon.setImageDrawable(load(focused ? focusResId : normalResId, focused));
            icon.setSelected(focused);
        }
    }

    private Drawable load(int resId, boolean focused) {
        try {
            Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
            if (drawable != null) {
                return drawable;
            }
        } catch (RuntimeException ignored) {
            // resource missing: fall back to a plain dot
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(focused ? Color.DKGRAY : Color.LTGRAY);
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        return dot;
    }
}
