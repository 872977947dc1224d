/*
 * Drives the signed-in rentals tab of my videos end to end. The test waits for the two rentals to
 * be listed with their pictures, then checks that tapping the unredeemed one asks to start the
 * rental. It then opens that film's screen, confirms there and waits for the inline player to get
 * its stream. After the playback-ready callback, the rental shows as redeemed in the rentals
 * repository. Neither the film's play button nor the list tile then opens a new dialog, and the
 * tile starts the player activity. closeScreens closes the launched screens after the test.
 */
package com.welmeren.presentation.rentals;

import static com.welmeren.presentation.myvideos.MyVideosScreens.page;
import static com.welmeren.presentation.myvideos.MyVideosScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.RentalModel;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import content.ContentType;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The rentals tab of my videos, signed in: the account's rentals from the backend, with their
 * pictures. A rental not yet redeemed asks to start the rental period, from the list and from its
 * film's screen; once its film has played, neither asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalsScreenTest {

    @After
    public void closeScreens() {
        // Closes the screens opened through the launcher so they do not carry into the next test.
        AppLauncher.closeAll();
    }

    @Test
    public void anUnredeemedRentalAsksBeforeItPlaysAndOncePlayedNoLonger() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_3);
        waitFor(() -> page(main, RentalsFragment.class) != null);
        RecyclerView list = page(main, RentalsFragment.class).getView().findViewById(com.welmeren.R.id.recyclerView);
        // Waits for both rentals to be bound and for the second holder to be laid out.
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, and the
        // clicks below rely on it.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Desert Song", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.title)).getText().toString());
        // Each rental shows its picture; the one with playback ids its play icon.
        waitFor(() -> picture(list, 0).getDrawable() != null && picture(list, 1).getDrawable() != null);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play).getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog fromList = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.rentalsRedeemedTitle), shadowOf(fromList).getTitle().toString());
        // Dismissing with the negative button leaves the rental unredeemed, so the film screen
        // still has to ask.
        fromList.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Its film's screen asks too; the film then plays in its inline player.
        NewShowActivity film = (NewShowActivity) AppLauncher.start(NewShowActivity.createIntent(main,
                ShowPayload.newBuilder().withShowId("vod-1").withTileType(ContentType.VOD).build(), "Rentals")).get();
        TextView title = film.findViewById(R.id.series_title_tv);
        waitFor(() -> title.getText().length() > 0);
        film.findViewById(R.id.btn_play).performClick();
        android.app.Dialog fromFilm = ShadowDialog.getLatestDialog();
        // The film screen shows an AppCompat dialog, so its title is read from the alertTitle view
        // rather than through the framework dialog shadow.
        assertEquals(main.getString(R.string.rentalsRedeemedTitle), ((TextView) fromFilm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) fromFilm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, playing polls until the inline player's media item carries a
        // PlayerStream tag.
        waitFor(() -> playing(film));

        // Its stream started the rental: once the player is closed, neither asks again.
        film.onPlaybackReady();
        // Redemption is observed through the rentals repository's subject, which redeemed polls.
        waitFor(() -> redeemed("vod-1"));
        AppLauncher.awaitCondition(() -> false, 1000); // the screen takes the reloaded show after its 300 ms debounce
        film.findViewById(R.id.btn_play).performClick();
        // The earlier dialog is still the latest one, which shows the play button opened no new
        // dialog.
        assertSame(fromFilm, ShadowDialog.getLatestDialog());
        waitFor(() -> playing(film));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSame(fromFilm, ShadowDialog.getLatestDialog());
        // From the list, a redeemed rental starts the player activity directly instead of showing
        // a dialog.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vod-1", player.<PlaybackItem>getParcelableExtra("EXTRA_VOD").getId());
    }

    /**
     * The holder at the position must already be laid out; otherwise the lookup returns null and
     * this throws.
     */
    private static ImageView picture(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image);
    }

    /** The film screen's inline player has its stream (only then may it be released). */
    private static boolean playing(NewShowActivity film) {
        Fragment inline = film.getSupportFragmentManager().findFragmentById(R.id.inline_player_container);
        ExoPlayer player = inline instanceof ExoPlayerFragment ? ((ExoPlayerFragment) inline).getPlayer() : null;
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        // A null at any step counts as not playing. A media item counts only once its local
        // configuration is present and its tag is a PlayerStream.
        return item != null && item.localConfiguration != null && item.localConfiguration.tag instanceof PlayerStream;
    }

    /**
     * Looks up the rental by id in the subject's current value. A missing rental or a null
     * redeemed flag gives false, and a null current value makes the loop throw.
     */
    private static boolean redeemed(String id) {
        for (RentalModel rental : MyVideosScreens.app().rentalsRepository().getRentalsSubject().getValue()) {
            if (rental.getId().equals(id)) {
                return Boolean.TRUE.equals(rental.getRedeemed());
            }
        }
        return false;
    }
}
