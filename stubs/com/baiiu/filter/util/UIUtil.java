/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   its UI helper, with only the members this app calls. */
package com.baiiu.filter.util;

import android.content.Context;

public class UIUtil {

    /** Converts dp to whole pixels for the context's screen density. */
    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
