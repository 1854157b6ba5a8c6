/*
 * Turning off change animations makes notifyItemChanged rebind rows in place without a cross-fade,
 * and the zero durations make adds, moves and removals instant.
 */
package com.quasanex.app.huov7.util;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator with every animation off.
 */
public class RecyclerViewNoAnimator extends DefaultItemAnimator {

    public RecyclerViewNoAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(0);
        setChangeDuration(0);
        setMoveDuration(0);
        setRemoveDuration(0);
    }
}
