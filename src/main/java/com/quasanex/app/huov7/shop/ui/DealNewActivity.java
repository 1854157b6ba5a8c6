package com.quasanex.app.huov7.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * 账号交易页，position 为打开的分类
 */
public class DealNewActivity extends ImmerseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("账号交易");
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, DealNewActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
