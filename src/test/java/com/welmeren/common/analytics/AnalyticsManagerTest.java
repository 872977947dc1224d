/*
 * Drives the application's analytics manager through four tracking calls. On the FirebaseAnalytics
 * instance for the same application, it checks that each call logged one event with the expected
 * name, in call order.
 */
package com.welmeren.common.analytics;

import static org.junit.Assert.assertEquals;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.ApiSubscription;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's own events (sign-in, sign-up, purchases, playback stopped) go to every analytics
 * service the application registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class AnalyticsManagerTest {

    @Test
    public void signInSignUpPurchaseAndPlaybackStopReachTheAnalyticsService() {
        HandsetApp app = (HandsetApp) RuntimeEnvironment.getApplication();
        AnalyticsManager analytics = SSApplication.getAppComponent(app).analyticsManager();
        FirebaseAnalytics service = FirebaseAnalytics.getInstance(app);
        // Any events already logged before this point are skipped by reading only the tail of the
        // list from this index.
        int before = service.getLoggedEvents().size();

        analytics.trackLogin();
        analytics.trackRegistration("5.2.4");
        analytics.trackPurchaseCompleted(Arrays.asList(
                new ApiSubscription("android", "Monthly", "premium", "2030-01-01T00:00:00Z")));
        analytics.trackPlaybackStopped(null, "vod", "2");

        List<String> events = service.getLoggedEvents();
        // List equality checks both the names and their order, and fails if any other event was
        // logged between the four calls.
        assertEquals(Arrays.asList("login", "sign_up", "purchase_completed", "playback_stopped"),
                events.subList(before, events.size()));
    }
}
