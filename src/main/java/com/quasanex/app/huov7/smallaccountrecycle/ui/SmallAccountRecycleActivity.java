/*
 * One activity serves two pages, picked by the type extra given to start.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.PlainTitleActivity;

/**
 * 转游（type 0）与小号回收（type 1）页
 */
public class SmallAccountRecycleActivity extends PlainTitleActivity {

    @Override
    protected String pageTitle() {
        // Only 0 gives the first title; 1 and any other value, such as 2, give the second. A
        // missing extra defaults to 0.
        return getIntent().getIntExtra("type", 0) == 0 ? "转游" : "小号回收";
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SmallAccountRecycleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
