/*
 * Refresh header shown as fixed centered text with vertical padding.
 */
package com.talralor.znlock.library.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.talralor.znlock.library.R;
import com.talralor.znlock.library.utils.UIUtils;

/**
 * 默认下拉刷新头
 */
public class LemonRefreshHeader extends TextView implements RefreshHeader {
    public LemonRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.refresh_header_text);
        // 16 dp is converted to pixels for the current density, so it is 48 px at density 3.
        int padding = UIUtils.dip2px(context, 16);
        setPadding(0, padding, 0, padding);
    }
}
