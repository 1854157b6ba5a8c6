/*
 * Opens a page that shows only the shared back button and the title 下载管理; start() launches it from
 * the caller's context.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;

/**
 * 下载管理页
 */
public class DownloadManagerActivity extends PlainTitleActivity {

    @Override
    protected String pageTitle() {
        return "下载管理";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        context.startActivity(intent);
    }
}
