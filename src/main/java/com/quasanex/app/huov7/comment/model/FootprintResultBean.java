/*
 * Holds one page's footprint games; without a setter, list stays null until filled from outside.
 */
package com.quasanex.app.huov7.comment.model;

import java.util.List;

/**
 * 足迹列表的一页
 */
public class FootprintResultBean {

    private List<FootprintBean> list;

    public List<FootprintBean> getList() {
        return list;
    }
}
