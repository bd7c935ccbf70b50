/*
 * A separate SearchView type with no changes of its own, so hiddenUntilInit stays true.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品搜索栏
 */
public class SearchView3 extends SearchView {

    public SearchView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
