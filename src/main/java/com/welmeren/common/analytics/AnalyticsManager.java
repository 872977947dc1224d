package com.welmeren.common.analytics;

import android.app.Activity;
import android.app.Application;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends each analytics call to every registered client, in the order the clients were added.
 */
public class AnalyticsManager {

    private Application application;
    private final SharedPrefDataSource dataSource;

    /**
     * Filled once in the constructor. AppsFlyer and Batch are added only when their key string is
     * non-empty; Firebase is always added.
     */
    List<AnalyticsClient> clients = new ArrayList<>();

    public interface AnalyticsCallback {
        void onResult(AnalyticsV2 analyticsV2);
    }

    /**
     * Page history in insertion order. The wrapper synchronizes each single call, not sequences of
     * calls.
     */
    private List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public class AnalyticsUser {
        private String userId = "";
        private String sessionId = "";
        private int status = 0;
        private String validUntil;

        public int getStatus() {
            return status;
        }

        public String getValidUntil() {
            return validUntil;
        }
    }

    private AnalyticsUser user = new AnalyticsUser();

    public AnalyticsManager(Application application, SharedPrefDataSource dataSource) {
        this.application = application;
        this.dataSource = dataSource;
        if (!application.getString(R.string.AF_DEV_KEY).isEmpty()) {
            clients.add(new AppsFlyerAnalyticsClient(application, dataSource.getUserId()));
        }

        // With an empty production key, Batch is neither configured nor hooked into the activity
        // lifecycle, and no Batch client is added.
        String batchKey = application.getString(R.string.BATCH_KEY_PROD);
        if (!batchKey.isEmpty()) {
            Config batchConfig = new Config(batchKey);
            Batch.setConfig(batchConfig);
            application.registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
            Batch.Push.setSmallIconResourceId(R.mipmap.ic_launcher);
            clients.add(new BatchAnalyticsClient(application));
        }
        clients.add(new FirebaseAnalyticsClient(application));
    }

    /**
     * Removes the entries from startIndex to the end, so startIndex must be within 0..size or
     * subList throws. The view is copied first because removeAll would otherwise read from a view
     * of the list it is changing. Example: with [a, b, c, d] and startIndex 2, c and d are
     * removed.
     */
    public void clearEventsFrom(final int startIndex) {
        List<String> subList = new ArrayList<>(events.subList(startIndex, events.size()));
        events.removeAll(subList);
    }

    /**
     * Status becomes 1 if any subscription is entitled. validUntil comes from the last entitled
     * subscription in list order. Status never returns to 0 here; only resetUser clears it.
     * Clients are updated even when the list is empty.
     */
    public void updateSubscriptions(List<ApiSubscription> subscriptions) {
        for (ApiSubscription apiSubscription : subscriptions) {
            List<String> entitlements = Collections.singletonList(apiSubscription.getEntitlementName());
            if (Utils.isNotEntitled(entitlements)) {
                continue;
            }
            user.status = 1;
            user.validUntil = apiSubscription.getValidUntil();
        }
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.setUser(user);
        }
    }

    public void setRegion(String regionCode) {
        dataSource.setRegion(regionCode);
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.setRegion(dataSource, regionCode);
        }
    }

    public void sendEvent(String route) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackEvent(dataSource.getUserId(), route);
        }
    }

    public void sendUserEvent(String route) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.setUserProperty(dataSource.getUserId(), route);
        }
    }

    public void trackPlaybackStart(PlaybackItem item, String type, String assetId) {
        // The first recorded page is passed as the previous event. An empty history passes "".
        String lastEvent = events.size()>0 ? events.get(0) : "";
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackPlayback(dataSource, item, type, assetId, lastEvent);
        }
    }

    public void trackPlaybackEnd(PlaybackItem item, String type, String assetId) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackPlaybackStart(item, type, assetId);
        }
    }

    public void addEvent(String pageName) {
        events.add(pageName);
        for (AnalyticsClient analyticsClient : clients) {
            // Clients receive the live history list itself.
            analyticsClient.trackEventWithTags(dataSource.getUserId(), events);
        }
    }

    public void trackTimedEvent(String eventName, String category, String label, long startTime) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackTimedEvent(eventName, category, label, startTime);
        }
    }

    public void resetUser() {
        // A fresh user brings back status 0 and empty ids before each client resets.
        user = new AnalyticsUser();
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.reset();
        }
    }

    public void trackActivity(Activity activity) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackActivity(activity);
        }
    }

    public void trackEvent(String label, String propertyValue) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.setSuperProperty(label, propertyValue);

        }
    }

    public void trackAnalytics(AnalyticsV2 analyticsV2) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackAnalytics(analyticsV2);
        }
    }

    public void logError(Throwable throwable) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.logError(throwable);
        }
    }
}
