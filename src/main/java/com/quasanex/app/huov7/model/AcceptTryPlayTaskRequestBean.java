/*
 * Request that carries only the activity id, with getter and setter, on top of BaseRequestBean.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * 领取试玩任务的请求
 */
public class AcceptTryPlayTaskRequestBean extends BaseRequestBean {

    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
