/*
 * Drives NewSeriesActivity against the local backend after the shared startup that runs before
 * each test. Each test opens the screen for the series with id "series-1", either signed in
 * through MyVideosScreens or as a guest. openController waits until the backend's title is shown,
 * so every test starts on a loaded screen. Episode rows only exist after SectionsScreens.layout.
 * Playback is followed through the inline player's current media item URI, and the checks wait
 * with SectionsScreens.waitFor or by idling the main looper. Watchlist changes are checked against
 * the backend's own list rather than the screen's state.
 */
package com.welmeren.presentation.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.CountdownDialog;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.startup.AppLauncher;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Answers;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The series screen, opened as a series tile opens it: the series and its seasons from the
 * backend, the grid tab of the first season, the season picker switching the episode list and the
 * grid, and a tapped episode playing in the inline player (which full screen stretches over the
 * window) for an entitled account and opening the auth dialog for another; an episode's end
 * offering and playing the next one in the series, the last one's ending with none; the watchlist
 * button adding and removing the series at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesScreenTest {

    @Before
    public void startTheApp() throws Exception {
        // Runs before every test, so the backend is up and the startup data is loaded before the
        // screen is built.
        SectionsScreens.started();
    }

    @Test
    public void theSeriesListsItsSeasonsThePickerSwitchesThemAndAnEpisodePlays() throws Exception {
        // Signs in before opening the screen, so the series and its episodes load for an account
        // that may play them.
        MyVideosScreens.signIn("ada@example.com", "secret123");
        ActivityController<NewSeriesActivity> controller = openController();
        NewSeriesActivity screen = controller.get();
        assertEquals("Cape Stories", ((TextView) screen.findViewById(R.id.series_title_tv)).getText().toString());
        RecyclerView episodes = screen.findViewById(R.id.series_list_recycler);
        // The first season has two episodes. The summary's three episodes therefore leave one for
        // the second season, which is what the episode list shows after the pick below.
        assertEquals(2, episodes.getAdapter().getItemCount());
        TextView picker = screen.findViewById(R.id.season_picker_button);
        assertEquals("Season 1", picker.getText().toString());
        assertEquals("2 seasons | 3 episodes", ((TextView) screen.findViewById(R.id.season_count_tv)).getText().toString());

        // The second tab is the grid of the first season's episodes.
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        RecyclerView grid = screen.findViewById(R.id.series_grid_list_recycler);
        assertEquals("the grid hides behind the episodes tab", View.GONE, grid.getVisibility());
        // Selecting tab index 1 swaps the episode list for the grid. Selecting index 0 hides the
        // grid again.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        tabs.selectTab(tabs.getTabAt(0));
        assertEquals(View.GONE, grid.getVisibility());

        picker.performClick();
        // The picker is the latest dialog shown. Its list must be laid out before row 1's holder
        // exists.
        SeriesPickerDialog dialog = (SeriesPickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView seasons = dialog.findViewById(com.welmeren.R.id.series_list);
        SectionsScreens.layout(seasons);
        seasons.findViewHolderForAdapterPosition(1).itemView.findViewById(com.welmeren.R.id.text1).performClick();
        ShadowLooper.idleMainLooper();
        // The pick is reported to the screen, which closes the picker and relabels the button
        // after the looper is idled.
        assertFalse(dialog.isShowing());
        assertEquals("Season 2", picker.getText().toString());
        assertEquals(1, episodes.getAdapter().getItemCount());
        // The grid tab follows the picked season.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Season 2", tabs.getTabAt(1).getText().toString());
        // The grid follows the season even while hidden, because the episodes tab is still
        // selected.
        assertEquals(View.GONE, grid.getVisibility());

        SectionsScreens.layout(episodes);
        // Plays the only episode of the second season, so the player's arguments must carry
        // "ep-2-1".
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.episode_play).performClick();
        // Phones play episodes in the inline player over the poster.
        SectionsScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) != null);
        Fragment player = screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container);
        assertTrue(player instanceof ExoPlayerFragment);
        // The playback item is read from the fragment's arguments under the "EXTRA_VOD" key.
        PlaybackItem item = player.requireArguments().getParcelable("EXTRA_VOD");
        assertEquals("ep-2-1", item.getContentId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inline_player_container).getVisibility());

        // Full screen: the phone turns and the player fills the window.
        player.requireView().findViewById(R.id.fullscreenButton).performClick();
        SectionsScreens.turnToLandscape(controller);
        // After the turn, the inline container is as tall as the window's decor view, so full
        // screen fills the window.
        assertEquals(screen.getWindow().getDecorView().getHeight(), screen.findViewById(R.id.inline_player_container).getHeight());
    }

    @Test
    public void anEpisodesEndPlaysTheNextOneInTheSeriesAndTheLastEndsWithNone() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        NewSeriesActivity screen = open();
        RecyclerView episodes = screen.findViewById(R.id.series_list_recycler);
        SectionsScreens.layout(episodes);
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.episode_play).performClick();
        SectionsScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) != null);
        BaseExoPlayerFragment player = (BaseExoPlayerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container);
        playToItsEnd(player, "ep-1-1");
        SectionsScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) countdown.findViewById(R.id.countdown_message)).getText().toString().contains("The Harbour"));
        // Readable: light text on the theme's dark dialog colour (not a white window), dark text on an accent button.
        assertEquals(0xFF424242, ((PorterDuffColorFilter) countdown.getWindow().getDecorView().getBackground().getColorFilter()).getColor());
        assertEquals(0xFFE8A33D, ((TextView) countdown.findViewById(R.id.countdown_confirm)).getBackgroundTintList()
                .getColorForState(new int[] {android.R.attr.state_enabled}, 0));
        // Confirming the countdown switches the same player to the next episode instead of opening
        // a new screen.
        countdown.findViewById(R.id.countdown_confirm).performClick();
        SectionsScreens.waitFor(() -> playing(player).contains("ep-1-2"));

        // The last episode, picked while the next one plays, ends with nothing to play next.
        screen.findViewById(R.id.season_picker_button).performClick();
        RecyclerView seasons = ShadowDialog.getLatestDialog().findViewById(com.welmeren.R.id.series_list);
        SectionsScreens.layout(seasons);
        // Picks the second season while the next episode still plays. Its only episode is the
        // series' last.
        seasons.findViewHolderForAdapterPosition(1).itemView.findViewById(com.welmeren.R.id.text1).performClick();
        SectionsScreens.layout(episodes);
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.episode_play).performClick();
        playToItsEnd(player, "ep-2-1");
        // Waits for the ended state and then idles the looper, so any dialog the end would post
        // has had a chance to appear.
        SectionsScreens.waitFor(() -> player.getPlayer().getPlaybackState() == Player.STATE_ENDED);
        ShadowLooper.idleMainLooper();
        // An earlier countdown may still be the latest dialog, so the check only fails if a
        // countdown is also showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CountdownDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void playToItsEnd(BaseExoPlayerFragment player, String id) throws InterruptedException {
        // Waits until the given episode is the current item and its duration is known, since
        // C.TIME_UNSET means not yet known. Seeking to the duration then ends playback without
        // playing it through.
        SectionsScreens.waitFor(() -> playing(player).contains(id) && player.getPlayer().getDuration() != C.TIME_UNSET);
        player.getPlayer().seekTo(player.getPlayer().getDuration());
    }

    private static String playing(BaseExoPlayerFragment player) {
        // Returns "" when there is no player, item or local configuration, so the contains checks
        // just fail and a wait keeps polling instead of throwing.
        MediaItem item = player.getPlayer() != null ? player.getPlayer().getCurrentMediaItem() : null;
        return item != null && item.localConfiguration != null ? item.localConfiguration.uri.toString() : "";
    }

    private static NewSeriesActivity open() throws InterruptedException {
        return openController().get();
    }

    private static ActivityController<NewSeriesActivity> openController() throws InterruptedException {
        // The intent carries the series id and its title along with two further strings.
        Intent intent = NewSeriesActivity.createIntent(RuntimeEnvironment.getApplication(), "series-1", "Cape Stories", "Featured", "Home");
        ActivityController<NewSeriesActivity> controller = Robolectric.buildActivity(NewSeriesActivity.class, intent).setup();
        TextView title = controller.get().findViewById(R.id.series_title_tv);
        // The title is empty until the backend's answer arrives, so waiting on it means every
        // caller gets a loaded screen.
        SectionsScreens.waitFor(() -> title.getText().length() > 0);
        return controller;
    }

    @Test
    public void theWatchlistButtonAddsAndRemovesTheSeriesAtTheBackend() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        NewSeriesActivity screen = open();
        View watchlist = screen.findViewById(R.id.seriesAnimatedTick);
        // The series must start outside the backend's watchlist, so the first click adds it.
        assertFalse(SectionsScreens.backendWatchlist().contains("series-1"));
        watchlist.performClick();
        // Each click waits for the backend's list to change and for the tick view to be visible
        // again before the next one.
        SectionsScreens.waitFor(() -> SectionsScreens.backendWatchlist().contains("series-1") && watchlist.getVisibility() == View.VISIBLE);
        watchlist.performClick();
        SectionsScreens.waitFor(() -> !SectionsScreens.backendWatchlist().contains("series-1") && watchlist.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEpisodeTheAccountMayNotWatchOpensTheAuthDialogInsteadOfPlaying() throws Exception {
        // Signs in a second account whose checks below expect a blocked series and the subscribe
        // and buy offers.
        MyVideosScreens.signIn("bo@example.com", "free-pass");
        // The server blocks the series here, as it would for a region.
        Answers.change("/series/series-1", "{\"response\":{\"has_banner\":true}}", 1);
        NewSeriesActivity screen = open();
        // A plan on offer carries the series' entitlement, so the account may subscribe.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.series_subscribe_button).getVisibility());
        // What the server's answer carries: genre, guidance rating and link, labels, banner, the buy plan's price.
        assertEquals("Drama", ((TextView) screen.findViewById(R.id.show_genre)).getText().toString());
        assertEquals("16", ((TextView) screen.findViewById(R.id.show_rating)).getText().toString());
        assertEquals("HD | Subtitled", ((TextView) screen.findViewById(R.id.pdf_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_block_banner).getVisibility());
        assertEquals("Buy series for R990", ((TextView) screen.findViewById(R.id.series_buy_button)).getText().toString());
        // The guidance link opens an activity whose "ENDPOINT" extra points at the backend's
        // guidance page.
        screen.findViewById(R.id.show_guidance).performClick();
        assertEquals("http://127.0.0.1:8080/policies/guidance", shadowOf(screen).getNextStartedActivity().getStringExtra("ENDPOINT"));
        RecyclerView episodes = screen.findViewById(R.id.series_list_recycler);
        SectionsScreens.layout(episodes);
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.episode_play).performClick();
        // Tapping an episode for this account shows the dialog tagged "auth" and never adds a
        // player to the inline container.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("auth") instanceof AuthDialogMobile);
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container));
    }

    @Test
    public void itsTrailerPlaysForAGuest() throws Exception {
        // No one signs in here, so the trailer plays for a guest. closeAll closes the screens the
        // launcher started.
        NewSeriesActivity screen = open();
        screen.findViewById(R.id.trailer_tv).performClick();
        SectionsScreens.playsTrailer(screen, "trailer-2");
        AppLauncher.closeAll();
    }

    @Test
    public void signingInOnAnEpisodeShowsTheSeriesAsTheAccountMayWatchIt() throws Exception {
        // A guest taps an episode, which opens the auth dialog. Signing in there must start the
        // inline player and hide both the log-in and subscribe buttons.
        NewSeriesActivity screen = open();
        RecyclerView episodes = screen.findViewById(R.id.series_list_recycler);
        SectionsScreens.layout(episodes);
        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.episode_play).performClick();
        assertTrue(AppLauncher.signInOnAuthDialog(screen, "ada@example.com", "secret123"));
        SectionsScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.inline_player_container) instanceof ExoPlayerFragment
                && screen.findViewById(R.id.series_alternative_login_button).getVisibility() == View.GONE
                && screen.findViewById(R.id.series_subscribe_button).getVisibility() == View.GONE);
    }

    @Test
    public void signingInFromItsLogInShowsTheSeriesAsTheAccountMayWatchIt() throws Exception {
        NewSeriesActivity screen = open();
        View login = screen.findViewById(R.id.series_alternative_login_button);
        // A guest sees the log-in button. Signing in through it hides that button and the
        // subscribe offer without playing anything.
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertTrue(AppLauncher.signInOnAuthDialog(screen, "ada@example.com", "secret123"));
        SectionsScreens.waitFor(() -> login.getVisibility() == View.GONE
                && screen.findViewById(R.id.series_subscribe_button).getVisibility() == View.GONE);
    }
}
