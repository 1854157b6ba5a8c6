/*
 * Player controller that adds one full-size, centre-cropped ImageView over the player; callers
 * load the thumbnail into it through getThumb.
 */
package com.quasanex.app.huov7.video.view;

import android.content.Context;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Video controller showing the video's thumbnail image over the player.
 */
public class MainVideoController extends BaseVideoController {
    private final ImageView thumb;

    public MainVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getThumb() {
        return thumb;
    }
}
