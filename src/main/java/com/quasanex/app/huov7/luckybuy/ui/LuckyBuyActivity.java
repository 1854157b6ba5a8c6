package com.quasanex.app.huov7.luckybuy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * 幸运购页
 */
public class LuckyBuyActivity extends ImmerseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("幸运购");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LuckyBuyActivity.class);
        context.startActivity(intent);
    }
}
