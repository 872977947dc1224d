/*
 * Binds single rental tiles through RentalsAdapter and checks the status the adapter writes back
 * onto each tile, the details text, the overlay and whether a click reaches the listener. rental
 * builds a tile whose expiry string is now plus an offset. bind runs one create-and-bind cycle in
 * a throwaway parent. Every bind shares the clicked list, so each click assertion covers all the
 * clicks made so far in the test.
 */
package com.welmeren.presentation.rentals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.rentals.RentalStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The rental tile's status: expiry is checked before the redeemed flag; fewer than two whole days
 * left, down to the last hours, is expiring; an expired rental takes no click.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalStatusTest {

    /**
     * The adapter's click listener appends the tapped tile here, so the list's order is the order
     * of the clicks across all binds in the test.
     */
    private final List<TileItemUiModel> clicked = new ArrayList<>();

    private static TileItemUiModel rental(long expiresInMillis, boolean redeemed) {
        TileItemUiModel tile = TileItemUiModel.builder().id("vod-3").title("Desert Song").build();
        // The expiry is formatted with no zone in the default time zone, so the adapter has to
        // parse it the same way for the offsets to hold. A negative offset gives a date already
        // past.
        tile.expiryDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + expiresInMillis));
        tile.setRedeemed(redeemed);
        return tile;
    }

    private View bind(TileItemUiModel tile) {
        RentalsAdapter adapter = new RentalsAdapter(new ArrayList<>(Arrays.asList(tile)), clicked::add,
                SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).resourceProvider());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void statusFollowsTheExpiryFirstAndThenTheRedeemedFlag() {
        long day = TimeUnit.DAYS.toMillis(1);
        // The extra minute keeps five whole days left despite the time spent between building and
        // binding, so the text reads 5 days rather than 4.
        TileItemUiModel unredeemed = rental(5 * day + 60_000, false);
        View view = bind(unredeemed);
        assertEquals(RentalStatus.NOT_YET_REDEEMED, unredeemed.rentalStatus);
        assertEquals("Expires in 5 days", ((TextView) view.findViewById(R.id.details)).getText().toString());
        view.performClick();
        assertEquals(Arrays.asList(unredeemed), clicked);

        // Same expiry, with only the redeemed flag changed: with the expiry far off, the status
        // follows the flag.
        TileItemUiModel redeemed = rental(5 * day + 60_000, true);
        bind(redeemed);
        assertEquals(RentalStatus.REDEEMED, redeemed.rentalStatus);

        // One day and a minute left is fewer than two whole days, so the status is EXPIRING even
        // though the rental is redeemed.
        TileItemUiModel expiring = rental(day + 60_000, true);
        view = bind(expiring);
        assertEquals(RentalStatus.EXPIRING, expiring.rentalStatus);
        assertTrue(((TextView) view.findViewById(R.id.details)).getText().toString().startsWith("Expires "));

        // Hours left: still running, so expiring rather than expired, and it still opens.
        TileItemUiModel lastHours = rental(TimeUnit.HOURS.toMillis(5), true);
        bind(lastHours).performClick();
        assertEquals(RentalStatus.EXPIRING, lastHours.rentalStatus);
        // The list now holds the first unredeemed tile and this one, which shows that an expiring
        // tile keeps its click listener.
        assertEquals(Arrays.asList(unredeemed, lastHours), clicked);

        // A minute in the past is expired. Expiry is checked before the flag, so it wins over not
        // redeemed.
        TileItemUiModel expired = rental(-60_000, false);
        view = bind(expired);
        assertEquals(RentalStatus.EXPIRED, expired.rentalStatus);
        assertEquals("Expired", ((TextView) view.findViewById(R.id.details)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.overlay).getVisibility());
        // The expired tile has no listener at all, rather than one that ignores clicks.
        assertFalse(view.hasOnClickListeners());
    }
}
