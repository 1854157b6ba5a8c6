/*
 * Records analytics events as info log lines under one tag. Each line holds the enum constant's
 * name, optionally followed by a value or by the parameter's metric key and value.
 */
package com.quasanex.app.huov7.util;

import com.game.sdk.log.L;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.model.MetricGameDetailParam;

/**
 * Analytics events; the analytics service is not rebuilt, so events go to the log.
 */
public class AddMobClickUtill {

    private static final String TAG = "AddMobClickUtill";

    public static void onEvent(MetricEventEnum event) {
        L.info(TAG, event.name());
    }

    public static void onEvent(MetricEventEnum event, String value) {
        L.info(TAG, event.name() + ": " + value);
    }

    public static void onMetricEvent(MetricEventEnum event, MetricGameDetailParam param) {
        // The line takes the form "NAME: key = value", with key and value read from the param at
        // call time.
        L.info(TAG, event.name() + ": " + param.getMetricKey() + " = " + param.getMetricValue());
    }
}
