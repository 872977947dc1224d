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

import purchase.PurchaseRequest;

/**
 * Sends each analytics call to every registered client, in the order the clients were added.
 */
public class AnalyticsManager implements core.AnalyticsTracker {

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
     * subList throws. The range is cleared through its view, so equal entries before startIndex
     * stay. Example: with [a, b, c, d] and startIndex 2, c and d are
     * removed.
     */
    public void clearEventsFrom(final int startIndex) {
        events.subList(startIndex, events.size()).clear();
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
        // The most recent page is passed as the previous event. An empty history passes "".
        String lastEvent = events.size()>0 ? events.get(events.size() - 1) : "";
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

    /**
     * Playback ended; duration is the time watched in whole minutes.
     */
    public void trackPlaybackStopped(PlaybackItem item, String type, String duration) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackPlaybackStopped(item, type, duration);
        }
    }

    /** The stream of an item started playing; source is where the user started it from. */
    public void trackPlaybackStarted(PlaybackItem item, String type, String source) {
        trackPlaybackStart(item, type, source);
    }

    /** A carousel card was opened: its id and title under its content type. */
    public void trackCarouselClick(String id, String title, String contentType) {
        sendNamedEvent("carousel_click", contentType + ":" + id + ":" + title);
    }

    /** Content that opens outside the player (an article) was opened. */
    public void trackContentOpened(String id, String title, String contentType) {
        sendNamedEvent("content_opened", contentType + ":" + id + ":" + title);
    }

    /** A tile was clicked; the label is the tile's tracking label. */
    public void trackTileClick(String contentType, String label) {
        sendNamedEvent("tile_click", contentType + ":" + label);
    }

    /** A row's "show all" was clicked. */
    public void trackShowAllClick(String contentType, String label) {
        sendNamedEvent("show_all_click", contentType + ":" + label);
    }

    public void trackLogin() {
        sendNamedEvent("login", dataSource.getUserId());
    }

    /** A new account; the value sent is the registration flow's version. */
    public void trackRegistration(String version) {
        sendNamedEvent("sign_up", version);
    }

    public void trackPurchaseStarted(PurchaseRequest purchaseRequest) {
        sendNamedEvent("purchase_started", purchaseRequest != null ? purchaseRequest.getProductId() : "");
    }

    /**
     * The purchase service granted these entitlements: the user's status follows them and the
     * entitlement names go out as one comma-separated value.
     */
    public void trackPurchaseCompleted(List<ApiSubscription> entitlements) {
        List<String> names = new ArrayList<>();
        if (entitlements != null) {
            updateSubscriptions(entitlements);
            for (ApiSubscription entitlement : entitlements) {
                names.add(entitlement.getEntitlementName());
            }
        }
        sendNamedEvent("purchase_completed", android.text.TextUtils.join(",", names));
    }

    /** The app was opened through a link: the clients see the activity it opened. */
    public void onDeepLink(Activity activity) {
        trackActivity(activity);
    }

    /** The user's consent answer changed; the clients are told the new status. */
    public void onConsentChanged() {
        sendNamedEvent("consent_changed", dataSource.getUserId());
    }

    private void sendNamedEvent(String eventName, String value) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.trackEvent(eventName, value);
        }
    }

    public void logError(Throwable throwable) {
        for (AnalyticsClient analyticsClient : clients) {
            analyticsClient.logError(throwable);
        }
    }
}
