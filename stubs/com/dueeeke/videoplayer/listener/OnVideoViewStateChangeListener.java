// Stand-in for the dueeeke video player (renderer not rebuilt): state callbacks (play state 0 idle, 3 playing, 4 paused).
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
