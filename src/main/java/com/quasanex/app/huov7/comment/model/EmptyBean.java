/*
 * Immutable pair of message and colour resource id that EmptyProvider reads when binding an
 * empty-state row.
 */
package com.quasanex.app.huov7.comment.model;

/**
 * 列表空状态行：提示文字和背景色资源
 */
public class EmptyBean {

    private final String msg;
    private final int colorRes;

    public EmptyBean(String msg, int colorRes) {
        this.msg = msg;
        this.colorRes = colorRes;
    }

    public String getMsg() {
        return msg;
    }

    public int getColorRes() {
        return colorRes;
    }
}
