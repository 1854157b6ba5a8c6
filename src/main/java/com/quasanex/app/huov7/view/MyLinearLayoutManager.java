/*
 * Lays out RecyclerView children in one row or column, as LinearLayoutManager does, but catches an
 * IndexOutOfBoundsException thrown during a layout pass so the list keeps running rather than
 * crashing.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" IndexOutOfBoundsException.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * orientation and reverseLayout pass straight to LinearLayoutManager; the one-argument
     * constructor takes its vertical, unreversed defaults.
     */
    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
