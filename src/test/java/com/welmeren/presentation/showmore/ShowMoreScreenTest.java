package com.welmeren.presentation.showmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.sections.SectionsScreens;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Show more: a row's "show more" opens the grid of that section's items, loaded from the
 * section's own endpoint; a tile of the grid opens its details through the tile-click router
 * (each screen declared in the manifest, as a device needs).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMoreScreenTest {

    @Before
    public void startTheApp() throws Exception {
        SectionsScreens.started();
    }

    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    @Test
    public void aRowsShowMoreOpensTheGridOfThatSectionWhoseTileOpensItsDetails() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new SectionsFragment().onShowMoreClicked(home, SectionsScreens.homeSection("films"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewShowMoreActivity.class.getName(), intent.getComponent().getClassName());

        NewShowMoreActivity screen = (NewShowMoreActivity) AppLauncher.start(intent).get();
        assertEquals("Films", screen.getTitle().toString());
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        SectionsScreens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        SectionsScreens.layout(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewShowActivity.class.getName(), details.getComponent().getClassName());
        ShowPayload payload = details.getParcelableExtra("show");
        assertEquals("vod-2", payload.getShowId());
        TextView title = AppLauncher.start(details).get().findViewById(R.id.series_title_tv);
        SectionsScreens.waitFor(() -> "Lagos Nights".equals(title.getText().toString()));
    }
}
