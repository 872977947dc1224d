package epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.service.NewRadioService;
import com.welmeren.common.utils.datetime.DateFilter;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.sections.SectionsScreens;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The live tab of the main screen: its channels (with their logos) and the programme on now of the
 * chosen one (its picture, guidance and the channel's disclaimer), from the guide's now/next feed; play
 * plays the channel in the tab's inline player, which full screen stretches over the window and Stop
 * leaves; the channel whose programme is on sale offers the shop's product (Buy on the tab, the overlay
 * and Buy now over its player); the radio guide plays a station through the radio service.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgFragmentTest {

    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.ensureRunning(8080);
    }

    private static ActivityController<? extends Activity> mainScreen;

    private static MainActivity openMainScreen() throws Exception {
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        Intent main = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(main);
        mainScreen = AppLauncher.start(main);
        return (MainActivity) mainScreen.get();
    }

    private static MainActivity openLiveTab() throws Exception {
        MainActivity main = openMainScreen();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            MenuItem tab = tabs.getMenu().getItem(i);
            if (tab.getTitle().toString().equals(main.getString(R.string.title_btm_nav_2))) {
                tabs.setSelectedItemId(tab.getItemId());
            }
        }
        return main;
    }

    /** The title of the programme that the backend has on now on a channel (by its place). */
    private static String programmeOnNow(String feed, int channel) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new URL(feed).openStream(), StandardCharsets.UTF_8)) {
            JsonObject response = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("response");
            return response.getAsJsonArray("sections").get(channel).getAsJsonObject().getAsJsonArray("tiles")
                    .get(0).getAsJsonObject().get("title").getAsString();
        }
    }

    private static String shownTitle(Fragment fragment) {
        View view = fragment.getView();
        return view == null ? "" : ((TextView) view.findViewById(R.id.epg_live_title_tv)).getText().toString();
    }

    @Test
    public void theLiveTabShowsItsChannelsAndTheProgrammeOnNowOfTheChosenChannel() throws Exception {
        MainActivity main = openLiveTab();
        String feed = main.getString(R.string.base_epg_url) + "epg-nocache/now-next";
        String expected = programmeOnNow(feed, 0);

        assertTrue(AppLauncher.awaitCondition(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown instanceof EpgFragment && expected.equals(shownTitle(shown));
        }, AppLauncher.TIMEOUT_MS));
        RecyclerView channels = main.findViewById(R.id.channel_switcher);
        // The channel list comes in its own answer.
        assertTrue(AppLauncher.awaitCondition(() -> channels.getAdapter().getItemCount() == 2, AppLauncher.TIMEOUT_MS));
        // The channel's disclaimer and its programme's guidance; each channel card shows its logo, the header its programme's picture.
        assertEquals("Programme times may change at short notice.", ((TextView) main.findViewById(R.id.disclaimer)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.show_guidance).getVisibility());
        // The guidance opens full screen with its title and text, and closes by OK.
        main.findViewById(R.id.show_guidance).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment guidance = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag("GuidanceFragment");
        assertEquals("Guidance", ((TextView) guidance.requireView().findViewById(R.id.textView)).getText().toString());
        assertTrue(((TextView) guidance.requireView().findViewById(R.id.textViewDescription)).getText().length() > 0);
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        guidance.requireView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ok.size());
        ok.get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(guidance.isRemoving() || !guidance.isAdded());
        SectionsScreens.layout(channels);
        assertTrue(AppLauncher.awaitCondition(() -> ((ImageView) channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.changerChannelLogo)).getDrawable() != null
                && ((ImageView) main.findViewById(R.id.series_header_image)).getDrawable() != null, AppLauncher.TIMEOUT_MS));

        // Tomorrow picked, the list below holds the channel's programmes of that day.
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(DateFilter.TOMORROW.getDate(1));
        main.findViewById(R.id.date_picker_button).performClick();
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(com.welmeren.R.id.series_list);
        SectionsScreens.layout(days);
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(com.welmeren.R.id.text1).performClick();
        assertTrue(AppLauncher.awaitCondition(() -> listed(main, "prog-1-" + tomorrow), AppLauncher.TIMEOUT_MS));

        // The other channel shows its own guide and its own programmes of the same day.
        String other = programmeOnNow(feed, 1);
        SectionsScreens.layout(channels);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        Fragment live = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(AppLauncher.awaitCondition(() -> other.equals(shownTitle(live))
                && listed(main, "prog-3-" + tomorrow) && !listed(main, "prog-1-"), AppLauncher.TIMEOUT_MS));
        assertEquals(View.GONE, main.findViewById(R.id.show_guidance).getVisibility());
    }

    /** Whether the programme list below the guide holds an airing whose id starts so. */
    private static boolean listed(MainActivity main, String idStart) {
        RecyclerView programmes = main.findViewById(R.id.epg_live_program_recycler);
        return ((ProgramAdapter) programmes.getAdapter()).getCurrentList().stream().anyMatch(card -> card.getId().startsWith(idStart));
    }

    @Test
    public void playOnTheLiveTabPlaysTheChannelInline() throws Exception {
        MainActivity main = openLiveTab();
        assertTrue(AppLauncher.awaitCondition(() -> main.findViewById(R.id.btn_play) != null
                && main.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS));
        main.findViewById(R.id.btn_play).performClick();

        Fragment live = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("the inline player plays nothing", AppLauncher.awaitCondition(() -> playsInline(live), AppLauncher.TIMEOUT_MS));

        // Full screen: the phone turns and the player fills the window.
        live.getChildFragmentManager().findFragmentById(R.id.inline_player_container).requireView()
                .findViewById(R.id.fullscreenButton).performClick();
        SectionsScreens.turnToLandscape(mainScreen);
        assertEquals(main.getWindow().getDecorView().getHeight(), main.findViewById(R.id.inline_player_container).getHeight());

        // Stop leaves full screen: the tab stands upright again with its bottom bar.
        live.getChildFragmentManager().findFragmentById(R.id.inline_player_container).requireView()
                .findViewById(androidx.media3.ui.R.id.exo_pause).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
    }

    /** Whether the live tab's inline player plays a stream. */
    private static boolean playsInline(Fragment live) {
        Fragment inline = live.getChildFragmentManager().findFragmentById(R.id.inline_player_container);
        ExoPlayer player = inline instanceof BaseExoPlayerFragment ? ((BaseExoPlayerFragment) inline).getPlayer() : null;
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        return item != null && item.localConfiguration != null && item.localConfiguration.tag instanceof PlayerStream
                && player.getPlayWhenReady();
    }

    @Test
    public void theChannelOnSaleOffersTheShopsProductOnTheTabAndOverItsPlayer() throws Exception {
        MainActivity main = openLiveTab();
        assertTrue(AppLauncher.awaitCondition(() -> main.findViewById(R.id.btn_play) != null
                && main.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS));
        Fragment live = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        TextView buy = main.findViewById(R.id.epg_live_details).findViewById(R.id.buy_product_button);

        // The first channel's programme is on sale nowhere: no Buy, and its player shows no product.
        assertEquals(View.GONE, buy.getVisibility());
        main.findViewById(R.id.btn_play).performClick();
        assertTrue(AppLauncher.awaitCondition(() -> playsInline(live), AppLauncher.TIMEOUT_MS));
        View player = live.getChildFragmentManager().findFragmentById(R.id.inline_player_container).requireView();
        assertEquals(View.GONE, player.findViewById(R.id.externalProductInfoContainer).getVisibility());
        player.findViewById(androidx.media3.ui.R.id.exo_pause).performClick();

        // The second channel's programme is on sale: Buy names the shop's price and opens the product's page.
        RecyclerView channels = main.findViewById(R.id.channel_switcher);
        SectionsScreens.layout(channels);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppLauncher.awaitCondition(() -> buy.getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS));
        assertEquals("Buy for R 499", buy.getText().toString());
        // Back to the first channel and on to the second before the guide answers: Buy comes back.
        SectionsScreens.layout(channels);
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppLauncher.awaitCondition(() -> buy.getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS));
        // The browser is no screen of the app's manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        buy.performClick();
        assertEquals("http://127.0.0.1:8080/purchases/sports-desk", shadowOf(main).getNextStartedActivity().getDataString());

        // Its player shows the shop's texts over the picture, and Buy now in full screen.
        main.findViewById(R.id.btn_play).performClick();
        assertTrue(AppLauncher.awaitCondition(() -> playsInline(live), AppLauncher.TIMEOUT_MS));
        View sale = live.getChildFragmentManager().findFragmentById(R.id.inline_player_container).requireView();
        assertTrue(AppLauncher.awaitCondition(() -> sale.findViewById(R.id.externalProductInfoContainer).getVisibility() == View.VISIBLE,
                AppLauncher.TIMEOUT_MS));
        assertTrue(((TextView) sale.findViewById(R.id.sknTextView)).getText().toString().startsWith("Sports Desk Fan Kit"));
        assertTrue(((TextView) sale.findViewById(R.id.priceHeaderTextView)).getText().toString().contains("R 499 + R 60 P&H"));
        sale.findViewById(R.id.fullscreenButton).performClick();
        SectionsScreens.turnToLandscape(mainScreen);
        TextView buyNow = sale.findViewById(R.id.buy_product_button);
        assertEquals(View.VISIBLE, buyNow.getVisibility());
        assertEquals("Buy now", buyNow.getText().toString());
    }

    @Test
    public void aRadioStationPlaysThroughTheRadioService() throws Exception {
        MainActivity main = openMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        EpgFragment radio = EpgFragment.newInstance(main.getString(R.string.base_epg_url) + "epg-nocache/now-next",
                null, true, true, false);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, radio).commit();

        assertTrue(AppLauncher.awaitCondition(() -> "Afro Beats Radio".equals(shownTitle(radio)), AppLauncher.TIMEOUT_MS));
        while (shadowOf(app).getNextStartedService() != null) {
            // Services the start itself started.
        }
        radio.getView().findViewById(R.id.btn_play).performClick();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NewRadioService.class.getName(), started.getComponent().getClassName());
    }
}
