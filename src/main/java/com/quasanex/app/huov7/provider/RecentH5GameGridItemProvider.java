/*
 * Reuses the parent's inflation and binding and only reshapes each view once, when it is created.
 */
package com.quasanex.app.huov7.provider;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.base.BaseAppUtil;

/**
 * Cell of the 4-column recent games grid: the row layout turned vertical (icon above name).
 */
public class RecentH5GameGridItemProvider extends RecentH5GameItemProvider {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = super.onCreateViewHolder(inflater, parent);
        // Assumes the root of item_recent_game is a LinearLayout; another root type throws
        // ClassCastException.
        LinearLayout root = (LinearLayout) holder.itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Pixels, not dp: 6 dp at density 3 gives 18.5 truncated to 18 px of top padding; left,
        // right and bottom are forced to 0.
        holder.tvGameName.setPadding(0, BaseAppUtil.dip2px(parent.getContext(), 6), 0, 0);
        return holder;
    }
}
