// Stand-in for the liang530 utility library (not served by any registry): toasts.
package com.liang530.log;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void a(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
