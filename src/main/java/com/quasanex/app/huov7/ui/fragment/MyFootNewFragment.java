/*
 * Lists the user's footprint games in a pull-to-refresh RecyclerView, fetching pages from the
 * server as refreshLayout asks for them. initView wires the adapter and refresh helper, registers
 * this fragment as the refresh listener and starts the first refresh. getPageData then posts a
 * page request and hands the result back through resultLoadData, passing the shared items list
 * along with the new entries.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.model.FootprintBean;
import com.quasanex.app.huov7.comment.model.FootprintResultBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.CommPageRequestBean;
import com.quasanex.app.huov7.provider.MyFootGameItemProvider;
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

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的足迹 fragment
 */

public class MyFootNewFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(com.huozai189.huosuapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Refresh helper around swrefresh. It is created in initView before the first refresh and is
     * then used by every callback.
     */
    BaseRefreshLayout refreshLayout;

    MultiTypeAdapter adapter;
    /**
     * Backing list shared with the adapter; each result is passed to refreshLayout together with
     * it.
     */
    Items items = new Items();

    private void initView() {
        refreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        //屏蔽默认的item动画
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());

        adapter = new MultiTypeAdapter(items);
        MyFootGameItemProvider provider = new MyFootGameItemProvider();
        // Only FootprintBean rows are registered, so items should hold nothing else.
        adapter.register(FootprintBean.class, provider);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setAdvRefreshListener(this);
        //加载数据
        refreshLayout.refresh();
    }

    public static MyFootNewFragment newInstance() {
        MyFootNewFragment fragment = new MyFootNewFragment();
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_my_favorite_games);
        initView();
    }

    @Override
    public void getPageData(final int page) {
        CommPageRequestBean requestBean = new CommPageRequestBean();
        requestBean.setPage(page);
        // The page size of 15 here must match the hasNext check below, which treats a full page as
        // a sign that more data may follow.
        requestBean.setOffset(15);
        requestBean.setModuleType(SdkConstant.isShowAllGameData);

        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<FootprintResultBean> footprintCallback = new HttpCallbackDecode<FootprintResultBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(FootprintResultBean data) {
                // A non-empty list passes Integer.MAX_VALUE when it holds at least 15 entries and
                // 1 otherwise, so 15 entries give MAX_VALUE and 9 give 1. An empty or missing list
                // passes page - 1, so an empty page 3 passes 2.
                if (data != null && data.getList() != null
                        && data.getList().size() > 0) {
                    //服务器返回的数据小于pageSize，表示没有下一页
                    boolean hasNext = data.getList().size() >= 15;
                    refreshLayout.resultLoadData(items, data.getList(), hasNext ?
                            Integer.MAX_VALUE : 1);
                } else {
                    refreshLayout.resultLoadData(items, new ArrayList(), page - 1);
                }
            }

            @Override
            public void onFailure(String message, String data) {
                L.error(MyFootNewFragment.this.TAG, message + " " + data);
                // A failure passes a null list with 1, whatever page was being loaded.
                refreshLayout.resultLoadData(items, null, 1);
            }
        };
        footprintCallback.setShowTs(true);
        footprintCallback.setLoadingCancel(false);
        footprintCallback.setShowLoading(false);

        RxVolley.post(AppApi.getUrl("user/game/myGameList"), httpParamsBuild.getHttpParams(), footprintCallback);
    }
}
