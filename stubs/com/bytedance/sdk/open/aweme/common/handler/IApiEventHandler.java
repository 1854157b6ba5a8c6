// Stand-in for the Douyin open SDK (sign-in host not rebuilt): receives the authorization answer.
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface IApiEventHandler {
    void onResp(Authorization.Response response);

    void onErrorIntent(Intent intent);
}
