// Stand-in for the app's game SDK (not served by any registry): decodes {"code","msg","data"} replies into T.
package com.game.sdk.http;

import android.app.Activity;
import android.content.Context;

import com.game.sdk.util.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.rxvolley.LoadingDialogView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallbackDecode<T> extends HttpCallback {
    private final Context context;
    private boolean showTs = true;
    private boolean loadingCancel;
    private boolean showLoading;
    private LoadingDialogView loading;

    public HttpCallbackDecode(Context context, String authkey) {
        this(context, authkey, false);
    }

    public HttpCallbackDecode(Context context, String authkey, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public abstract void onDataSuccess(T data);

    public void onDataSuccess(T data, String code, String msg) {
        onDataSuccess(data);
    }

    public void onFailure(String code, String msg) {
        if (showTs) {
            com.game.sdk.log.T.showToast(context, msg);
        }
    }

    @Override
    public void onPreStart() {
        if (showLoading && context instanceof Activity) {
            loading = new LoadingDialogView(context);
            loading.setCancelable(loadingCancel);
            loading.show();
        }
    }

    @Override
    public void onSuccess(String body) {
        dismissLoading();
        String code;
        String msg;
        T data = null;
        try {
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            code = text(reply, "code");
            msg = text(reply, "msg");
            JsonElement d = reply.get("data");
            if ("200".equals(code) && d != null && !d.isJsonNull()) {
                data = GsonUtil.getGson().fromJson(d, dataType());
            }
        } catch (RuntimeException e) {
            onFailure("-1", String.valueOf(e.getMessage()));
            return;
        }
        if ("200".equals(code)) {
            onDataSuccess(data, code, msg);
        } else {
            onFailure(code, msg);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        dismissLoading();
        onFailure(String.valueOf(errorNo), strMsg == null ? "" : strMsg);
    }

    private void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Type dataType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpCallbackDecode.class) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                return arg;
            }
        }
        return Object.class;
    }
}
