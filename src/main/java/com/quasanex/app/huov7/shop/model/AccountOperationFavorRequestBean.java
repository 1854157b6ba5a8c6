/*
 * operation is a String while type is an int, so callers pass the operation code as text such as 1
 * or 2.
 */
package com.quasanex.app.huov7.shop.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * 收藏操作的请求：operation 1 收藏，2 取消；type 2 为游戏
 */
public class AccountOperationFavorRequestBean extends BaseRequestBean {

    private String id;
    private String operation;
    /**
     * Left unset, type stays 0, which is not the game value 2.
     */
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setType(int type) {
        this.type = type;
    }
}
