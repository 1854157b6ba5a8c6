/*
 * Builds request URLs from a base plus path, and default parameters that carry extraParam when it
 * is set.
 */
package com.quasanex.app.huov7.http;

import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * Backend addresses. The base URL is the system property "huo.api.base", read on every call.
 */
public class AppApi {

    public static String extraParam = "";

    public static String getUrl(String path) {
        // The property is read on every call, so changing it affects the next request; when unset,
        // a built-in local default is used.
        return System.getProperty("huo.api.base", "http://localhost:8765/") + path;
    }

    public static String getCacheUrl(String path) {
        // Returns exactly the same URL as getUrl.
        return getUrl(path);
    }

    public static HttpParams getParams(String path) {
        HttpParams params = new HttpParams();
        // Null and empty both count as empty under TextUtils.isEmpty, so extra_param is added only
        // for real text.
        if (!TextUtils.isEmpty(extraParam)) {
            params.a("extra_param", extraParam);
        }
        return params;
    }
}
