/*
 * Base for simple pages. onCreate sets the shared layout, makes the back icon finish the page and
 * shows the title from pageTitle(). Subclasses call super first and then find their views in that
 * layout.
 */
package com.quasanex.app.huov7.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * 带返回键与标题的简单页面
 */
public abstract class PlainTitleActivity extends ImmerseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(pageTitle());
    }

    /**
     * Called from inside super.onCreate, before the subclass's own onCreate code runs, so it must
     * not rely on state set there.
     */
    protected abstract String pageTitle();
}
