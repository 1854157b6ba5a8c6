/*
 * Video player view that adds only a getter for the mUrl field inherited from VideoView, which
 * returns whatever the player last stored there.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The game detail page's video player; exposes the URL it plays.
 */
public class MainVideoView extends VideoView {

    public MainVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCurUrl() {
        return mUrl;
    }
}
