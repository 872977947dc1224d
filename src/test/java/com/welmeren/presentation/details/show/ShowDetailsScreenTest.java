/*
 * Robolectric tests of NewShowActivity, each opening it with a ShowPayload built from a tile of
 * the home "films" section, as a tile click would, and waiting until the backend's title has been
 * filled in. SectionsScreens.started prepares the app before each test; afterwards
 * AppLauncher.closeAll closes the screens and Answers.clear drops any server reply a test replaced
 * with Answers.change. Tests that need an account sign in through MyVideosScreens.signIn before
 * opening, and others start signed out and sign in through the screen's auth dialog. The checks
 * cover which of play, subscribe, buy and login are shown, watchlist changes read back from the
 * server, the inline ExoPlayerFragment, the requested orientation, and the fields taken from the
 * server's answer.
 */
package com.welmeren.presentation.details.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.auth.SubscribeFr;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.startup.AppLauncher;
import com.welmeren.presentation.sections.SectionsScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Answers;
import content.ContentType;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Show details, opened as the tile-click router opens a film of the home feed: the show's title
 * and description from the backend; the watchlist button removes and adds the show at the
 * backend; without the entitlement there is no play button, and subscribe opens the auth dialog;
 * full screen turns the phone and stretches the inline player over the window; a film watched in
 * part shows its watched bar and plays from where it was left; the details of the server's answer
 * show (age rating, aired date, guidance, cast and crew, related titles, rental expiry, restriction,
 * subtitle, a programme's channel logo).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailsScreenTest {

    @Before
    public void startTheApp() throws Exception {
        // Runs before every test, so each one starts from an app that has been through its start.
        SectionsScreens.started();
    }

    @After
    public void closeScreens() {
        // Clearing answers undoes each Answers.change, so a replaced reply does not leak into
        // later tests.
        AppLauncher.closeAll();
        Answers.clear();
    }

    /**
     * Returns only the activity; openController keeps the controller for tests that change the
     * configuration.
     */
    private static NewShowActivity open(String id) throws InterruptedException {
        return openController(id).get();
    }

    /**
     * The payload is built from the tile the home feed holds, matching what a tile click passes;
     * waitFor blocks until the title text is non-empty, meaning the backend's answer has reached
     * the screen.
     */
    private static ActivityController<NewShowActivity> openController(String id) throws InterruptedException {
        TileItemUiModel tile = null;
        for (TileItemUiModel item : SectionsScreens.homeSection("films").getItems()) {
            if (item.getId().equals(id)) {
                tile = item;
            }
        }
        Intent intent = NewShowActivity.createIntent(RuntimeEnvironment.getApplication(), new ShowPayload(tile), "Featured");
        ActivityController<NewShowActivity> controller = Robolectric.buildActivity(NewShowActivity.class, intent).setup();
        TextView title = controller.get().findViewById(R.id.series_title_tv);
        SectionsScreens.waitFor(() -> title.getText().length() > 0);
        return controller;
    }

    @Test
    public void theShowIsShownAndItsWatchlistButtonRemovesAndAddsItAtTheBackend() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        NewShowActivity screen = open("vod-2");
        assertEquals("Lagos Nights", ((TextView) screen.findViewById(R.id.series_title_tv)).getText().toString());
        assertEquals("A comedy of errors in Lagos.", ((TextView) screen.findViewById(R.id.collapsible_description_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_play).getVisibility());

        View watchlist = screen.findViewById(R.id.showAnimatedTick);
        // The account starts with "vod-2" on its watchlist at the server; the first click must
        // remove it and the second add it back, each waited on at the server, with the button
        // still visible after each.
        assertTrue(SectionsScreens.backendWatchlist().contains("vod-2"));
        watchlist.performClick();
        SectionsScreens.waitFor(() -> !SectionsScreens.backendWatchlist().contains("vod-2") && watchlist.getVisibility() == View.VISIBLE);
        watchlist.performClick();
        SectionsScreens.waitFor(() -> SectionsScreens.backendWatchlist().contains("vod-2") && watchlist.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutTheEntitlementThereIsNoPlayAndSubscribeOpensTheAuthDialog() throws Exception {
        // Opened signed out: "vod-1" has no play button, the alternative login button shows, and
        // no auth dialog exists before subscribe is clicked.
        NewShowActivity screen = open("vod-1");
        assertEquals("The River Between", ((TextView) screen.findViewById(R.id.series_title_tv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_alternative_login_button).getVisibility());
        assertFalse(screen.getSupportFragmentManager().findFragmentByTag("auth") instanceof AuthDialogMobile);

        View subscribe = screen.findViewById(R.id.btn_subscribe);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        // The dialog fragment is committed asynchronously; idling the main looper runs the
        // transaction before the lookup.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("auth") instanceof AuthDialogMobile);
    }

    @Test
    public void aFilmOnSaleIsBoughtForItsPriceAndTheUnpaidStoreGrantsNothing() throws Exception {
        MyVideosScreens.signIn("bo@example.com", "free-pass");
        NewShowActivity screen = open("vod-3");
        TextView buy = screen.findViewById(R.id.show_buy_button);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // The price label must read exactly "Buy for R99"; after the click the purchase reports it
        // was not completed, and the account must still lack the "premium" entitlement.
        assertEquals("Buy for R99", buy.getText().toString());
        buy.performClick();
        SectionsScreens.waitFor(() -> "The purchase was not completed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SSApplication.getAppComponent(screen).accountDataSource().hasEntitlement("premium"));
    }

    @Test
    public void itShowsTheDetailsOfTheServersAnswerAndItsRelatedTitlesOpen() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        // The server blocks the film for this viewer, as it would where it may not be shown.
        Answers.change("/show/vod-1", "{\"response\":{\"content_blocked\":true}}", 10);
        NewShowActivity screen = open("vod-1");
        // The test waits for the expiry reminder to show, then reads the other fields without
        // waiting again.
        SectionsScreens.waitFor(() -> screen.findViewById(R.id.show_expiry_reminder).getVisibility() == View.VISIBLE);
        assertEquals("Two villages, one river", text(screen, R.id.subtitle_tv));
        assertEquals("13", text(screen, R.id.show_rating));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.genre_duration_separator).getVisibility());
        assertEquals("Wednesday 1 May 2019", text(screen, R.id.date_tv));
        assertEquals("Expires 01/01/2030 at 00:00", text(screen, R.id.show_expiry_reminder));
        assertEquals("Director: Wanjiru Kamau | Cast: Otieno Ouma, Akinyi Njoroge", text(screen, R.id.date_time));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_block_banner).getVisibility());
        // A film has no channel logo; the programme page at the end must show one.
        assertEquals(View.GONE, screen.findViewById(R.id.channel_logo).getVisibility());
        // The guidance button opens a dialog whose message is the guidance text.
        screen.findViewById(R.id.show_guidance).performClick();
        assertEquals("Contains scenes of violence and mild language.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        assertEquals("More like this", ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        RecyclerView related = screen.findViewById(R.id.show_grid_list_recycler);
        // Clicking the first related card must start a screen whose intent holds the related
        // title's ShowPayload under "show", here "vod-2".
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.series_item_image_card).performClick();
        ShowPayload opened = shadowOf(screen).getNextStartedActivity().getParcelableExtra("show");
        assertEquals("vod-2", opened.getShowId());

        // A programme's page shows its channel's logo.
        Intent programme = NewShowActivity.createIntent(RuntimeEnvironment.getApplication(),
                ShowPayload.newBuilder().withShowId("prog-1").withTileType(ContentType.PROGRAMME).build(), "EPG");
        // The programme payload has only an id and the PROGRAMME type; its logo is waited for,
        // since it is shown asynchronously.
        NewShowActivity programmePage = Robolectric.buildActivity(NewShowActivity.class, programme).setup().get();
        SectionsScreens.waitFor(() -> programmePage.findViewById(R.id.channel_logo).getVisibility() == View.VISIBLE);
    }

    private static String text(NewShowActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void itsTrailerPlaysForAGuest() throws Exception {
        NewShowActivity screen = open("vod-1");
        // No sign-in happens first, so the trailer must play for a guest; playsTrailer checks it
        // is "trailer-1".
        screen.findViewById(R.id.trailer_tv).performClick();
        SectionsScreens.playsTrailer(screen, "trailer-1");
    }

    @Test
    public void signingInFromItsLogInShowsPlayAndPlaysTheFilm() throws Exception {
        // A film ada has rented and redeemed, so Play plays at once.
        NewShowActivity screen = open("vod-3");
        // This button opens the auth dialog; signInOnAuthDialog returns whether sign-in completed
        // there.
        screen.findViewById(R.id.show_alternative_login_button).performClick();
        assertTrue(AppLauncher.signInOnAuthDialog(screen, "ada@example.com", "secret123"));

        // Both must hold after sign-in: play is visible and the inline container holds an
        // ExoPlayerFragment.
        SectionsScreens.waitFor(() -> screen.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE
                && screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) instanceof ExoPlayerFragment);
        assertEquals(View.GONE, screen.findViewById(R.id.show_alternative_login_button).getVisibility());
    }

    @Test
    public void signingInOnAFilmOfAnUnstartedRentalAsksToStartTheRental() throws Exception {
        // ada's rental of vod-1 as it stands before a test has played it.
        Answers.change("/rentals", "{\"response\":[{\"id\":\"vod-1\",\"redeemed\":false}]}", 1);
        NewShowActivity screen = open("vod-1");
        screen.findViewById(R.id.show_alternative_login_button).performClick();
        assertTrue(AppLauncher.signInOnAuthDialog(screen, "ada@example.com", "secret123"));

        SectionsScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Start rental", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        assertFalse(screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) instanceof ExoPlayerFragment);
    }

    @Test
    public void aFilmWatchedInPartShowsItsWatchedBarAndPlaysFromWhereItWasLeft() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        // resume_point 1200 and duration 4800 are in seconds, as the position check below divides
        // milliseconds by 1000: 4800 − 1200 = 3600 s left, shown as "1h 0m left".
        Answers.change("/resume-play", "{\"videos\":[{\"id\":\"vod-3\",\"type\":\"vod\",\"resume_point\":1200,\"duration\":4800}]}", 10);
        NewShowActivity screen = open("vod-3");
        SectionsScreens.waitFor(() -> screen.findViewById(R.id.resume_progress_bar).getVisibility() == View.VISIBLE);
        assertEquals("1h 0m left", ((TextView) screen.findViewById(R.id.show_remaining_duration)).getText().toString());

        screen.findViewById(R.id.btn_play).performClick();
        // The fragment, then its player, then a media item are waited for in turn, because the
        // position means nothing until the item is set.
        SectionsScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) instanceof ExoPlayerFragment
                && ((ExoPlayerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container)).getPlayer() != null);
        ExoPlayerFragment inline = (ExoPlayerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container);
        SectionsScreens.waitFor(() -> inline.getPlayer().getCurrentMediaItem() != null);
        // Integer division drops the milliseconds, so a position of 1200.4 s counts as 1200.
        assertEquals(1200, inline.getPlayer().getCurrentPosition() / 1000);
    }

    @Test
    public void fullScreenTurnsTheDeviceAndTheSameScreenStretchesItsPlayer() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        ActivityController<NewShowActivity> controller = openController("vod-3");
        NewShowActivity screen = controller.get();
        SectionsScreens.waitFor(() -> screen.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_play).performClick();
        SectionsScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) instanceof ExoPlayerFragment);
        screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container).requireView()
                .findViewById(R.id.fullscreenButton).performClick();
        // The full-screen button must request sensor landscape from the same activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());

        // The device turns: the screen handles the change itself (a new one would lock portrait
        // again; under Robolectric its player's release would wait for ever).
        assertTrue((screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).configChanges
                & ActivityInfo.CONFIG_ORIENTATION) != 0);
        // turnToLandscape applies the configuration change through the controller; assertSame
        // proves the activity handled it itself and was not recreated.
        SectionsScreens.turnToLandscape(controller);
        assertSame(screen, controller.get());
        // The player fills the window, not a strip at its top.
        assertEquals(screen.getWindow().getDecorView().getHeight(), screen.findViewById(R.id.inline_player_container).getHeight());
    }

    @Test
    public void aFreeFilmSignedOutAsksToSignInAsTheSettingsRequireALogin() throws Exception {
        // Signed out, even a free film shows no play button but a login button; after signing in
        // through the dialog the inline player must be attached.
        NewShowActivity screen = open("vod-2");
        assertEquals(View.GONE, screen.findViewById(R.id.btn_play).getVisibility());
        View login = screen.findViewById(R.id.show_login_button);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertTrue(AppLauncher.signInOnAuthDialog(screen, "bo@example.com", "free-pass"));
        SectionsScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) instanceof ExoPlayerFragment);
    }

    @Test
    public void aSignedInFreeAccountIsOfferedSubscribeWhichOpensThePlans() throws Exception {
        MyVideosScreens.signIn("bo@example.com", "free-pass");
        // Opened through the launcher rather than open(); subscribe appears asynchronously, and
        // its click must open the auth dialog with SubscribeFr in its container.
        NewShowActivity screen = SectionsScreens.showDetailsFromLauncher("vod-1");
        View subscribe = screen.findViewById(R.id.btn_subscribe);
        SectionsScreens.waitFor(() -> subscribe.getVisibility() == View.VISIBLE);
        subscribe.performClick();
        SectionsScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("auth") instanceof AuthDialogMobile
                && ((AuthDialogMobile) screen.getSupportFragmentManager().findFragmentByTag("auth")).getChildFragmentManager()
                        .findFragmentById(R.id.authFragmentContainer) instanceof SubscribeFr);
    }
}
