/*
 * Lays out RecyclerView children in a grid of spanCount columns, as GridLayoutManager does, but a
 * layout pass that throws IndexOutOfBoundsException ends quietly instead of crashing the app.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives RecyclerView's "Inconsistency detected" IndexOutOfBoundsException.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The trace is printed and not rethrown, so the RecyclerView keeps running after a
            // failed pass.
            e.printStackTrace();
        }
    }
}
