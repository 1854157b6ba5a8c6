/*
 * Turns AppBarLayout offsets into three states, reports each state change once and also passes on
 * every raw offset. With a scroll range of 300, offset 0 is EXPANDED, -150 is IDLE and -300 is
 * COLLAPSED.
 */
package com.quasanex.app.huov7.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout offset listener that reports expanded/collapsed/idle changes and every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so the first offset reports a change only when the bar is fully expanded or
     * fully collapsed.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
        onVerticalOffset(verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onVerticalOffset(int offset);
}
