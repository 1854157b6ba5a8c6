/*
 * A missing field reads as 0, the same as not followed.
 */
package com.quasanex.app.huov7.model;

/**
 * 抖音关注状态：1 已关注，0 未关注，其他为私密
 */
public class TikTokFollowResultBean {

    private int isFollow;

    public int getIsFollow() {
        return isFollow;
    }
}
