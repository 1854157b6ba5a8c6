/*
 * Binds RecentH5GameBean items into item_recent_game rows. All drawing and click wiring live in
 * ViewHolder.bind, which MyFootGameItemProvider and the grid subclass share, so the three game
 * lists change together. A tap opens GameDetailActivity with a MetricGameDetailParam that has only
 * the game id set, leaving position at 1 and the metric key and value null.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.model.RecentH5GameBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Row of a recently played game: icon and name; a tap opens the game's detail page.
 */
public class RecentH5GameItemProvider extends ItemViewBinder<RecentH5GameBean, RecentH5GameItemProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_recent_game, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecentH5GameBean item) {
        holder.bind(item.getIcon(), item.getGamename(), item.getGameid());
    }

    /** Holder of item_recent_game, shared by the game row providers. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the grid provider in this package can change the name's padding.
         */
        ImageView ivGameIcon;
        TextView tvGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGameIcon = itemView.findViewById(R.id.iv_game_icon);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
        }

        /**
         * Takes plain values rather than a bean, so footprint and recent-game items can both use
         * it.
         */
        void bind(String icon, String name, final String gameId) {
            GlideUtils.loadImage(ivGameIcon, icon, R.mipmap.default_icon_2);
            tvGameName.setText(name);
            // The listener is replaced on every bind and captures the final gameId, so a recycled
            // row opens the game it now shows; it uses the tapped view's context rather than a
            // stored one.
            itemView.setOnClickListener(v -> GameDetailActivity.start(v.getContext(),
                    new MetricGameDetailParam().buildGameId(gameId)));
        }
    }
}
