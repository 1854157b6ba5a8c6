/*
 * Reduces each TypeBean to its type name once, at construction, and reuses the base label adapter;
 * the only change is the text colour, chosen by the page flag after each bind.
 */
package com.quasanex.app.huov7.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.model.GameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One label per game tag (type name); the detail page shows them in orange.
 */
public class TagAdapter extends GameDetailTypeAdapter {
    private final boolean isDetailPage;

    public TagAdapter(List<GameBean.TypeBean> tags, boolean isDetailPage) {
        // typenames is a static call so the converted list exists before the base constructor
        // stores it; a null tags list throws NullPointerException here.
        super(typenames(tags));
        this.isDetailPage = isDetailPage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both branches set a colour on every bind, so a recycled holder never keeps a colour from
        // its previous row.
        holder.tvLabel.setTextColor(Color.parseColor(isDetailPage ? "#FF7B34" : "#909399"));
    }

    private static List<String> typenames(List<GameBean.TypeBean> tags) {
        List<String> names = new ArrayList<>();
        for (GameBean.TypeBean tag : tags) {
            names.add(tag.getTypename());
        }
        return names;
    }
}
