/*
 * Opened through start with a position extra; the title stays the same whatever the position.
 */
package com.quasanex.app.huov7.shop.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.PlainTitleActivity;

/**
 * 账号交易页，position 为打开的分类
 */
public class DealNewActivity extends PlainTitleActivity {

    @Override
    protected String pageTitle() {
        return "账号交易";
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, DealNewActivity.class);
        // Stored as an int extra, so the reader must use getIntExtra with the same key.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
