/*
 * Holds the list under data; null when the reply lacks it.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/**
 * game/guesslike 的整条回复
 */
public class GameBeanList {

    private List<GameBean> data;

    public List<GameBean> getData() {
        return data;
    }
}
