package com.welmeren.presentation.rentals;

import static com.welmeren.presentation.myvideos.MyVideosScreens.page;
import static com.welmeren.presentation.myvideos.MyVideosScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.player.ExoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The rentals tab of my videos, signed in: the account's rentals from the backend; a rental not
 * yet redeemed asks to start the rental period, then plays.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalsScreenTest {

    @Test
    public void theAccountsRentalsAreListedAndAnUnredeemedOneAsksBeforeItPlays() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_3);
        waitFor(() -> page(main, RentalsFragment.class) != null);
        RecyclerView list = page(main, RentalsFragment.class).getView().findViewById(com.welmeren.R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Desert Song", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.title)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        assertEquals(main.getString(R.string.rentalsRedeemedTitle), shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vod-1", player.<PlaybackItem>getParcelableExtra("EXTRA_VOD").getId());
    }
}
