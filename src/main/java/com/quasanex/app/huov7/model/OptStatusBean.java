/*
 * A reply without status reads as 0, so it never counts as success.
 */
package com.quasanex.app.huov7.model;

/**
 * 操作结果，1 为成功
 */
public class OptStatusBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
