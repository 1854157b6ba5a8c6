/*
 * Hosts the two bottom tabs. onCreate loads the module config, builds one home fragment and one
 * category fragment, and shows the tab named by the intent's "tab" extra, which defaults to 0.
 * start() brings an existing instance to the front with that extra, and onNewIntent switches to
 * the new tab. showTab swaps the container's fragment and marks the matching tab button selected.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.ui.fragment.GameCategoryFragment;
import com.quasanex.app.huov7.ui.fragment.NewHomeDealFragment;

/**
 * 启动页与主页：tab 0 首页交易，tab 1 游戏分类
 */
public class MainActivity extends ImmerseActivity {

    private Fragment[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppModuleConfig.instance().load(this);
        setContentView(R.layout.activity_main);
        // The index order matters: showTab uses 0 for home and 1 for category, so any "tab" value
        // must be 0 or 1.
        tabs = new Fragment[]{NewHomeDealFragment.newInstance(), new GameCategoryFragment()};
        findViewById(R.id.tv_tab_home).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tv_tab_game).setOnClickListener(v -> showTab(1));
        showTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(intent.getIntExtra("tab", 0));
    }

    private void showTab(int tab) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, tabs[tab]).commit();
        findViewById(R.id.tv_tab_home).setSelected(tab == 0);
        findViewById(R.id.tv_tab_game).setSelected(tab == 1);
    }

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", tab);
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity, so its onNewIntent
        // reads the new tab instead of a fresh onCreate running.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
