package com.quasanex.app.huov7.honor_vip.model;

/**
 * EventBus 事件：用户数据有更新
 */
public class UserDataUpdateEvent {
}
