/*
 * Each report becomes one info log line with the app id, the event name and the value; stopSession
 * logs the same way and keeps no session state.
 */
package com.dralatix.analytics;

import com.dralatix.core.tools.log.QL;

/**
 * Reports analytics events of an app id. There is no analytics service here: events are logged
 * through QL.
 */
public class QuickAnalytics {

    private final String mAppId;

    public QuickAnalytics(String appId) {
        mAppId = appId;
    }

    public void reportEvent(String name, String value) {
        QL.with(this).i("Analytics " + mAppId + ": " + name + " " + value);
    }

    public static void stopSession(String appId) {
        QL.with(QuickAnalytics.class).i("Analytics session stopped " + appId);
    }
}
