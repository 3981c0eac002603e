/*
 * One shared tracker created eagerly; track writes the event name as a debug line under the
 * "stats" log tag.
 */
package com.telvovex.sdk.stats;

import com.telvovex.sdk.utils.LogUtil;

/**
 * 事件统计，记录到日志
 */
public final class EventTracker {

    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void track(String event) {
        LogUtil.log("stats", event);
    }
}
