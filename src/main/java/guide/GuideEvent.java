package guide;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A programme of the TV guide, backed by its tile of the guide feed.
 */
public class GuideEvent extends EPGEvent {

    private final TileItemUiModel tile;
    private final boolean disabled;

    public GuideEvent(TileItemUiModel tile, boolean disabled) {
        this.tile = tile;
        this.disabled = disabled;
    }

    /**
     * One event per programme tile with start and end times, in feed order. A programme marked
     * disabled or not available can't be picked. Access (session, padlock setting, features and
     * preferences) is checked only when a programme is tapped, so it does not change the events.
     */
    public static List<EPGEvent> fromItems(List<TileItemUiModel> items, Object session, Object requirement,
                                           Object features, Object preferences) {
        List<EPGEvent> events = new ArrayList<>();
        if (items == null) {
            return events;
        }
        for (TileItemUiModel tile : items) {
            if (tile.getStartTime() != null && tile.getEndTime() != null) {
                events.add(new GuideEvent(tile, tile.isDisabled() || tile.isNotAvailable()));
            }
        }
        return events;
    }

    public List<String> getEntitlements() {
        return tile.getEntitlements();
    }

    public Map<String, String> getMetadata() {
        return tile.getMetadata();
    }

    @Override
    public String getId() {
        return tile.getId();
    }

    @Override
    public String getTitle() {
        return tile.getTitle();
    }

    @Override
    public String getCategory() {
        return tile.getCategory();
    }

    @Override
    public DateTime getStartTime() {
        return tile.getStartTime();
    }

    @Override
    public DateTime getEndTime() {
        return tile.getEndTime();
    }

    @Override
    public String getChannelId() {
        return tile.getChannelId();
    }

    @Override
    public boolean isLive() {
        return tile.isLive();
    }

    @Override
    public boolean isReplay() {
        return tile.getReplayId() != null && !tile.getReplayId().isEmpty();
    }

    @Override
    public String getImageUrl() {
        return tile.getImageUrl();
    }

    @Override
    public String getDescription() {
        return tile.getDescription();
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public String getType() {
        return tile.getTileType() != null ? tile.getTileType().getValue() : null;
    }

    @Override
    public String getReplayId() {
        return tile.getReplayId();
    }

    /**
     * 0 when the time falls within the programme, negative when the programme ended by then and
     * positive when it starts later.
     */
    @Override
    public int compareToTime(DateTime other) {
        if (!getEndTime().isAfter(other)) {
            return -1;
        }
        if (getStartTime().isAfter(other)) {
            return 1;
        }
        return 0;
    }
}
