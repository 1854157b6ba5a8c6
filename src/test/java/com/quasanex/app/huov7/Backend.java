/*
 * Serves test replies from a data folder over HTTP and drives Robolectric's paused main looper, so
 * callbacks posted by network threads run while a test waits. Tests call start in setUp, write
 * replies before a screen asks for them, and call settle or waitFor after each action; both
 * alternate idling the looper with short real sleeps.
 */
package com.quasanex.app.huov7;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test side of the backend stand-in: serves a data folder and runs the main looper while replies arrive. */
public final class Backend {

    private Backend() {
    }

    /**
     * Starts the stand-in server on a free port and points AppApi's base URL setting at it. Also forgets
     * the fast-click guard's last tap: it is static, while Robolectric restarts the clock for each test.
     */
    public static BackendServer start(File dataDir) throws Exception {
        Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Long.MIN_VALUE / 2 rather than MIN_VALUE, so a subtraction such as now minus this value
        // stays inside long range instead of overflowing to a negative number.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        BackendServer server = new BackendServer(dataDir);
        // Port 0 lets the server pick a free port; the port it returns builds the base URL.
        System.setProperty("huo.api.base", "http://localhost:" + server.start(0) + "/");
        return server;
    }

    /** Writes the reply the server gives for a path, e.g. write(dir, "game/detail", "{...}"). */
    public static void write(File dataDir, String path, String json) throws IOException {
        File file = new File(dataDir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Lets pending requests finish and their replies run on the main looper. */
    public static void settle() {
        // Fifteen rounds of idling plus a 20 ms sleep give replies about 300 ms of real time.
        for (int i = 0; i < 15; i++) {
            idleAndSleep();
        }
    }

    /** Runs the main looper until the condition holds (about 5 s at most); returns whether it did. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idleAndSleep();
        }
        // One last check after the 250 rounds, roughly 5 s of sleep, so a condition met on the
        // final idle still counts.
        return condition.getAsBoolean();
    }

    private static void idleAndSleep() {
        // Idling runs only what is already queued; the sleep then gives server and client threads
        // real time to post more.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
