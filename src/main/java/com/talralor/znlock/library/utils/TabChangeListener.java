/*
 * Singleton broadcaster for a tab-state integer: listeners register through addListener, and
 * change calls onChange with the state on each listener in the order they were added.
 */
package com.talralor.znlock.library.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签切换事件分发
 */
public class TabChangeListener {
    public interface onTabChListener {
        public void onChange(int state);
    }

    private List<onTabChListener> list = new ArrayList<>();

    private static TabChangeListener mInstance;

    private TabChangeListener() {
    }

    public static TabChangeListener getInstance() {
        if (null == mInstance) {
            // Lazily created once, so every caller shares this instance's listener list.
            mInstance = new TabChangeListener();
        }
        return mInstance;
    }

    public void addListener(onTabChListener onStateEventListener) {
        if (onStateEventListener != null) {
            // Adding the same listener twice makes it receive every change twice.
            list.add(onStateEventListener);
        }
    }

    public void removeListener(onTabChListener onStateEventListener) {
        if (onStateEventListener != null) {
            if (list.contains(onStateEventListener)) {
                list.remove(onStateEventListener);
            }
        }
    }

    public void change(int state) {
        // Dispatching over a copy allows listeners to unregister during onChange without breaking
        // the loop.
        for (onTabChListener listener : new ArrayList<>(list)) {
            listener.onChange(state);
        }
    }
}
