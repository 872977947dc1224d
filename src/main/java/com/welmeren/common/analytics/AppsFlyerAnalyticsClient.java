package com.welmeren.common.analytics;

import android.app.Application;

/**
 * Stand-in for the AppsFlyer analytics client (the AppsFlyer SDK is not served by the registry):
 * AnalyticsManager adds it only when AF_DEV_KEY is set; it sends nothing.
 */
public class AppsFlyerAnalyticsClient extends AnalyticsClient {
    private final String userId;

    public AppsFlyerAnalyticsClient(Application application, String userId) {
        super(application);
        this.userId = userId;
    }
}
