/*
 * Starts one activity under Robolectric against a BackendServer fed from a data folder, then
 * prints the visible text of its window and the latest toast. System properties choose the folder,
 * the activity class (relative to the app package) and its extras. The server is started before
 * the activity and stopped in finally, even when setup or the dump throws.
 */
package com.quasanex.app.huov7;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasanex.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Starts the app under Robolectric against the backend stand-in with the sample data in stubs/data,
 * and prints what the screen shows. Not part of the test run (see README):
 * mvn -q test -Dtest=Launch [-Dlaunch.activity=ui.GameDetailActivity -Dlaunch.extras=gameId=1001,position:int=0]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        BackendServer server = Backend.start(new File(System.getProperty("launch.data", "stubs/data")));
        String name = System.getProperty("launch.activity", "ui.MainActivity");
        Intent intent = new Intent();
        intent.setClassName("com.quasanex.app.huov7", "com.quasanex.app.huov7." + name);
        // Extras are comma-separated key=value pairs, split at the first '=' so a value may itself
        // contain '='. A key ending in :int is stored as an int under the key without that suffix,
        // so gameId=1001,position:int=0 puts String "1001" under gameId and int 0 under position.
        // Pairs without '=' are skipped, including the empty default. A non-numeric :int value
        // throws NumberFormatException.
        for (String extra : System.getProperty("launch.extras", "").split(",")) {
            if (extra.contains("=")) {
                String key = extra.substring(0, extra.indexOf('='));
                String value = extra.substring(extra.indexOf('=') + 1);
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup()) {
            Backend.settle();
            System.out.println("=== " + name + " shows:");
            print(controller.get().getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first. A view that is not shown is skipped with its whole subtree, and
     * each shown TextView (subclasses included) with non-empty text prints one line, indented two
     * spaces at every depth.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
