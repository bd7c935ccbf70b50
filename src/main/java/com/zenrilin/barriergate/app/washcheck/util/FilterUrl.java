/*
 * Keeps the wash-record list's current filter choice in one process-wide instance, which
 * instance() creates lazily under a lock. The state lasts as long as the process, so a newly
 * opened screen sees the last choice until something sets it again.
 */
package com.zenrilin.barriergate.app.washcheck.util;

/**
 * 洗车记录筛选栏的当前选择：最近一次选择的筛选位置（0 网点，1 时间）、显示在筛选栏上的标题及所选网点id
 */
public class FilterUrl {

    private static FilterUrl sInstance;

    /**
     * 0 means the store filter and 1 the time filter; a fresh instance starts at 0.
     */
    private int position;
    private String positionTitle;
    private String positionId;

    private FilterUrl() {
    }

    public static synchronized FilterUrl instance() {
        if (sInstance == null) {
            sInstance = new FilterUrl();
        }
        return sInstance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
