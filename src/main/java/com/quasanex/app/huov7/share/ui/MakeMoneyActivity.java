/*
 * Fixed-title page opened through start without extras; everything else comes from
 * PlainTitleActivity.
 */
package com.quasanex.app.huov7.share.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.PlainTitleActivity;

/**
 * 分享赚钱页
 */
public class MakeMoneyActivity extends PlainTitleActivity {

    @Override
    protected String pageTitle() {
        return "分享赚钱";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MakeMoneyActivity.class);
        context.startActivity(intent);
    }
}
