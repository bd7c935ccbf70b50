/* Stand-in for the immersive status-bar library (not served by any registry): a small working
 * replacement with only the members this app calls. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Back to the defaults: a transparent status bar. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        activity.getWindow().setStatusBarColor(statusBarColor);
    }

    /** Releases the bar when its activity is destroyed; this stand-in keeps no registry of activities. */
    public void destroy() {
    }
}
