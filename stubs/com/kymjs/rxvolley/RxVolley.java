// Stand-in for the RxVolley HTTP library (not served by any registry): form POST, reply on the main looper.
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RxVolley {
    public static void post(String url, HttpParams params, HttpCallback callback) {
        callback.onPreStart();
        Handler main = new Handler(Looper.getMainLooper());
        // Each call gets its own thread and runs once, with no request queue, retry, cache or
        // cancel, unlike the library's Volley-style queue.
        new Thread(() -> {
            int code;
            String body;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(params.encode().getBytes(StandardCharsets.UTF_8));
                }
                code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                body = in != null ? read(in) : conn.getResponseMessage();
                conn.disconnect();
            } catch (IOException e) {
                code = -1;
                body = e.getMessage();
            }
            int c = code;
            String b = body == null ? "" : body;
            main.post(() -> {
                if (c == 200) {
                    callback.onSuccess(b);
                } else {
                    callback.onFailure(c, b);
                }
            });
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream is = in) {
            for (int n; (n = is.read(chunk)) != -1; ) {
                buf.write(chunk, 0, n);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
