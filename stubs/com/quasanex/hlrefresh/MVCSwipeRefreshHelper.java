// Stand-in for the app's paging list library (not served by any registry): pull to refresh, load more at the end.
package com.quasanex.hlrefresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;

public class MVCSwipeRefreshHelper extends BaseRefreshLayout {
    private final SwipeRefreshLayout layout;
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private AdvRefreshListener listener;
    private int page = 1;
    private int maxPage = 1;
    private boolean loading;

    public MVCSwipeRefreshHelper(SwipeRefreshLayout layout) {
        this.layout = layout;
        recyclerView = findRecyclerView(layout);
        layout.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (!loading && page < maxPage && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    page++;
                    loading = true;
                    listener.getPageData(page);
                }
            }
        });
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setAdvRefreshListener(AdvRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        page = 1;
        loading = true;
        layout.setRefreshing(true);
        listener.getPageData(1);
    }

    @Override
    public void resultLoadData(Items items, List list, int maxPage) {
        if (page == 1) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        layout.setRefreshing(false);
        this.maxPage = maxPage;
        loading = false;
    }
}
