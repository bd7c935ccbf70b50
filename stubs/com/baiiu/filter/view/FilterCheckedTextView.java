/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   the checkable row text view. */
package com.baiiu.filter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

/** A checkable text row that shows its checked state through its text colour. */
public class FilterCheckedTextView extends CheckedTextView {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_CHECKED = Color.parseColor("#FE691F");

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(isChecked() ? COLOR_CHECKED : COLOR_NORMAL);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
    }
}
