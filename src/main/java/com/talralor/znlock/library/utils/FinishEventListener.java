/*
 * Process-wide list of listeners that are all notified when finish(msg) is called.
 * BaseActivity.onDestroy removes any activity that implements the interface.
 */
package com.talralor.znlock.library.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关闭页面事件分发
 */
public class FinishEventListener {
    public interface onFinishEventListener {
        void onFinish(String msg);
    }

    /**
     * Duplicates are allowed: a listener added twice gets each message twice, and one remove drops
     * only one copy.
     */
    private List<onFinishEventListener> list = new ArrayList<>();
    private static FinishEventListener mInstance;

    public static FinishEventListener getInstance() {
        if (null == mInstance) {
            mInstance = new FinishEventListener();
        }
        return mInstance;
    }

    public void addListener(onFinishEventListener listener) {
        if (listener != null) {
            list.add(listener);
        }
    }

    public void removeListener(onFinishEventListener listener) {
        list.remove(listener);
    }

    public void finish(String msg) {
        // Iterates over a copy of the list, so a listener can remove itself during dispatch
        // without a ConcurrentModificationException.
        for (onFinishEventListener listener : new ArrayList<>(list)) {
            listener.onFinish(msg);
        }
    }
}
