// Stand-in for the jaeger StatusBarUtil library (not served by any registry): status bar colour.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {
    /** Sets the status bar to color darkened by alpha (0 = the colour itself, 255 = black). */
    public static void b(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        int blended = Color.rgb((int) (Color.red(color) * keep + 0.5f), (int) (Color.green(color) * keep + 0.5f),
                (int) (Color.blue(color) * keep + 0.5f));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(blended);
    }
}
