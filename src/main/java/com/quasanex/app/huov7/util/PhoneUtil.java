/*
 * Stores the screen size in pixels in static fields. Both are 0 until init runs, and they change
 * only when init is called again.
 */
package com.quasanex.app.huov7.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in px, recorded by init.
 */
public class PhoneUtil {

    public static int screenWidth;
    public static int screenHeight;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
