package com.quasanex.app.huov7.shop.model;

/**
 * Reply of operations whose data nobody reads.
 */
public class ResultBean {
}
