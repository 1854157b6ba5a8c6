/*
 * Shows the signed-in user's recently played H5 games in a four-column grid, and swaps it for an
 * empty container when there is nothing to show. After the lazy view is created, initViews sets up
 * the grid spacing, the adapter and the refresh listener. The first load and each pull-to-refresh
 * both check login before calling loadRecentGames. A successful reply replaces the shared items
 * list with only the online games. Login failure, an empty reply or a failed request hide the top
 * bar and the grid. lastId and pageSize are sent with each request but nothing here changes them,
 * so every load asks for the same page of up to 20 games.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.comment.model.RecentH5GameBean;
import com.quasanex.app.huov7.comment.model.RecentH5GameResultBean;
import com.quasanex.app.huov7.honor_vip.model.LastIdRequestBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.SelectOnLineTypeEvent;
import com.quasanex.app.huov7.provider.RecentH5GameGridItemProvider;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyGridLayoutManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：最近玩得游戏
 */
public class MyRecentH5GameGridFragment extends AutoLazyFragment
        implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.rl_top_container)
    View rl_top_container;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MultiTypeAdapter adapter;
    Items items = new Items();
    @BindView(R.id.ll_empty_container)
    View ll_empty_container;
    /**
     * Cursor for the request. It stays 0, so each request starts from the beginning.
     */
    private Long lastId = 0l;
    private int pageSize = 20;


    /**
     * Must run after the layout is set, because it reads the view fields. It also triggers the
     * first load through the login check.
     */
    private void initViews() {
        // The span count of 4 must match the `% 4` test in the decoration below, or the left
        // padding lands on the wrong column.
        recyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every cell gets 7dp on the right and 10dp below. Only the first column also gets
                // a left inset, which reuses the 10dp value. For example, position 8 gives 8 % 4 =
                // 0 and gets a left inset, while position 9 does not.
                int dividerRight = BaseAppUtil.dip2px(mContext, 7);
                int dividerBottom = BaseAppUtil.dip2px(mContext, 10);

                outRect.right = dividerRight;
                outRect.bottom = dividerBottom;
                //第一列需要左边
                if (parent.getChildLayoutPosition(view) % 4 == 0) {
                    outRect.left = dividerBottom;
                }
            }
        });
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());

        adapter = new MultiTypeAdapter(items);
        RecentH5GameGridItemProvider recentH5GameGridItemProvider = new RecentH5GameGridItemProvider();
        // RecentH5GameBean and the EmptyBean that onRefresh appends have providers.
        adapter.register(RecentH5GameBean.class, recentH5GameGridItemProvider);
        // Only these two bean types can be put in items. Adding any other type to the list would
        // have no provider to draw it.
        adapter.register(EmptyBean.class, new EmptyProvider(null));
        recyclerView.setAdapter(adapter);

        swrefresh.setColorSchemeResources(R.color.bg_blue, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swrefresh.setOnRefreshListener(this);

        // On first load, a login failure shows the empty container without making any request.
        AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
            @Override
            public void onLoginSuccess() {
                loadRecentGames();
            }

            @Override
            public void onLoginFailure(String message) {
                swrefresh.setRefreshing(false);
                rl_top_container.setVisibility(View.GONE);
                swrefresh.setVisibility(View.GONE);
                ll_empty_container.setVisibility(View.VISIBLE);

            }
        });
        // The static flag is set before the event is posted, so any subscriber that reads it while
        // handling the event sees true.
        tv_more.setOnClickListener(v -> {
            MainActivity.start(mContext, 1);
            GameCategoryFragment.selectOnlineType = true;
            EventBus.getDefault().post(new SelectOnLineTypeEvent());
        });

    }

    public static MyRecentH5GameGridFragment newInstance() {
        return new MyRecentH5GameGridFragment();
    }

    /**
     * 加载最近玩过的H5游戏
     */
    public void loadRecentGames() {
        // The request body is the JSON form of this bean. Its auth key is handed to the callback
        // so the reply can be decoded.
        LastIdRequestBean bean = new LastIdRequestBean();
        bean.setLastId(this.lastId);
        bean.setLimit(this.pageSize);
        bean.setModuleType(SdkConstant.isShowAllGameData);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<RecentH5GameResultBean> listener
                = new HttpCallbackDecode<RecentH5GameResultBean>(mContext, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(RecentH5GameResultBean data) {
                // The spinner is stopped on both branches.
                swrefresh.setRefreshing(false);
                // The list is cleared first so a refresh replaces the shown games instead of
                // appending to them.
                items.clear();
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    rl_top_container.setVisibility(View.VISIBLE);
                    swrefresh.setVisibility(View.VISIBLE);
                    ll_empty_container.setVisibility(View.GONE);
                    List<RecentH5GameBean> beans = new ArrayList<>();
                    for (RecentH5GameBean bean : data.getList()) {
                        // Offline games are dropped. A reply of 5 games with 2 offline shows 3
                        // tiles.
                        if (bean.isOnline()) {
                            beans.add(bean);
                        }
                    }
                    items.addAll(beans);
                    adapter.notifyDataSetChanged();
                } else {
                    rl_top_container.setVisibility(View.GONE);
                    swrefresh.setVisibility(View.GONE);
                    ll_empty_container.setVisibility(View.VISIBLE);
                }
            }

            // Only delegates to the base callback.
            @Override
            public void onDataSuccess(RecentH5GameResultBean data, String msg, String ts) {
                super.onDataSuccess(data, msg, ts);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                L.error(MyRecentH5GameGridFragment.this.TAG, errorNo + " " + strMsg);
                swrefresh.setRefreshing(false);
                rl_top_container.setVisibility(View.GONE);
                swrefresh.setVisibility(View.GONE);
                ll_empty_container.setVisibility(View.VISIBLE);
            }
        };
        // The reply timestamp is shown, and the loading dialog is turned off, because the swipe
        // spinner already shows progress.
        listener.setShowTs(true);
        listener.setLoadingCancel(false);
        listener.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/game/recentPlayedGame"), httpParamsBuild.getHttpParams(), listener);
    }

    @Override
    public void onRefresh() {
        // Each refresh repeats the login check, so logging out between refreshes is detected.
        AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
            @Override
            public void onLoginSuccess() {
                loadRecentGames();
            }

            @Override
            public void onLoginFailure(String message) {
                // Unlike the first-load path, this keeps the grid visible and adds an EmptyBean
                // row instead. items is not cleared first, so the row follows any games already
                // listed.
                swrefresh.setRefreshing(false);
                rl_top_container.setVisibility(View.GONE);
                items.add(new EmptyBean("暂时没有相关游戏",R.color.white));
                adapter.notifyDataSetChanged();

            }
        });
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before initViews so the view fields it uses are available.
        setContentView(R.layout.fragment_recent_h5_games);
        initViews();
    }
}
