// Stand-in for the app's game SDK (not served by any registry): toasts.
package com.game.sdk.log;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void showToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
