/*
 * Checks sign-in state with the backend through one shared instance. checkLogin posts an empty
 * base request to user/isLogin and routes the result to the caller's listener, which must not be
 * null. The callback's toast and loading indicator are switched off, so the caller owns the UI.
 * login only shows a sign-in prompt toast and ignores its flag.
 */
package com.quasanex.app.huov7.util;

import android.content.Context;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.http.AppApi;

/**
 * Asks the backend whether the user is signed in (user/isLogin).
 */
public class AuthLoginUtil {

    private static final AuthLoginUtil INSTANCE = new AuthLoginUtil();

    public static AuthLoginUtil getInstance() {
        return INSTANCE;
    }

    public void checkLogin(Context context, final OnLoginListener listener) {
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(context, build.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                // Any successful response counts as signed in; the returned data is not read.
                listener.onLoginSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message reaches the listener; the code is dropped.
                listener.onLoginFailure(msg);
            }
        };
        callback.setShowTs(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), build.getHttpParams(), callback);
    }

    /**
     * The sign-in screen is not rebuilt: asks the user to log in.
     */
    public void login(Context context, boolean flag) {
        T.showToast(context, "请先登录");
    }

    public interface OnLoginListener {
        void onLoginSuccess();

        void onLoginFailure(String msg);
    }
}
