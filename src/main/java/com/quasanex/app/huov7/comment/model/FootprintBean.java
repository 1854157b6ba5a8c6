/*
 * Fields are only read here, through getters; MyFootGameItemProvider uses all three to draw a row
 * and open the game.
 */
package com.quasanex.app.huov7.comment.model;

/**
 * 足迹中的一款游戏
 */
public class FootprintBean {

    private String gameid;
    private String gamename;
    private String icon;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getIcon() {
        return icon;
    }
}
