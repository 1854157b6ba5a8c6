/*
 * Wraps one GameBean under data; getData is null if absent.
 */
package com.quasanex.app.huov7.model;

/**
 * game/detail 的整条回复
 */
public class GameDetail {

    private GameBean data;

    public GameBean getData() {
        return data;
    }
}
