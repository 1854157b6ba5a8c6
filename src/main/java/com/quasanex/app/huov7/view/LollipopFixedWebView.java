package com.quasanex.app.huov7.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that avoids the Android 5.0/5.1 WebView resource crash by using a fresh configuration context.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
    }

    /**
     * Static, because it runs inside the super(...) call before the instance exists.
     */
    private static Context fixContext(Context context) {
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // On those versions the view's context is a new configuration context rather than the
            // Activity passed in, so getContext() on this view does not return that Activity
            // there.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
