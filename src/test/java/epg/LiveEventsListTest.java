/*
 * Builds live-event UI models that differ only in id and status, and checks the index
 * EpgViewModel.firstOpenEvent picks for lists of them.
 */
package epg;

import static org.junit.Assert.assertEquals;

import com.welmeren.common.data.models.api.models.LiveEventStatus;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.LiveEventTileType;

import org.junit.Test;

import java.util.Arrays;

/**
 * The live events list opens at the first event not yet over.
 */
public class LiveEventsListTest {

    @Test
    public void theEventsListOpensAtTheFirstEventNotOver() {
        LiveEventItemUiModel ended = event("a", "ended");
        LiveEventItemUiModel cancelled = event("b", "cancelled");
        LiveEventItemUiModel live = event("c", "live");

        // Ended and cancelled ahead of live give index 2; when every event is over the result
        // falls back to 0, the list's start.
        assertEquals(2, EpgViewModel.firstOpenEvent(Arrays.asList(ended, cancelled, live)));
        assertEquals(0, EpgViewModel.firstOpenEvent(Arrays.asList(ended, cancelled)));
    }

    private static LiveEventItemUiModel event(String id, String state) {
        // Only id, title and the status string vary; every other field is null or empty.
        return new LiveEventItemUiModel(id, id, null, null, null, null, "", new LiveEventStatus(state, null),
                "", null, null, null, LiveEventTileType.EVENT);
    }
}
