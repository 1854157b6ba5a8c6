/*
 * Shows the game-type label of the category tab. When the lazy view is built, it reads the static
 * selectOnlineType flag; after that, each SelectOnLineTypeEvent on EventBus replaces the label.
 * The bus registration spans onCreate to onDestroy, which is longer than the view exists.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.model.SelectOnLineTypeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏分类：selectOnlineType 为 true 时打开即选中在线玩类型
 */
public class GameCategoryFragment extends AutoLazyFragment {

    /**
     * Global and static: any caller can set it before the view is built, and nothing in this class
     * resets it.
     */
    public static boolean selectOnlineType = false;

    private TextView tvType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_category);
        tvType = getView().findViewById(R.id.tv_type);
        tvType.setText(selectOnlineType ? new SelectOnLineTypeEvent().getTypeName() : "全部游戏");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectOnLineType(SelectOnLineTypeEvent event) {
        // tvType stays null until onCreateViewLazy runs, so events that arrive earlier are dropped
        // and only the flag decides the first label.
        if (tvType != null) {
            tvType.setText(event.getTypeName());
        }
    }
}
