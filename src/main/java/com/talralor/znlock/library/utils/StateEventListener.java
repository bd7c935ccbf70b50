/*
 * Process-wide singleton that fans out logout events: components register an onStateEventListener,
 * and logout calls onLogout on each registered listener with the same string, in the order they
 * were added.
 */
package com.talralor.znlock.library.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登出事件分发
 */
public class StateEventListener {
    public interface onStateEventListener {
        public void onLogout(String str);
    }

    private List<onStateEventListener> list = new ArrayList<>();

    private static StateEventListener mInstance;

    private StateEventListener() {
    }

    public static StateEventListener getInstance() {
        if (null == mInstance) {
            // Created lazily on the first call; later calls return the same instance and its
            // listener list.
            mInstance = new StateEventListener();
        }
        return mInstance;
    }

    public void addListener(onStateEventListener onStateEventListener) {
        if (onStateEventListener != null) {
            // Duplicates are not filtered, so a listener added twice is called twice per event;
            // removeListener removes one occurrence per call.
            list.add(onStateEventListener);
        }
    }

    public void removeListener(onStateEventListener onStateEventListener) {
        if (onStateEventListener != null) {
            if (list.contains(onStateEventListener)) {
                list.remove(onStateEventListener);
            }
        }
    }

    public void logout(String str) {
        // Looping over a copy lets a listener remove itself inside onLogout without
        // ConcurrentModificationException. Listeners added during dispatch are first called on the
        // next event.
        for (onStateEventListener listener : new ArrayList<>(list)) {
            listener.onLogout(str);
        }
    }
}
