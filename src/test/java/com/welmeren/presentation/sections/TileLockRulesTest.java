/*
 * Robolectric tests that inflate the grid tile layout, bind items of the featured home section
 * through TileViewHolder, and check which of the lock icon, free label and overlay each tile
 * shows. Every test starts from the same setup: the sections screens are started, the app
 * component and a themed activity are made, and the featured row is read. Tests that need an
 * account sign in through MyVideosScreens before binding. Taps reported by bound tiles are
 * gathered in a shared list so the click listener can be checked.
 */
package com.welmeren.presentation.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welmeren.common.SSApplication;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.myvideos.MyVideosScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppComponent;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The marks on a catalogue tile, by the account: signed out, free content carries the free label
 * and nothing is locked; signed in without the entitlement, the tile is locked (a series never
 * is, its episodes decide); with the entitlement it is neither; an unavailable tile is covered and
 * ignores taps.
 */
@RunWith(RobolectricTestRunner.class)
public class TileLockRulesTest {

    private AppComponent app;
    private Activity activity;
    private List<TileItemUiModel> featured;
    /**
     * Collects every tile the holder's click listener reports; JUnit makes a new instance per
     * test, so each test starts with it empty.
     */
    private final List<TileItemUiModel> tapped = new ArrayList<>();

    @Before
    public void loadTheFeaturedRow() throws Exception {
        // Runs before the featured section is read below.
        SectionsScreens.started();
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before bind inflates anything, so the tile layout can resolve its
        // themed attributes.
        activity.setTheme(R.style.AppTheme);
        // The River Between (premium), Cape Stories (a premium series), Lagos Nights (free).
        featured = SectionsScreens.homeSection("featured").getItems();
    }

    private TileViewHolder bind(TileItemUiModel tile) {
        // Inflating against a throwaway parent with attach set to false gives the view proper
        // layout params without adding it anywhere.
        View view = LayoutInflater.from(activity).inflate(R.layout.tile_view_grid, new FrameLayout(activity), false);
        TileViewHolder holder = new TileViewHolder(view);
        // The account data source is read when bind is called, so a sign-in done earlier in a test
        // decides the marks; the click listener appends each tapped tile to tapped.
        holder.bind(app.accountDataSource(), true, tile, false, false, tapped::add, app.resourceProvider());
        return holder;
    }

    @Test
    public void signedOutFreeContentIsMarkedFreeAndNothingIsLocked() {
        // Index 2 is the free item and index 0 the premium one, in the row's order noted in setup.
        TileViewHolder free = bind(featured.get(2));
        assertEquals(View.VISIBLE, free.freeTextV.getVisibility());
        assertEquals(View.GONE, free.lockIcon.getVisibility());

        // Signed out, premium content shows neither a lock nor the free label.
        TileViewHolder premium = bind(featured.get(0));
        assertEquals(View.GONE, premium.freeTextV.getVisibility());
        assertEquals(View.GONE, premium.lockIcon.getVisibility());
    }

    @Test
    public void signedInWithoutTheEntitlementPremiumContentIsLockedButASeriesIsNot() throws Exception {
        MyVideosScreens.signIn("bo@example.com", "free-pass");
        assertEquals(View.VISIBLE, bind(featured.get(0)).lockIcon.getVisibility());
        // The series tile stays unlocked even though the account lacks the entitlement.
        assertEquals(View.GONE, bind(featured.get(1)).lockIcon.getVisibility());
        TileViewHolder free = bind(featured.get(2));
        assertEquals(View.GONE, free.lockIcon.getVisibility());
        // Once signed in, the free label is hidden even on free content.
        assertEquals(View.GONE, free.freeTextV.getVisibility());
    }

    @Test
    public void anEntitledAccountSeesNoLock() throws Exception {
        // This account holds the entitlement, so the same premium tile is bound without a lock.
        MyVideosScreens.signIn("ada@example.com", "secret123");
        assertEquals(View.GONE, bind(featured.get(0)).lockIcon.getVisibility());
    }

    @Test
    public void anUnavailableTileIsCoveredAndIgnoresTapsWhileAnAvailableOneReportsIt() {
        // Copies the free tile with only the availability flag changed, so the covering can come
        // from that flag alone.
        TileItemUiModel unavailable = TileItemUiModel.toBuilder(featured.get(2)).notAvailable(true).build();
        TileViewHolder covered = bind(unavailable);
        assertEquals(View.VISIBLE, covered.overlayView.getVisibility());
        covered.itemView.performClick();
        // The covered tile's click never reaches the listener.
        assertTrue(tapped.isEmpty());

        bind(featured.get(2)).itemView.performClick();
        assertEquals(1, tapped.size());
        // The same item, available, reports exactly one tap carrying its own id.
        assertEquals("vod-2", tapped.get(0).getId());
    }
}
