/*
 * Immutable payload; subscribers read the flag set once at construction.
 */
package com.quasanex.app.huov7.coupon.model;

/**
 * EventBus 事件：请求下载当前游戏
 */
public class DownLoadGameEvent {

    private final boolean isDownLoad;

    public DownLoadGameEvent(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }
}
