/*
 * Request carrying one game id, with getter and setter, on top of BaseRequestBean.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * 是否允许评论的请求
 */
public class IsAllowCommentRequestBean extends BaseRequestBean {

    private String game_id;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
