/*
 * Shows a list of strings as RecyclerView labels, one item_game_label row each; the list is kept
 * by reference, so later changes show only after the caller notifies the adapter.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;

import java.util.List;

/**
 * One label per game type name, for the detail page's type row.
 */
public class GameDetailTypeAdapter extends RecyclerView.Adapter<GameDetailTypeAdapter.ViewHolder> {
    private final List<String> types;

    public GameDetailTypeAdapter(List<String> types) {
        this.types = types;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLabel.setText(types.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be set before data arrives and
        // onBindViewHolder is then never called.
        return types == null ? 0 : types.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so that TagAdapter can recolour the label after the base has set the
         * text.
         */
        TextView tvLabel;

        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }
}
