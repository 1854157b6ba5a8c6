/*
 * Cursor-paged request whose fields have setters only; nothing in this class reads them back.
 */
package com.quasanex.app.huov7.honor_vip.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * 按游标 lastId 分页的请求
 */
public class LastIdRequestBean extends BaseRequestBean {

    /**
     * Boxed, so a first request can leave it null, where a primitive would default to 0.
     */
    private Long lastId;
    private int limit;
    private int moduleType;

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
