/*
 * Fluent builder: each build method sets one field and returns this, so calls chain as in
 * RecentH5GameItemProvider. Only gameId, metricKey and metricValue can be set here; the other
 * fields keep their defaults.
 */
package com.quasanex.app.huov7.model;

/**
 * 打开游戏详情的参数，也带统计用的 key/value
 */
public class MetricGameDetailParam {

    private String gameId;
    private String videoUrl;
    private int flag;
    /**
     * Starts at 1 rather than 0, so an unset position reads as 1.
     */
    private int position = 1;
    private boolean enterTrailer;
    /**
     * No setter here, so videoUrl stays null, flag and issueTime 0, and enterTrailer false.
     */
    private long issueTime;
    private String metricKey;
    private String metricValue;

    public MetricGameDetailParam buildGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public MetricGameDetailParam buildMetricKey(String metricKey) {
        this.metricKey = metricKey;
        return this;
    }

    public MetricGameDetailParam buildMetricValue(String metricValue) {
        this.metricValue = metricValue;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getFlag() {
        return flag;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnterTrailer() {
        return enterTrailer;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public String getMetricKey() {
        return metricKey;
    }

    public String getMetricValue() {
        return metricValue;
    }
}
