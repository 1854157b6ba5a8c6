/*
 * Reuses RecentH5GameItemProvider's holder and item_recent_game layout for FootprintBean items;
 * only the source of icon, name and id differs, so footprint rows look and behave like recent-game
 * rows.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.model.FootprintBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Row of a game in the user's footprint list: icon and name; a tap opens the game's detail page.
 */
public class MyFootGameItemProvider extends ItemViewBinder<FootprintBean, RecentH5GameItemProvider.ViewHolder> {

    @NonNull
    @Override
    protected RecentH5GameItemProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecentH5GameItemProvider.ViewHolder(inflater.inflate(R.layout.item_recent_game, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecentH5GameItemProvider.ViewHolder holder, @NonNull FootprintBean item) {
        // bind also installs the tap handler, so opening the detail page needs only the game id
        // passed here.
        holder.bind(item.getIcon(), item.getGamename(), item.getGameid());
    }
}
