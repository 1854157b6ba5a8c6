// Stand-in for the app's request helper library (not served by any registry): sends form params through RxVolley.
package com.quasanex.rxvolley;

import android.app.Activity;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;

public class NetRequest {
    private HttpParams params = new HttpParams();

    public static NetRequest request(Activity activity) {
        return new NetRequest();
    }

    public NetRequest setParams(HttpParams params) {
        this.params = params;
        return this;
    }

    public <T> void send(String url, HttpJsonCallBackDialog<T> callback) {
        RxVolley.post(url, params, callback);
    }
}
