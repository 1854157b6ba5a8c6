package com.quasanex.app.huov7.comment.model;

/**
 * EventBus 事件：请求收藏当前游戏
 */
public class AddFavoriteEvent {
}
