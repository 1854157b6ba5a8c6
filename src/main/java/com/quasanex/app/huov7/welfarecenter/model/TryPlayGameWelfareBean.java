/*
 * Holds a try-play game list read through getList; nothing here assigns list, so it may be null.
 */
package com.quasanex.app.huov7.welfarecenter.model;

import com.quasanex.app.huov7.model.TryPlayGameBean;

import java.util.List;

/**
 * 试玩游戏列表
 */
public class TryPlayGameWelfareBean {

    private List<TryPlayGameBean> list;

    public List<TryPlayGameBean> getList() {
        return list;
    }
}
