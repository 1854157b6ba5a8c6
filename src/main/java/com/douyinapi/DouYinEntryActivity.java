/*
 * Lets the Douyin SDK parse the incoming intent and call back onResp or onErrorIntent, then closes
 * at once. The result leaves only as a TikTokBindingEvent on the default EventBus, so the screen
 * waiting for it must be registered there.
 */
package com.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.quasanex.app.huov7.model.TikTokBindingEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the Douyin authorization answer (request.callerLocalEntry) and tells the follow screen
 * whether the account is now bound.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DouYinOpenApiFactory.create(this).handleIntent(getIntent(), this);
        // No content view is ever set; the activity only relays the result, so it closes as soon
        // as the intent has been handed over.
        finish();
    }

    @Override
    public void onResp(Authorization.Response response) {
        EventBus.getDefault().post(new TikTokBindingEvent(response.isSucceed()));
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // An intent the SDK cannot handle is always reported as not bound.
        EventBus.getDefault().post(new TikTokBindingEvent(false));
    }
}
