package com.quasanex.app.huov7.welfarecenter.model;

/**
 * EventBus 事件：福利中心需要刷新
 */
public class RefreshWelfareCenterEvent {
}
