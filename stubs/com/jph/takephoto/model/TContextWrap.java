/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/** The activity, or support fragment, that starts pickers and receives their results. */
public class TContextWrap {
    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) { return new TContextWrap(activity, null); }

    public static TContextWrap of(Fragment fragment) { return new TContextWrap(fragment.getActivity(), fragment); }

    public Activity getActivity() { return fragment != null ? fragment.getActivity() : activity; }

    public Fragment getFragment() { return fragment; }

    /** Starts the intent from the fragment when there is one (so the result reaches it), else the activity. */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }
}
