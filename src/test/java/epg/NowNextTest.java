/*
 * Builds channels of programmes with whole-hour times on the day of a fixed instant, converts them
 * with EpgSection.from at a chosen moment, and checks which tiles remain, in what order, and which
 * channel id the section takes.
 */
package epg;

import static org.junit.Assert.assertEquals;

import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The now/next guide keeps a channel's programmes from the one on now onwards, so its first tile
 * is the current programme.
 */
public class NowNextTest {

    /**
     * A fixed instant keeps results off the real clock; 10:30 falls inside a 10 to 11 programme.
     */
    private static final DateTime NOW = new DateTime(2026, 12, 16, 10, 30);

    private static TileItemUiModel programme(String id, int startHour, int endHour, String channelId) {
        // withTime keeps NOW's date and zone, so hours 10 and 11 mean 10:00 to 11:00 on the same
        // day.
        return TileItemUiModel.builder().id(id).title(id).channelId(channelId)
                .startTime(NOW.withTime(startHour, 0, 0, 0)).endTime(NOW.withTime(endHour, 0, 0, 0)).build();
    }

    @Test
    public void theProgrammeOnNowComesFirstAndEndedOnesAreDropped() {
        SectionUiModel channel = SectionUiModel.builder().id("section-1").title("Africa One")
                .items(Arrays.asList(programme("early", 8, 9, "ch-1"), programme("news", 10, 11, "ch-1"),
                        programme("film", 11, 13, "ch-1")))
                .build();

        // At 10:30, early (8 to 9) has ended and is dropped, news (10 to 11) is on now and comes
        // first, film (11 to 13) follows; the channel id comes from the tiles.
        EpgSection section = EpgSection.from(channel, NOW.getMillis());

        assertEquals(2, section.tiles().size());
        assertEquals("news", section.tiles().get(0).getId());
        assertEquals("film", section.tiles().get(1).getId());
        assertEquals("ch-1", section.channelId());
        assertEquals("section-1", section.id());
    }

    @Test
    public void aProgrammeEndingNowIsOverAndAChannelWithoutIdsKeepsTheSectionId() {
        SectionUiModel channel = SectionUiModel.builder().id("radio-1").title("Radio")
                .items(Collections.singletonList(programme("show", 9, 10, null)))
                .build();

        // At exactly 10:00 the 9 to 10 show counts as over, an end equal to now drops it, and with
        // no channel id on its tile the section id stands in.
        EpgSection section = EpgSection.from(channel, NOW.withTime(10, 0, 0, 0).getMillis());

        assertEquals(0, section.tiles().size());
        assertEquals("radio-1", section.channelId());
    }
}
