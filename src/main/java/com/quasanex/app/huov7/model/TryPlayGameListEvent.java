package com.quasanex.app.huov7.model;

/**
 * EventBus 事件：试玩游戏列表需要刷新
 */
public class TryPlayGameListEvent {
}
