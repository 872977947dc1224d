/*
 * Boots the app through the sections helper before each test and closes every started screen after
 * it. The test feeds a playlist deep link to StartUpActivity and follows the intents the app
 * starts in turn, first the main screen and then the show-more grid, starting each by hand. It
 * checks the grid's item count and title, clicks its second tile, and follows the resulting
 * details intent to the show's title.
 */
package com.welmeren.presentation.showmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.sections.SectionsScreens;
import com.welmeren.presentation.startup.AppLauncher;
import com.welmeren.presentation.startup.StartUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Show more: a playlist deep link opens the grid of that section's items, loaded from the
 * section's own endpoint, under the section's title; a tile of the grid opens its details through
 * the tile-click router.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMoreScreenTest {

    @Before
    public void startTheApp() throws Exception {
        SectionsScreens.started();
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys every screen AppLauncher.start opened here and empties that
        // list, so none carries into the next test.
        AppLauncher.closeAll();
    }

    @Test
    public void aPlaylistDeepLinkOpensTheGridUnderItsSectionsTitleWhoseTileOpensItsDetails() throws Exception {
        AppLauncher.allowNotifications();
        // StartUpActivity is built directly with a VIEW intent rather than through launch(), so
        // the deep link URI is what startup receives.
        Robolectric.buildActivity(StartUpActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://playlist/films"))).setup();
        Intent main = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        AppLauncher.start(main);
        // The screen checked here is the one started by the main screen, not by startup.
        Intent intent = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(NewShowMoreActivity.class.getName(), intent.getComponent().getClassName());

        Activity screen = AppLauncher.start(intent).get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        SectionsScreens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertEquals("Films", screen.getTitle().toString());
        SectionsScreens.layout(grid);
        // findViewHolderForAdapterPosition returns a holder only for rows that have been laid out,
        // hence the layout call above; position 1 is the second tile, whose payload below is
        // vod-2.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewShowActivity.class.getName(), details.getComponent().getClassName());
        ShowPayload payload = details.getParcelableExtra("show");
        assertEquals("vod-2", payload.getShowId());
        TextView title = AppLauncher.start(details).get().findViewById(R.id.series_title_tv);
        SectionsScreens.waitFor(() -> "Lagos Nights".equals(title.getText().toString()));
    }
}
