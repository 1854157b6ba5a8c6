/*
 * Lists recently played H5 games with pull-to-refresh and cursor-based paging. initView wires the
 * adapter and refresh helper and starts the first refresh. Each getPageData call sends the lastId
 * cursor from the previous response, keeps only online games and reports them to refreshLayout.
 * CommonUtil shows an empty-state entry for an empty first page and an error entry for a failed
 * one; later pages report an empty result instead.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.comment.model.RecentH5GameBean;
import com.quasanex.app.huov7.comment.model.RecentH5GameResultBean;
import com.quasanex.app.huov7.honor_vip.model.LastIdRequestBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.provider.RecentH5GameItemProvider;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.wu.media.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 最近玩的 fragment
 */

public class MyRecentH5GameFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(com.huozai189.huosuapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView; every callback reports through it.
     */
    BaseRefreshLayout refreshLayout;

    MultiTypeAdapter adapter;
    Items items = new Items();

    /**
     * Cursor for the next request. It is reset to 0 when page 1 loads and replaced by the server's
     * lastId after each non-empty response; empty or failed responses leave it unchanged.
     */
    private Long lastId = 0L;
    /**
     * Limit sent with each request, and also the threshold for deciding whether more pages may
     * follow.
     */
    private int pageSize = 20;

    private void initView() {
        refreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        //屏蔽默认的item动画
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());

        adapter = new MultiTypeAdapter(items);
        RecentH5GameItemProvider provider = new RecentH5GameItemProvider();
        adapter.register(RecentH5GameBean.class, provider);
        // Registered so items can hold an EmptyBean row alongside game rows.
        adapter.register(EmptyBean.class, new EmptyProvider(null));
        refreshLayout.setAdapter(adapter);
        refreshLayout.setAdvRefreshListener(this);
        //加载数据
        refreshLayout.refresh();
    }

    public static MyRecentH5GameFragment newInstance() {
        MyRecentH5GameFragment fragment = new MyRecentH5GameFragment();
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_recent_h5_games);
        initView();
    }

    @Override
    public void getPageData(final int page) {
        LastIdRequestBean requestBean = new LastIdRequestBean();
        // A refresh starts the cursor over, so page 1 always requests from lastId 0.
        if (page == 1) {
            lastId = 0L;
        }
        requestBean.setLastId(lastId);
        requestBean.setLimit(pageSize);
        requestBean.setModuleType(SdkConstant.isShowAllGameData);

        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<RecentH5GameResultBean> recentGamesCallback = new HttpCallbackDecode<RecentH5GameResultBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(RecentH5GameResultBean data) {
                if (data != null && data.getList() != null
                        && data.getList().size() > 0) {

                    lastId = data.getLastId();
                    //服务器返回的数据小于pageSize，表示没有下一页
                    boolean hasNext = data.getList().size() >= pageSize;
                    List<RecentH5GameBean> tempList = new ArrayList<>();
                    for (RecentH5GameBean recentH5GameBean : data.getList()) {
                        // Offline games are dropped. If all of them are offline, an empty list is
                        // still reported.
                        if (recentH5GameBean.isOnline()) {
                            tempList.add(recentH5GameBean);
                        }
                    }
                    refreshLayout.resultLoadData(items, tempList, hasNext ?
                            Integer.MAX_VALUE : 1);
                } else {
                    // Page 1 with no data shows the empty-state message. Later pages pass page -
                    // 1, so an empty page 3 passes 2.
                    if (page == 1) {
                        CommonUtil.showEmptyData(items, "暂无相关游戏", com.quasanex.app.huov7.R.color.white, refreshLayout);
                    } else {
                        refreshLayout.resultLoadData(items, new ArrayList(), page - 1);
                    }
                }
            }

            @Override
            public void onFailure(String message, String data) {
                L.error(MyRecentH5GameFragment.this.TAG, message + " " + data);
                // Failures mirror the empty case: page 1 shows the error entry, and later pages
                // report no new rows with page - 1.
                if (page == 1) {
                    CommonUtil.showErrorData(items, com.quasanex.app.huov7.R.color.white, refreshLayout);
                } else {
                    refreshLayout.resultLoadData(items, new ArrayList(), page - 1);
                }
            }
        };
        recentGamesCallback.setShowTs(true);
        recentGamesCallback.setLoadingCancel(false);
        recentGamesCallback.setShowLoading(false);

        RxVolley.post(AppApi.getUrl("user/game/recentPlayedGame"), httpParamsBuild.getHttpParams(), recentGamesCallback);
    }
}
