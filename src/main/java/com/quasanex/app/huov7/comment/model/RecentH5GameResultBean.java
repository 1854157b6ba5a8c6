/*
 * The list and the cursor are read together when paging.
 */
package com.quasanex.app.huov7.comment.model;

import java.util.List;

/**
 * 最近玩过的游戏的一页，lastId 为下一页的游标
 */
public class RecentH5GameResultBean {

    private List<RecentH5GameBean> list;
    /**
     * Boxed, so it can be null, which a primitive long could not express; LastIdRequestBean takes
     * the same type.
     */
    private Long lastId;

    public List<RecentH5GameBean> getList() {
        return list;
    }

    public Long getLastId() {
        return lastId;
    }
}
