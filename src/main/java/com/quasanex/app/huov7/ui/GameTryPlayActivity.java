/*
 * Shows the try-play task list. onCreate wires a MultiTypeAdapter over one shared Items list into
 * the RecyclerView and loads the list once. Every TryPlayGameListEvent posted on EventBus reloads
 * it. Each load posts an empty base request to game/tryPlayGameList and, on success, replaces the
 * whole list with the returned entries. The subscription made in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.TryPlayGameBean;
import com.quasanex.app.huov7.model.TryPlayGameListEvent;
import com.quasanex.app.huov7.provider.TryPlayGameItemProvider;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.app.huov7.welfarecenter.model.TryPlayGameWelfareBean;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 试玩任务列表
 */
public class GameTryPlayActivity extends PlainTitleActivity {

    /**
     * Kept as one instance and refilled in place, because the adapter holds this reference;
     * assigning a new list would leave the adapter drawing the old one.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: PlainTitleActivity sets the content view here, so findViewById below
        // finds the RecyclerView only after this call.
        super.onCreate(savedInstanceState);
        adapter = new MultiTypeAdapter(items);
        adapter.register(TryPlayGameBean.class, new TryPlayGameItemProvider());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        loadTryPlayGames();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus keeps a reference to the activity and delivers reload events to it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTryPlayGameListEvent(TryPlayGameListEvent event) {
        loadTryPlayGames();
    }

    private void loadTryPlayGames() {
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        HttpCallbackDecode<TryPlayGameWelfareBean> callback = new HttpCallbackDecode<TryPlayGameWelfareBean>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(TryPlayGameWelfareBean data) {
                // Clearing before adding makes every reload a full replacement, so repeated events
                // never duplicate rows; a null body or null list leaves the page empty.
                items.clear();
                if (data != null && data.getList() != null) {
                    items.addAll(data.getList());
                }
                adapter.notifyDataSetChanged();
            }
        };
        callback.setShowTs(true);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("game/tryPlayGameList"), httpParamsBuild.getHttpParams(), callback);
    }

    @Override
    protected String pageTitle() {
        return "试玩任务";
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameTryPlayActivity.class));
    }
}
