/*
 * Static helpers that convert dp to pixels and ask ConnectivityManager about the active network.
 */
package com.quasanex.app.huov7.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Screen unit and network helpers.
 */
public class BaseAppUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 6 dp at density 2.75 gives 16.5 + 0.5,
        // so 17 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // False when there is no active network, when it is not connected, or when it is not
        // Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
