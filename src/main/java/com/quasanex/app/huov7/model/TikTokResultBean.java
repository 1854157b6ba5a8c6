/*
 * A missing field defaults to 0 and reads as not bound.
 */
package com.quasanex.app.huov7.model;

/**
 * 抖音绑定状态，0 为未绑定
 */
public class TikTokResultBean {

    private int isBind;

    public int getIsBind() {
        return isBind;
    }
}
