/* Stand-in for the com.baiiu.filter drop-down filter-menu library (not served by any registry):
   its click helper, with only the members this app calls. */
package com.baiiu.filter.util;

import android.os.SystemClock;

import java.lang.ref.WeakReference;

public class CommonUtil {

    /** Taps closer together than this count as one repeated tap. */
    private static final long INTERVAL_MS = 500;

    private static long lastElapsed = Long.MIN_VALUE;
    private static long lastWall = Long.MIN_VALUE;
    private static WeakReference<Object> lastApp = new WeakReference<>(null);

    /**
     * True when called again within 500 ms of the previous call (a rapid repeat tap to be dropped);
     * false otherwise, and that call becomes the new reference point. Both the system uptime clock
     * and the wall clock must agree the gap is short, and a new Application instance (a fresh
     * process or test) starts over.
     */
    public static synchronized boolean isFastDoubleClick() {
        long elapsed = SystemClock.elapsedRealtime();
        long wall = System.currentTimeMillis();
        Object app = currentApplication();
        boolean fast = app == lastApp.get()
                && lastElapsed != Long.MIN_VALUE
                && elapsed - lastElapsed >= 0 && elapsed - lastElapsed < INTERVAL_MS
                && wall - lastWall >= 0 && wall - lastWall < INTERVAL_MS;
        if (fast) {
            return true;
        }
        lastElapsed = elapsed;
        lastWall = wall;
        lastApp = new WeakReference<>(app);
        return false;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
