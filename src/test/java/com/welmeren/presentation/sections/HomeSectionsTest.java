package com.welmeren.presentation.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.sections.widgets.CarouselRowView;
import com.welmeren.presentation.sections.widgets.TileRowView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import core.AppComponent;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's rows: the catalogue's home feed, loaded through the app's sections interactor
 * from the backend stand-in, becomes a carousel and tile rows; a tap on a tile and on a row's
 * "show more" reach the screen's listeners, and a feed the catalogue lacks reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionsTest {

    private AppComponent app;
    private Activity activity;
    private final List<TileItemUiModel> tappedTiles = new ArrayList<>();
    private final List<SectionUiModel> showMoreSections = new ArrayList<>();

    private List<SectionUiModel> loaded;
    private Throwable error;

    @Before
    public void openTheAppOnTheBackend() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(tv.accedo.ott.flow.demand.africa.R.style.AppTheme);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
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
        assertEquals("films", showMoreSections.get(0).getId());
    }

    @Test
    public void aFeedTheCatalogueLacksReportsAnError() throws Exception {
        load("no-such-feed");
        assertNotNull(error);
        assertNull(loaded);
    }
}
