/*
 * RecentH5GameItemProvider uses the id, name and icon to draw a row and open the game.
 */
package com.quasanex.app.huov7.comment.model;

/**
 * 最近玩过的一款游戏；online 为 1 表示在线玩游戏
 */
public class RecentH5GameBean {

    private String gameid;
    private String gamename;
    private String icon;
    private int online;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isOnline() {
        // Only exactly 1 counts; 0, 2 or any other value gives false.
        return online == 1;
    }
}
