/*
 * Thin wrappers over Glide. Every request is started with the image view, so it follows that
 * view's host lifecycle and replaces any earlier request on the same view.
 */
package com.quasanex.app.huov7.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.quasanex.app.huov7.base.BaseAppUtil;

/**
 * Image loading through Glide, tied to the image view's lifecycle.
 */
public class GlideUtils {

    public static void loadImage(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).into(imageView);
    }

    public static void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void loadRoundImage(ImageView imageView, String url, int placeholder, float radiusDp) {
        // The radius is given in dp and converted to pixels here, because RoundedCorners takes
        // pixels. CenterCrop runs first, so the corners are rounded on the cropped image.
        int radius = BaseAppUtil.dip2px(imageView.getContext(), radiusDp);
        Glide.with(imageView).load(url).placeholder(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
