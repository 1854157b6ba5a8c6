/*
 * Binds the welfare center's try-play section: a header link to the try-play screen and a nested
 * vertical list that snaps one card at a time, filled by TryPlayGameItemAdapter. The provider
 * builds one item decoration in its constructor and keeps the most recently bound inner
 * RecyclerView, which setupGameList then configures. Each bind replaces the adapter with a new one
 * for the bean's list.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.TryPlayGameBean;
import com.quasanex.app.huov7.ui.GameTryPlayActivity;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.app.huov7.welfarecenter.model.TryPlayGameWelfareBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class TryPlayGameWelfareProvider extends ItemViewBinder<TryPlayGameWelfareBean, TryPlayGameWelfareProvider.ViewHolder> {

    /**
     * Set on each bind to the bound holder's list; setupGameList depends on this being assigned
     * first.
     */
    private RecyclerView listView;
    private RecyclerView.ItemDecoration itemDecoration;
    private TryPlayGameItemAdapter adapter;

    private Context context;

    public TryPlayGameWelfareProvider(Context context) {
        this.context = context;
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every card gets a 10dp bottom gap, and the first card also gets a 10dp top gap,
                // so spacing is even above and between cards.
                int gap = BaseAppUtil.dip2px(view.getContext(), 10.0F);
                int position = parent.getChildLayoutPosition(view);
                outRect.bottom = gap;
                if (position == 0) {
                    outRect.top = gap;
                }
            }
        };
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_tryplay_welfare, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TryPlayGameWelfareBean item) {
        listView = holder.recyclerView;
        holder.jumpView.setOnClickListener(v -> {
            Context context = v.getContext();
            GameTryPlayActivity.start(context);
        });
        setupGameList(item.getList());
    }

    private void setupGameList(List<TryPlayGameBean> list) {
        SnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws if a fling listener is already set, so a listener left by an
        // earlier bind of this recycled view is cleared first.
        listView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(listView);
        listView.setLayoutManager(new MyLinearLayoutManager(context));
        listView.setItemAnimator(new RecyclerViewNoAnimator());
        // Adds the decoration only to a list that has none yet, so rebinding the same view doesn't
        // stack the 10dp gaps.
        if (listView.getItemDecorationCount() == 0) {
            listView.addItemDecoration(itemDecoration);
        }
        adapter = new TryPlayGameItemAdapter(list);
        listView.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        View jumpView;

        ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rcl_list);
            jumpView = itemView.findViewById(R.id.ll_into_tryplaygame);
        }
    }
}
