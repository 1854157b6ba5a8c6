package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * 转游（type 0）与小号回收（type 1）页
 */
public class SmallAccountRecycleActivity extends ImmerseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getIntExtra("type", 0) == 0 ? "转游" : "小号回收");
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SmallAccountRecycleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
