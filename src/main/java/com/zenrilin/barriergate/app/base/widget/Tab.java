/*
 * Plain holder for one tab: its display title, an associated value of any type, and whether it is
 * currently selected.
 */
package com.zenrilin.barriergate.app.base.widget;

public class Tab<T> {
    public String title;
    public T status;
    public boolean isSelected = false;

    public Tab(String title, T status) {
        this.title = title;
        this.status = status;
    }

    public Tab(String title, T status, boolean isChecked) {
        this.title = title;
        this.status = status;
        this.isSelected = isChecked;
    }
}
