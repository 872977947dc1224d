/*
 * Robolectric tests of MainActivity as reached from the app's start, against the local backend on
 * port 8080. start either launches through AppLauncher or builds StartUpActivity with a deep-link
 * intent; it requires the first screen started to be MainActivity and starts it. Each test then
 * drives tabs, menu items or started screens and reads the intents Robolectric records.
 * Answers.change alters one backend answer for a test, and the After method closes screens and
 * clears those answers so none carry into the next test. shownTab pauses 200 ms before reading the
 * container, to leave time for a tab switch's fragment transaction.
 */
package com.welmeren.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmeren.auth.SubscribeFr;
import com.welmeren.presentation.details.competition.CompetitionActivity;
import com.welmeren.presentation.search.SearchActivity;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.settings.SettingsActivity;
import com.welmeren.presentation.webview.WebViewActivity;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Answers;
import backend.Backend;
import tabs.NavigationTab;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The main screen as the start opens it: on the home tab, each bottom tab opens its screen (the
 * series tab the catalogue's series); the search and settings items open theirs (settings behind
 * the child lock); a deep link opens its tab, a competition by its id, and a link's page only on
 * the app's own host; the service message of the home feed shows as a banner, which its close
 * button hides.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.ensureRunning(8080);
    }

    @After
    public void clearAnswers() {
        AppLauncher.closeAll();
        Answers.clear();
    }

    /** From the launcher through the startup checks; the main screen the start opened. */
    private static FragmentActivity start(Intent launch) throws Exception {
        AppLauncher.allowNotifications();
        if (launch == null) {
            AppLauncher.launch();
        } else {
            // A deep link opens the screen whose intent filter takes it: the start, which hands it on.
            Robolectric.buildActivity(com.welmeren.presentation.startup.StartUpActivity.class, launch).setup();
        }
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        // Fails at once if the startup routes to any screen other than the main one.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return (FragmentActivity) AppLauncher.start(next).get();
    }

    private static Fragment shownTab(FragmentActivity main) throws InterruptedException {
        // The condition is always false, so awaitCondition simply waits out the 200 ms; its result
        // is ignored.
        AppLauncher.awaitCondition(() -> false, 200);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void eachBottomTabOpensItsScreen() throws Exception {
        FragmentActivity main = start(null);
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // One menu item per NavigationTab value, in enum order; the loop below maps index i to
        // values()[i].
        assertEquals(NavigationTab.values().length, tabs.getMenu().size());
        assertEquals(tabs.getMenu().getItem(0).getItemId(), tabs.getSelectedItemId());
        assertEquals("home", shownTab(main).getTag());
        // No service message, no banner.
        assertEquals(View.GONE, main.findViewById(R.id.service_alert_group).getVisibility());
        // Runs from the last item to the first, so item 0, which is already selected, comes after
        // another tab. Every selection therefore changes the tab.
        for (int i = tabs.getMenu().size() - 1; i >= 0; i--) {
            tabs.setSelectedItemId(tabs.getMenu().getItem(i).getItemId());
            Fragment shown = shownTab(main);
            assertNotNull(NavigationTab.values()[i] + " opened nothing", shown);
            String expected;
            // The expected value is a regex matched against the fragment's simple class name. LIVE
            // accepts either of two fragments, and other types accept anything.
            switch (NavigationTab.values()[i].getType()) {
                case SECTION:
                    expected = "NewSectionFragment";
                    break;
                case LIVE:
                    expected = "EpgFragment|LiveFragment";
                    break;
                case MY_VIDEOS:
                    expected = "MyVideosFragment";
                    break;
                default:
                    expected = ".*";
            }
            assertTrue(NavigationTab.values()[i] + " opened " + shown, shown.getClass().getSimpleName().matches(expected));
        }
    }

    @Test
    public void theSeriesTabShowsTheCataloguesSeries() throws Exception {
        FragmentActivity main = start(null);
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // Picks the menu item by the SERIES ordinal, which relies on menu order matching the enum.
        tabs.setSelectedItemId(tabs.getMenu().getItem(NavigationTab.SERIES.ordinal()).getItemId());
        assertTrue(AppLauncher.awaitCondition(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            RecyclerView grid = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.recyclerView);
            // Passes once the grid's adapter holds exactly one item, the single series the backend
            // answers with.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1;
        }, AppLauncher.TIMEOUT_MS));
    }

    @Test
    public void searchAndSettingsOpenTheirScreensSettingsBehindTheChildLock() throws Exception {
        FragmentActivity main = start(null);
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_settigns);
        // Settings first goes through startActivityForResult to the child lock. Only after
        // receiveResult delivers RESULT_OK does the main screen start settings.
        Intent lock = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChildLockActivity.class.getName(), lock.getComponent().getClassName());
        shadowOf(main).receiveResult(lock, Activity.RESULT_OK, null);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeepLinkOpensItsTab() throws Exception {
        FragmentActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://tab?id=2")));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // id=2 selects the menu item at index 2.
        assertEquals(tabs.getMenu().getItem(2).getItemId(), tabs.getSelectedItemId());
    }

    @Test
    public void showAndSeriesDeepLinksOpenTheirScreens() throws Exception {
        FragmentActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://show/vod-3")));
        // The main screen starts the show screen, which the test starts itself and then waits on
        // for the title the backend sends.
        Activity show = AppLauncher.start(shadowOf(main).getNextStartedActivity()).get();
        assertTrue(AppLauncher.awaitCondition(() -> "Desert Song".equals(((TextView) show.findViewById(R.id.series_title_tv)).getText().toString()), AppLauncher.TIMEOUT_MS));

        // A second start builds a new main screen from the series link.
        main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://series/series-1")));
        Activity series = AppLauncher.start(shadowOf(main).getNextStartedActivity()).get();
        assertTrue(AppLauncher.awaitCondition(() -> "Cape Stories".equals(((TextView) series.findViewById(R.id.series_title_tv)).getText().toString()), AppLauncher.TIMEOUT_MS));
    }

    @Test
    public void aCompetitionDeepLinkShowsTheCompetitionOfItsId() throws Exception {
        FragmentActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://competitions/comp-1")));
        // The screen the main screen starts for the competition link starts another, which must be
        // CompetitionActivity.
        AppLauncher.start(shadowOf(main).getNextStartedActivity());
        Intent whole = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(CompetitionActivity.class.getName(), whole.getComponent().getClassName());
        Activity competition = AppLauncher.start(whole).get();
        // The header is read without waiting, so it must be filled by the time the start returns.
        assertEquals("Draw your hero", ((TextView) competition.findViewById(R.id.header)).getText().toString());
    }

    @Test
    public void aLinkDeepLinkOpensTheAppsOwnPageButNoOtherSite() throws Exception {
        // The app's own donate_url supplies a page on the app's own host. It is encoded because it
        // travels as a query value.
        String page = RuntimeEnvironment.getApplication().getString(R.string.donate_url);
        FragmentActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://link?url=" + Uri.encode(page))));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page reaches WebViewActivity unchanged, under the "ENDPOINT" extra.
        assertEquals(page, web.getStringExtra("ENDPOINT"));

        main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("app://link?url=" + Uri.encode("https://example.com/offer"))));
        // A link to any other host starts no screen at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void thePopUpsSubscribeLeadsToThePlans() throws Exception {
        // Switches the pop-up on in the settings answer, so it appears during this start.
        Answers.change("/metadata/settings", "{\"response\":{\"pop_up_settings\":{\"pop_up_enabled\":true}}}", 5);
        FragmentActivity main = start(null);
        assertTrue(AppLauncher.awaitCondition(() -> main.getSupportFragmentManager().findFragmentByTag("PopUpDialogMobile") != null, AppLauncher.TIMEOUT_MS));
        main.getSupportFragmentManager().findFragmentByTag("PopUpDialogMobile").requireView().findViewById(R.id.pop_up_button).performClick();
        // Subscribe must open the auth fragment, tagged "auth", with SubscribeFr in its child
        // container.
        assertTrue(AppLauncher.awaitCondition(() -> main.getSupportFragmentManager().findFragmentByTag("auth") != null
                && main.getSupportFragmentManager().findFragmentByTag("auth").getChildFragmentManager()
                        .findFragmentById(R.id.authFragmentContainer) instanceof SubscribeFr, AppLauncher.TIMEOUT_MS));
        // The pop-up must also be gone once the plans show.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PopUpDialogMobile"));
    }

    @Test
    public void theServiceMessageShowsAsABanner() throws Exception {
        // The home answer carries an Android service message, which the banner must show.
        Answers.change("/home", "{\"response\":{\"service_messages\":{\"messages\":{\"message_android\":\"Maintenance tonight\"}}}}", 5);
        FragmentActivity main = start(null);
        TextView text = main.findViewById(R.id.service_alert_text);
        assertTrue(AppLauncher.awaitCondition(() -> "Maintenance tonight".equals(text.getText().toString()), AppLauncher.TIMEOUT_MS));
        assertEquals(View.VISIBLE, main.findViewById(R.id.service_alert_group).getVisibility());
        main.findViewById(R.id.service_alert_button).performClick();
        // isShown is false when the view or any ancestor is not visible, so hiding the banner's
        // group also hides its text.
        assertTrue("closed, the banner is gone with its text", !text.isShown());
    }
}
