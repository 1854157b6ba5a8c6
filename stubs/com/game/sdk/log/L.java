// Stand-in for the app's game SDK (not served by any registry): logging to android.util.Log.
package com.game.sdk.log;

import android.util.Log;

public class L {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
