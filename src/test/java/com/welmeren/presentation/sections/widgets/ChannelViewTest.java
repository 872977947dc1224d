/*
 * Robolectric tests that bind a one-tile channel section to a ChannelView card and check its lock
 * icon, free tag, overlay and click reporting. Each test gets one card built on a themed activity,
 * with a listener that records every clicked section. The channel helper builds the section around
 * a single tile with a given entitlement and availability, and signIn stores an auth token and a
 * list of subscriptions in the account data source. That source is passed to bind, so a test signs
 * in before it binds.
 */
package com.welmeren.presentation.sections.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppComponent;

/**
 * The lock and free marks of a channel card: a signed-in account without the channel's
 * entitlement sees the lock, a signed-out one sees the free mark on free channels, an entitled
 * account sees neither; an unavailable channel is covered and ignores taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelViewTest {

    private AppComponent app;
    private ChannelView card;
    /**
     * Sections the card reports as clicked, in order; the account data source the listener also
     * receives is ignored.
     */
    private final List<SectionUiModel> clicked = new ArrayList<>();

    @Before
    public void makeACard() {
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Themed before the card is created, so its views can resolve the app's attributes.
        activity.setTheme(tv.accedo.ott.flow.demand.africa.R.style.AppTheme);
        card = new ChannelView(activity, app.resourceProvider());
        card.setSectionClickListener((section, accountDataSource) -> clicked.add(section));
    }

    private SectionUiModel channel(String entitlement, boolean unavailable) {
        // The tile and the section share the id live-1; the tile carries exactly one entitlement.
        TileItemUiModel tile = TileItemUiModel.builder().id("live-1").title("Channel One")
                .entitlements(Collections.singletonList(entitlement)).notAvailable(unavailable).build();
        tile.prepare();
        return SectionUiModel.builder().id("live-1").displayType(DisplayType.CHANNEL)
                .items(Collections.singletonList(tile)).build();
    }

    private void signIn(String... entitlements) {
        // A stored token marks the account as signed in; called with no arguments, the account is
        // signed in but holds no entitlement.
        app.appPreferences().setMmAuthToken("token");
        List<ApiSubscription> subscriptions = new ArrayList<>();
        for (String entitlement : entitlements) {
            // The entitlement name fills both middle fields of each subscription, and the last
            // field is left null.
            subscriptions.add(new ApiSubscription("store", entitlement, entitlement, null));
        }
        app.accountDataSource().setEntitlements(subscriptions);
    }

    @Test
    public void signedOutAFreeChannelIsMarkedFreeAndNotLocked() {
        // No signIn call, so the account is signed out here.
        card.bind(channel("free", false), app.accountDataSource());
        assertEquals(View.VISIBLE, card.tvFreeTag.getVisibility());
        assertEquals(View.GONE, card.lockIcon.getVisibility());
    }

    @Test
    public void signedInWithoutTheEntitlementAPremiumChannelIsLocked() {
        // Signed in with only the free entitlement, which does not cover the premium channel.
        signIn("free");
        card.bind(channel("premium", false), app.accountDataSource());
        assertEquals(View.VISIBLE, card.lockIcon.getVisibility());
        // Signed in, the free tag is hidden even though the account holds the free entitlement.
        assertEquals(View.GONE, card.tvFreeTag.getVisibility());
    }

    @Test
    public void anEntitledAccountSeesNeitherMark() {
        signIn("premium");
        card.bind(channel("premium", false), app.accountDataSource());
        assertEquals(View.GONE, card.lockIcon.getVisibility());
        assertEquals(View.GONE, card.tvFreeTag.getVisibility());
    }

    @Test
    public void anUnavailableChannelIsCoveredAndIgnoresTapsWhileAnAvailableOneOpens() {
        card.bind(channel("free", true), app.accountDataSource());
        assertEquals(View.VISIBLE, card.overlayView.getVisibility());
        // Clicks on the covered card are not reported.
        card.performClick();
        assertTrue(clicked.isEmpty());

        SectionUiModel available = channel("free", false);
        // Rebinding the same card to an available section clears the overlay, so one view serves
        // both states.
        card.bind(available, app.accountDataSource());
        assertEquals(View.GONE, card.overlayView.getVisibility());
        card.performClick();
        // The listener receives the very section that was bound, and only once.
        assertEquals(Collections.singletonList(available), clicked);
    }
}
