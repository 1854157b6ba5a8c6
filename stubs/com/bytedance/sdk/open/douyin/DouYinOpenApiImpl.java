// Stand-in for the Douyin open SDK (sign-in host not rebuilt): the Douyin app's consent is taken as granted.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.UUID;

class DouYinOpenApiImpl implements DouYinOpenApi {
    private static final String AUTH_CODE = "douyin_auth_code";
    private static final String STATE = "douyin_state";
    private static final String ERROR_CODE = "douyin_error_code";

    private final Activity activity;

    DouYinOpenApiImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo("com.ss.android.ugc.aweme", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean authorize(Authorization.Request request) {
        if (!isAppInstalled()) {
            return false;
        }
        // The SDK hands the request to the Douyin app and answers after the user decides; this
        // stub replies at once, with a random UUID as auth code and error 0.
        Intent answer = new Intent().setClassName(activity, request.callerLocalEntry)
                .putExtra(AUTH_CODE, UUID.randomUUID().toString())
                .putExtra(STATE, request.state)
                .putExtra(ERROR_CODE, 0);
        activity.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || !intent.hasExtra(AUTH_CODE)) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.authCode = intent.getStringExtra(AUTH_CODE);
        response.state = intent.getStringExtra(STATE);
        response.errorCode = intent.getIntExtra(ERROR_CODE, -1);
        handler.onResp(response);
        return true;
    }
}
