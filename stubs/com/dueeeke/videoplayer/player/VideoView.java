// Stand-in for the dueeeke video player's view (renderer not rebuilt): holds the playback state and position.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

public class VideoView extends FrameLayout {
    public static final int STATE_IDLE = 0, STATE_PLAYING = 3, STATE_PAUSED = 4;

    protected String mUrl;
    private boolean looping, mute, fullScreen;
    private int screenScale, state = STATE_IDLE;
    private PlayerFactory playerFactory;
    private long skipPosition, position, playingSince;
    private BaseVideoController controller;
    private OnVideoViewStateChangeListener listener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        this.playerFactory = playerFactory;
    }

    public void skipPositionWhenPlay(int position) {
        skipPosition = position;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The library prepares and decodes mUrl; this stub plays nothing and only starts an uptime
     * clock at the skip position, which getCurrentPosition adds to.
     */
    public void start() {
        position = skipPosition;
        playingSince = SystemClock.uptimeMillis();
        setState(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            position = getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            playingSince = SystemClock.uptimeMillis();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        position = 0;
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public long getCurrentPosition() {
        return state == STATE_PLAYING ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only flips the flag; the library also moves the player full screen and reports it through
     * onPlayerStateChanged, which this stub never calls.
     */
    public void startFullScreen() {
        fullScreen = true;
    }

    public void stopFullScreen() {
        fullScreen = false;
    }

    private void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onPlayStateChanged(state);
        }
    }
}
