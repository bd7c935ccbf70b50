/*
 * Singleton that records initialization and named events only as info log lines under the
 * LogEventsManager tag.
 */
package com.talralor.znlock.library.utils;

/**
 * 使用统计：没有统计服务的密钥，事件只记入日志
 */
public class LogEventsManager {
    private static LogEventsManager mInstance;

    public static LogEventsManager getInstance() {
        if (mInstance == null) {
            mInstance = new LogEventsManager();
        }
        return mInstance;
    }

    public void initUMeng() {
        L.i("LogEventsManager", "init");
    }

    public void addEvent(String eventId) {
        // Has no network or storage effects; a null eventId is logged as "event: null".
        L.i("LogEventsManager", "event: " + eventId);
    }
}
