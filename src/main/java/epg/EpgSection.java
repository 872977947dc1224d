package epg;

import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One channel of the now/next guide: its programmes from the one on now onwards, so the first tile
 * is the current programme and the second the next one.
 */
public class EpgSection {

    private final String id;
    private final String channelId;
    private final String title;
    private final List<TileItemUiModel> tiles;
    private final String disclaimer;
    private final List<String> adverts;

    public EpgSection(String id, String channelId, String title, List<TileItemUiModel> tiles,
                      String disclaimer, List<String> adverts) {
        this.id = id;
        this.channelId = channelId;
        this.title = title;
        this.tiles = tiles;
        this.disclaimer = disclaimer;
        this.adverts = adverts;
    }

    /**
     * Drops the programmes that ended before now. The channel id is the one the programmes carry,
     * else the section's id; the disclaimer is the section's. The catalogue sends no adverts for a channel.
     */
    public static EpgSection from(SectionUiModel section, long now) {
        List<TileItemUiModel> current = new ArrayList<>();
        String channelId = null;
        for (TileItemUiModel tile : section.getTileItems()) {
            if (channelId == null && tile.getChannelId() != null && !tile.getChannelId().isEmpty()) {
                channelId = tile.getChannelId();
            }
            if (tile.getEndTime() == null || tile.getEndTime().getMillis() > now) {
                current.add(tile);
            }
        }
        return new EpgSection(section.getId(), channelId != null ? channelId : section.getId(),
                section.getTitle(), current, section.getDisclaimer(), Collections.emptyList());
    }

    public String id() {
        return id;
    }

    public String channelId() {
        return channelId;
    }

    public String title() {
        return title;
    }

    public List<TileItemUiModel> tiles() {
        return tiles;
    }

    public String disclaimer() {
        return disclaimer;
    }

    public List<String> adverts() {
        return adverts;
    }
}
