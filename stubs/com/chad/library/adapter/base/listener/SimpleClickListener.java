/* Stand-in for the com.chad.library list-adapter library (not served by any registry): a small working
   replacement with only the members this app calls (the app only reads TAG, as a log tag). */
package com.chad.library.adapter.base.listener;

public abstract class SimpleClickListener {
    public static String TAG = "SimpleClickListener";
}
