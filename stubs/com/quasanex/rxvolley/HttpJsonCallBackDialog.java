// Stand-in for the app's request helper library (not served by any registry): parses the whole reply into T.
package com.quasanex.rxvolley;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class HttpJsonCallBackDialog<T> extends HttpCallback {
    private static final Gson GSON = new Gson();

    public abstract void onDataSuccess(T data);

    public void onCodeError(int code, String msg, String body) {
        onFailure(code, msg, body);
    }

    public void onFailure(int code, String msg, String data) {
        Log.w("HttpJsonCallBackDialog", code + " " + msg);
    }

    @Override
    public void onSuccess(String body) {
        int code;
        String msg;
        T data = null;
        try {
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            JsonElement c = reply.get("code");
            JsonElement m = reply.get("msg");
            code = c == null || c.isJsonNull() ? 0 : c.getAsInt();
            msg = m == null || m.isJsonNull() ? "" : m.getAsString();
            if (code == 200) {
                data = GSON.fromJson(reply, dataType());
            }
        } catch (RuntimeException e) {
            onFailure(-1, String.valueOf(e.getMessage()), body);
            return;
        }
        if (code == 200) {
            onDataSuccess(data);
        } else {
            onCodeError(code, msg, body);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        onFailure(errorNo, strMsg == null ? "" : strMsg, "");
    }

    private Type dataType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpJsonCallBackDialog.class) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (!(arg instanceof TypeVariable)) {
                return arg;
            }
        }
        return Object.class;
    }
}
