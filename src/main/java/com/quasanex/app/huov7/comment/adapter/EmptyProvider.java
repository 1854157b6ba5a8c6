/*
 * Binds EmptyBean items into item_empty rows for a MultiType list: the text comes from getMsg and
 * the background from the bean's colour resource, resolved against the row's context. One
 * listener, given at construction, serves every empty row; it may be null, and then taps do
 * nothing.
 */
package com.quasanex.app.huov7.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.model.EmptyBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Empty-state row of a list: the message on the bean's background colour; a tap calls the given listener.
 */
public class EmptyProvider extends ItemViewBinder<EmptyBean, EmptyProvider.ViewHolder> {
    /**
     * May be null; checked on each tap rather than at construction.
     */
    private final View.OnClickListener onClick;

    public EmptyProvider(View.OnClickListener onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_empty, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyBean item) {
        holder.tvEmpty.setText(item.getMsg());
        // getColorRes must be a colour resource id; ContextCompat resolves it, so a raw colour
        // value here fails the resource lookup.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), item.getColorRes()));
        // Set on every bind, so a recycled row always calls this provider's listener, which
        // receives the tapped row view.
        holder.itemView.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick(v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmpty;

        ViewHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(R.id.tv_empty);
        }
    }
}
