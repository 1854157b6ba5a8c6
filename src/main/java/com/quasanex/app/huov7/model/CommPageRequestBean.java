/*
 * Write-only page request: nothing here reads the fields back, and any int left unset stays 0.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/**
 * 分页请求
 */
public class CommPageRequestBean extends BaseRequestBean {

    private int page;
    private int offset;
    private int moduleType;

    public void setPage(int page) {
        this.page = page;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
