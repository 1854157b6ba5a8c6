/*
 * Reward claim request: task, activity and game ids plus a reward amount, each with getter and
 * setter.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * 领取试玩奖励的请求
 */
public class ClaimTryPlayGameRewardRequestBean extends BaseRequestBean {

    private String taskId;
    private String activityId;
    private String gameId;
    /**
     * Left unset, reward stays 0 and the string ids stay null.
     */
    private int reward;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
