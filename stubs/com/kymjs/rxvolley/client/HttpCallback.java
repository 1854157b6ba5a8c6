// Stand-in for the RxVolley HTTP library (not served by any registry): reply callback (main thread).
package com.kymjs.rxvolley.client;

public class HttpCallback {
    /** Called on the caller's thread before the request starts. */
    public void onPreStart() {
    }

    public void onSuccess(String body) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }
}
