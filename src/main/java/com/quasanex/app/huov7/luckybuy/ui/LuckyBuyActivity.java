/*
 * Fixed-title page opened through start with no extras; the rest of its behaviour comes from
 * PlainTitleActivity.
 */
package com.quasanex.app.huov7.luckybuy.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.PlainTitleActivity;

/**
 * 幸运购页
 */
public class LuckyBuyActivity extends PlainTitleActivity {

    @Override
    protected String pageTitle() {
        return "幸运购";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LuckyBuyActivity.class);
        context.startActivity(intent);
    }
}
