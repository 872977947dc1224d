/*
 * Exercises the home rows at two levels. The first two tests load a feed through the sections
 * interactor and wait on a latch, then render the rows with a SectionsAdapter in a plain activity
 * whose listeners record tapped tiles and show-more sections. The other tests launch the app from
 * AppLauncher to the main screen, find the fragment tagged home and act on it through its adapter
 * and recycler view. Answers makes the backend refuse the home path for the error test, and
 * Backend.heartbeats reports what the player sent. clearAnswers closes launched screens and clears
 * those answers after each test, so none carries over.
 */
package com.welmeren.presentation.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.widgets.CarouselRowView;
import com.welmeren.presentation.sections.widgets.ResumePlayingTileRowView;
import com.welmeren.presentation.sections.widgets.TileRowView;
import com.welmeren.presentation.showmore.NewShowMoreActivity;
import com.welmeren.presentation.startup.AppLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Answers;
import backend.Backend;
import core.AppComponent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The home tab's rows: the catalogue's home feed, loaded through the app's sections interactor
 * from the backend stand-in, becomes a carousel and tile rows with their tiles' badges; a tap on
 * a tile and on a row's "show more" reach the screen's listeners, and a feed the catalogue lacks
 * reports an error. On the main screen's home tab a tile opens the series or the show by its
 * kind, and a feed that fails shows the error view until a refresh loads the rows; its carousel
 * shows the backend's picture; a signed-in account's home shows its resume row (an episode by its
 * season and number) and the open competitions, and a film it played in part joins that row at
 * the position its heartbeat reported; a row whose section is no tab opens the show-more grid.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionsTest {

    private AppComponent app;
    private Activity activity;
    /**
     * Filled by the adapter's tile and show-more listeners, in click order; the assertions index
     * into them.
     */
    private final List<TileItemUiModel> tappedTiles = new ArrayList<>();
    private final List<SectionUiModel> showMoreSections = new ArrayList<>();

    /**
     * Written by the interactor callback on an io thread and read after the latch opens; countDown
     * before await orders those writes before the test's reads.
     */
    private List<SectionUiModel> loaded;
    private Throwable error;

    @Before
    public void openTheAppOnTheBackend() throws Exception {
        // Each test reaches the backend, so it is set running on 8080 before the app component is
        // fetched.
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before showRows inflates any row, so the row views resolve the app's
        // theme attributes.
        activity.setTheme(tv.accedo.ott.flow.demand.africa.R.style.AppTheme);
    }

    @After
    public void clearAnswers() {
        // Screens are closed first, then Answers is cleared, so a refused /home left by one test
        // cannot fail the next test's feed.
        AppLauncher.closeAll();
        Answers.clear();
    }

    /**
     * Runs the interactor on the io scheduler and blocks up to ten seconds for one callback.
     * onServiceMessages does not count down, so a feed that answers only with service messages
     * times out and fails the assert.
     */
    private void load(String feed) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        app.getSectionsInteractor().execute(feed, Schedulers.io(), new GetSectionsInteractor.Callback() {
            @Override
            public void onError(Throwable e) {
                error = e;
                done.countDown();
            }

            @Override
            public void onServiceMessages(ServiceMessages serviceMessages) {
            }

            @Override
            public void onSectionsLoaded(List<SectionUiModel> list) {
                loaded = list;
                done.countDown();
            }
        });
        assertTrue("the catalogue answered", done.await(10, TimeUnit.SECONDS));
    }

    /**
     * Hosts a SectionsAdapter in a RecyclerView fixed at 1080 by 6000. Submitting, idling the
     * looper and then measuring and laying out by hand makes the rows real children that
     * getChildAt can reach without a drawn frame.
     */
    private RecyclerView showRows(List<SectionUiModel> rows) {
        SectionsAdapter adapter = new SectionsAdapter(activity,
                (section, accountDataSource) -> { },
                tappedTiles::add,
                (Context context, SectionUiModel section) -> showMoreSections.add(section),
                new OnResumePlayClickListener() {
                    @Override
                    public void onResumePlayClick(String id, TileType type, long resumePoint) {
                    }

                    @Override
                    public void onResumeInfoClick(String id, TileType type, long resumePoint) {
                    }
                },
                competition -> { },
                app.accountDataSource(), app.resourceProvider(), app.featureFlagDataSource());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 6000));
        adapter.submitSections(rows, true);
        // The idle lets any work the submit posted to the main looper finish before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        // The 6000 pixel height leaves room for the carousel and the three rows after it to be
        // laid out as children at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    @Test
    public void theHomeFeedShowsACarouselAndTileRowsWhoseTilesAndShowMoreReachTheScreen() throws Exception {
        load("home");
        assertNull(error);
        assertEquals(DisplayType.CAROUSEL, loaded.get(0).getDisplayType());
        assertEquals("Films", loaded.get(1).getTitle());

        RecyclerView list = showRows(loaded);

        View first = list.getChildAt(0);
        assertTrue(first instanceof CarouselRowView);
        CarouselRowView carousel = (CarouselRowView) first;
        // The carousel holds three tiles. Creating the first page directly gives a view whose
        // click goes through the carousel to the tile listener, which receives that same tile
        // object.
        assertEquals(3, carousel.getData().size());
        View page = carousel.createTileView(new FrameLayout(activity), carousel.getData().get(0));
        page.performClick();
        assertEquals(1, tappedTiles.size());
        assertSame(carousel.getData().get(0), tappedTiles.get(0));

        View second = list.getChildAt(1);
        assertTrue(second instanceof TileRowView);
        TileRowView films = (TileRowView) second;
        assertEquals("Films", films.getHeading().getText().toString());
        TextView showMore = films.getShowMore();
        assertEquals(View.VISIBLE, showMore.getVisibility());
        showMore.performClick();
        // The show-more listener receives the Films section itself, whose id is films.
        assertEquals("films", showMoreSections.get(0).getId());

        // The tiles' badges: in Films a film's language tags, another's logo and a third one not
        // available; in New releases the series' episode count; the Live row's play icons; the
        // carousel's channel logo.
        ArrayList<View> languages = new ArrayList<>();
        // Exactly one view in the Films row carries the SW language text.
        films.findViewsWithText(languages, "SW", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, languages.size());
        assertEquals(1, shown(films, com.welmeren.R.id.logo_image_view));
        assertEquals(1, shown(films, com.welmeren.R.id.content_not_available_tv));
        assertEquals(1, shown(list.getChildAt(2), com.welmeren.R.id.episodeCountBadge));
        // The Films tiles show no play icon, while all three tiles in the fourth row, the Live
        // row, do.
        assertEquals(0, shown(films, com.welmeren.R.id.play_image));
        assertEquals(3, shown(list.getChildAt(3), com.welmeren.R.id.play_image));
        ImageView channelLogo = carousel.createTileView(new FrameLayout(activity), carousel.getData().get(2)).findViewById(com.welmeren.R.id.iv_icon_channel);
        // The channel logo loads asynchronously, so its drawable is polled up to the launcher's
        // timeout.
        assertTrue(AppLauncher.awaitCondition(() -> channelLogo.getDrawable() != null, AppLauncher.TIMEOUT_MS));
    }

    /** How many views with the id are shown in the view. */
    private static int shown(View view, int id) {
        // Counts the view itself, then recurses into its children. isShown needs the view and its
        // ancestors to be visible, so a hidden badge inside a visible tile is not counted.
        int count = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shown(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }

    @Test
    public void aFeedTheCatalogueLacksReportsAnError() throws Exception {
        // An unknown feed has to reach onError, and onSectionsLoaded must not run.
        load("no-such-feed");
        assertNotNull(error);
        assertNull(loaded);
    }

    /** The app from its launcher to the main screen; the home tab it shows once its rows loaded. */
    private static NewSectionFragment homeTab(boolean feedRefused) throws Exception {
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        Intent main = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The refusal is set after the launcher reaches the main screen's intent and before that
        // screen starts, so the home tab's own request for /home meets it.
        if (feedRefused) {
            Answers.refuse("/home", 10);
        }
        FragmentActivity screen = (FragmentActivity) AppLauncher.start(main).get();
        NewSectionFragment[] home = new NewSectionFragment[1];
        assertTrue(AppLauncher.awaitCondition(() -> {
            home[0] = (NewSectionFragment) screen.getSupportFragmentManager().findFragmentByTag("home");
            // With a refused feed the tab is returned as soon as its view exists, since its
            // adapter may never fill; otherwise it needs at least one loaded row.
            return home[0] != null && home[0].getView() != null
                    && (feedRefused || home[0].sectionsAdapter != null && home[0].sectionsAdapter.getItemCount() > 0);
        }, AppLauncher.TIMEOUT_MS));
        // Drains, with a zero timeout, the activities started before the home tab appeared, so a
        // test's next awaitStartedActivity sees only what its tile opens.
        while (AppLauncher.awaitStartedActivity(0) != null) {
            // screens the start opened before the home tab are not the tile's
        }
        return home[0];
    }

    @Test
    public void aTileOfTheHomeTabOpensTheSeriesOrTheShowByItsKind() throws Exception {
        NewSectionFragment home = homeTab(false);
        // In the featured section, the second tile is the series and the third the film, as the
        // assertions below show.
        List<TileItemUiModel> featured = SectionsScreens.homeSection("featured").getItems();

        home.onTileClick(featured.get(1));
        Intent series = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(NewSeriesActivity.class.getName(), series.getComponent().getClassName());
        // The series screen gets its id under CONTENT_ID_KEY, while the show screen gets a
        // ShowPayload parcelable under show.
        assertEquals("series-1", series.getStringExtra("CONTENT_ID_KEY"));
        TextView seriesTitle = AppLauncher.start(series).get().findViewById(tv.accedo.ott.flow.demand.africa.R.id.series_title_tv);
        assertTrue(AppLauncher.awaitCondition(() -> "Cape Stories".equals(seriesTitle.getText().toString()), AppLauncher.TIMEOUT_MS));

        home.onTileClick(featured.get(2));
        Intent show = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(NewShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("vod-2", ((ShowPayload) show.getParcelableExtra("show")).getShowId());
        TextView showTitle = AppLauncher.start(show).get().findViewById(tv.accedo.ott.flow.demand.africa.R.id.series_title_tv);
        assertTrue(AppLauncher.awaitCondition(() -> "Lagos Nights".equals(showTitle.getText().toString()), AppLauncher.TIMEOUT_MS));
    }

    @Test
    public void theHomeTabsCarouselShowsItsPictureFromTheBackend() throws Exception {
        // findViewById returns the first tile_image in the tab's view tree, which is the one whose
        // drawable is polled.
        ImageView picture = homeTab(false).requireView().findViewById(com.welmeren.R.id.tile_image);
        assertTrue(AppLauncher.awaitCondition(() -> picture.getDrawable() != null, AppLauncher.TIMEOUT_MS));
    }

    @Test
    public void aSignedInAccountsHomeShowsItsResumeRowAndTheOpenCompetitions() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        NewSectionFragment home = homeTab(false);

        View resume = shownRow(home, DisplayType.RESUME_PLAY);
        assertEquals("Continue Watching", ((ResumePlayingTileRowView) resume).getHeading().getText().toString());
        // The first resume item is vod-1, and the row labels an episode by season and number as S1
        // E2.
        assertEquals("vod-1", rowOf(home, DisplayType.RESUME_PLAY).getResumePlayItems().get(0).getContentId());
        ArrayList<View> episodeLabel = new ArrayList<>();
        resume.findViewsWithText(episodeLabel, "S1 E2", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, episodeLabel.size());

        View competitions = shownRow(home, DisplayType.COMPETITIONS);
        // Exactly one open competition is in the row, and its tile shows the title Draw Your Hero.
        assertEquals(1, rowOf(home, DisplayType.COMPETITIONS).getCompetitions().size());
        ArrayList<View> tiles = new ArrayList<>();
        competitions.findViewsWithText(tiles, "Draw Your Hero", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tiles.size());
    }

    @Test
    public void aFilmPlayedInPartJoinsTheResumeRowAtItsPosition() throws Exception {
        SectionsScreens.started();
        MyVideosScreens.signIn("ada@example.com", "secret123");
        // The heartbeat interval (60 s in the backend's settings) runs on this clock.
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler Rx hands out becomes the test clock, so the 60 s heartbeat
        // interval fires only when the test advances it. The finally block restores the default
        // handler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        PlaybackItem film = PlaybackItem.from(TileItemUiModel.builder().id("vod-3").title("Desert Song").tileType(TileType.VOD).build());
        ActivityController<ExoPlayerActivity> player = Robolectric.buildActivity(ExoPlayerActivity.class, ExoPlayerActivity.createIntent(activity, film, "test"));
        try {
            // Sessions already recorded for vod-3 are counted, so the session this player opens is
            // the one at index sessions.
            int sessions = positionsOf("vod-3").size();
            ExoPlayer exoPlayer = ((BaseExoPlayerFragment) player.setup().get().getSupportFragmentManager().findFragmentById(tv.accedo.ott.flow.demand.africa.R.id.fragments_container)).getPlayer();
            // Waits until the player has its item and the backend has recorded exactly one new
            // session.
            SectionsScreens.waitFor(() -> exoPlayer.getCurrentMediaItem() != null && positionsOf("vod-3").size() == sessions + 1);
            AppLauncher.awaitCondition(() -> false, 300); // the interval starts once the app has the session's answer
            // Seeking to 600000 ms puts the player at 600 s. Advancing the clock 60 s then fires
            // one heartbeat, which reports 600 in the new session's positions.
            exoPlayer.seekTo(600_000);
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            SectionsScreens.waitFor(() -> positionsOf("vod-3").get(sessions).contains(new JsonPrimitive(600)));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
            // The player is torn down even when a wait fails, so its activity does not outlive the
            // test.
            player.pause().stop().destroy();
        }

        // Keeps the resume position of the last vod-3 item in the row, or -1 if there is none, so
        // the assert also fails when the film did not join.
        long position = -1;
        for (ResumePlayUiModel item : rowOf(homeTab(false), DisplayType.RESUME_PLAY).getResumePlayItems()) {
            position = item.getContentId().equals("vod-3") ? item.getResumePosition() : position;
        }
        assertEquals(600, position);
    }

    /** The positions of each heartbeat session the backend opened for the content, oldest first. */
    private static List<JsonArray> positionsOf(String contentId) {
        List<JsonArray> sessions = new ArrayList<>();
        for (JsonObject session : Backend.heartbeats()) {
            // Each session object has a content_id and a positions array; sessions for other
            // content are skipped, and the backend's order is kept.
            if (contentId.equals(session.get("content_id").getAsString())) {
                sessions.add(session.getAsJsonArray("positions"));
            }
        }
        return sessions;
    }

    /**
     * Returns the first row of the type in the adapter's current list, and fails the test with an
     * AssertionError if there is none.
     */
    private static SectionUiModel rowOf(NewSectionFragment home, DisplayType type) {
        for (SectionUiModel row : home.sectionsAdapter.getCurrentList()) {
            if (row.getDisplayType() == type) {
                return row;
            }
        }
        throw new AssertionError("no " + type + " row");
    }

    @Test
    public void aRowWhoseSectionIsNoTabOpensTheShowMoreGridUnderItsTitle() throws Exception {
        NewSectionFragment home = homeTab(false);
        List<SectionUiModel> rows = home.sectionsAdapter.getCurrentList();
        int position = 0;
        // Scans for new-releases; if that id is absent, the index runs past the end and get
        // throws.
        while (!rows.get(position).getId().equals("new-releases")) {
            position++;
        }
        ((TileRowView) shownRow(home, position)).getShowMore().performClick();

        Intent grid = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(NewShowMoreActivity.class.getName(), grid.getComponent().getClassName());
        // The grid screen takes the section's title, New releases, as its activity title.
        assertEquals("New releases", AppLauncher.start(grid).get().getTitle().toString());
    }

    /** The home list scrolled to the row of the type, which is shown. */
    private static View shownRow(NewSectionFragment home, DisplayType type) throws InterruptedException {
        return shownRow(home, home.sectionsAdapter.getCurrentList().indexOf(rowOf(home, type)));
    }

    /** The home list scrolled to the row at the position, which is shown. */
    private static View shownRow(NewSectionFragment home, int position) throws InterruptedException {
        // Scrolling only requests the position. The poll forces a layout on each try until the
        // holder exists and its row is shown.
        home.recyclerView.scrollToPosition(position);
        View[] row = new View[1];
        SectionsScreens.waitFor(() -> {
            SectionsScreens.layout(home.recyclerView);
            RecyclerView.ViewHolder holder = home.recyclerView.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null && row[0].isShown();
        });
        return row[0];
    }

    @Test
    public void aHomeFeedThatFailsShowsTheErrorStateUntilARefreshLoadsIt() throws Exception {
        NewSectionFragment home = homeTab(true);
        // The error title may not exist until the failed load inflates it, so both its presence
        // and its visibility are polled.
        assertTrue(AppLauncher.awaitCondition(() -> home.getView().findViewById(com.welmeren.R.id.tv_error_title) != null
                && home.getView().findViewById(com.welmeren.R.id.tv_error_title).isShown(), AppLauncher.TIMEOUT_MS));
        assertEquals(home.getString(com.welmeren.common.R.string.online_error_title),
                ((TextView) home.getView().findViewById(com.welmeren.R.id.tv_error_title)).getText().toString());

        // The refusal is cleared before onRefresh, so the retried request is answered and the rows
        // load.
        Answers.clear();
        home.onRefresh();
        assertTrue(AppLauncher.awaitCondition(() -> home.sectionsAdapter != null && home.sectionsAdapter.getItemCount() > 0, AppLauncher.TIMEOUT_MS));
        // The error title's parent container is hidden once rows load, not only the title view.
        assertEquals(View.GONE, ((View) home.getView().findViewById(com.welmeren.R.id.tv_error_title).getParent()).getVisibility());
    }
}
