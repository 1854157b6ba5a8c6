package com.quasanex.app.huov7.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.GameBean;

import java.util.List;

/**
 * One label per game tag (type name); the detail page shows them in orange.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {
    private final List<GameBean.TypeBean> tags;
    private final boolean isDetailPage;

    public TagAdapter(List<GameBean.TypeBean> tags, boolean isDetailPage) {
        this.tags = tags;
        this.isDetailPage = isDetailPage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLabel.setText(tags.get(position).getTypename());
        holder.tvLabel.setTextColor(Color.parseColor(isDetailPage ? "#FF7B34" : "#909399"));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }
}
