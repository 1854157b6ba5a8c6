/*
 * DouYinEntryActivity posts true only for a succeeded authorization, and false for failures and
 * error intents.
 */
package com.quasanex.app.huov7.model;

/**
 * EventBus 事件：抖音授权绑定结果
 */
public class TikTokBindingEvent {

    private final boolean isBinding;

    public TikTokBindingEvent(boolean isBinding) {
        this.isBinding = isBinding;
    }

    public boolean isBinding() {
        return isBinding;
    }
}
