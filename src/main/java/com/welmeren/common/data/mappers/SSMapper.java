/*
 * Static, stateless mapping from catalogue API objects to UI models. mapSections passes each
 * section to mapSection, which turns the section's link type into a tile type and maps each of its
 * tiles through mapTile. Resume-play videos and live event tiles have their own mappers. The two
 * private helpers read text without throwing: a missing, empty or unreadable link type becomes
 * NONE, and a missing or unreadable time becomes null. No state is shared between calls.
 */
package com.welmeren.common.data.mappers;

import android.text.TextUtils;

import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.models.LiveEventTile;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.LiveEventTileType;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.Utils;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns the catalogue's sections, tiles, resume points and live events into the models the
 * screens show.
 */
public final class SSMapper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private SSMapper() {
    }

    public static List<SectionUiModel> mapSections(List<? extends SectionsResponse.Section<? extends Tile>> sections) {
        // A null section list gives an empty list, not null; otherwise the output has one model
        // per section, in input order.
        List<SectionUiModel> models = new ArrayList<>();
        if (sections != null) {
            for (SectionsResponse.Section<? extends Tile> section : sections) {
                models.add(mapSection(section));
            }
        }
        return models;
    }

    /**
     * The link type says what the section opens: a series, a channel, or (for any other link) the
     * whole section in "show all".
     */
    public static SectionUiModel mapSection(SectionsResponse.Section<? extends Tile> section) {
        // Missing or unrecognised link text arrives here as NONE, so the switch always has a value
        // to branch on. For example, "series" gives SERIES and then TileType.SERIES, "url" gives
        // SHOW_ALL, and "foo" gives NONE and then UNKNOWN.
        LinkType linkType = linkType(section.getLinkType());
        TileType type;
        switch (linkType) {
            case SERIES:
                type = TileType.SERIES;
                break;
            case CHANNEL:
                type = TileType.CHANNEL;
                break;
            case NONE:
                type = TileType.UNKNOWN;
                break;
            default:
                type = TileType.SHOW_ALL;
                break;
        }
        List<TileItemUiModel> tiles = new ArrayList<>();
        // A section whose tiles are null still maps, with an empty item list.
        if (section.getTiles() != null) {
            for (Tile tile : section.getTiles()) {
                tiles.add(mapTile(tile));
            }
        }
        // The raw link text fills linkId, showMoreUrl and endpoint alike; an unknown display value
        // falls back to SMALL_ROW in DisplayType.fromValue.
        return SectionUiModel.builder()
                .id(section.getId())
                .title(section.getTitle())
                .displayType(DisplayType.fromValue(section.getDisplayType()))
                .linkType(linkType)
                .linkId(section.getLink())
                .type(type)
                .showMoreUrl(section.getLink())
                .endpoint(section.getLink())
                .items(tiles)
                .logoUrl(section.getLogoUrl())
                .showPlay(section.getShowPlay())
                .disclaimer(section.getDisclaimer())
                .build();
    }

    private static LinkType linkType(String value) {
        if (TextUtils.isEmpty(value)) {
            return LinkType.NONE;
        }
        try {
            // valueOf needs the exact constant name, so the text is upper-cased with a fixed
            // locale to give the same result in every device language. Text that matches no
            // constant throws, and the catch turns that into NONE.
            return LinkType.valueOf(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return LinkType.NONE;
        }
    }

    public static TileItemUiModel mapTile(Tile tile) {
        // Unknown or missing type text gives TileType.UNKNOWN, and only LIVE sets the live flag
        // below.
        TileType type = TileType.fromValue(tile.getType());
        // The tile id fills both id and contentId. An episode count, season or episode of zero or
        // below becomes null rather than 0, so a tile with episode count 0 carries no count text.
        // Only the first genre is kept, and an empty or null genre list gives null.
        TileItemUiModel model = TileItemUiModel.builder()
                .id(tile.getId())
                .contentId(tile.getId())
                .showId(tile.getShowId())
                .title(tile.getTitle())
                .subtitle(tile.getSubtitle())
                .description(tile.getDescription())
                .imageUrl(tile.getImage())
                .thumbnail(tile.getBackgroundImage())
                .logoUrl(tile.getLogoUrl())
                .channelLogoUrl(tile.getChannelLogoUrl())
                .languages(tile.getLanguages())
                .episodeCount(tile.getEpisodeCount() > 0 ? String.valueOf(tile.getEpisodeCount()) : null)
                .notAvailable(tile.isNotAvailable())
                .guidanceTitle(tile.getGuidanceTitle())
                .tileType(type)
                .entitlements(tile.getEntitlements())
                .genre(tile.getGenres() != null && !tile.getGenres().isEmpty() ? tile.getGenres().get(0) : null)
                .channelId(tile.getChannelId())
                .channelName(tile.getChannelName())
                .seriesId(tile.getSeriesId())
                .seriesTitle(tile.getSeriesTitle())
                .seasonNumber(tile.getSeason() > 0 ? tile.getSeason() : null)
                .episodeNumber(tile.getEpisode() > 0 ? tile.getEpisode() : null)
                .startTime(dateTime(tile.getStartTime()))
                .endTime(dateTime(tile.getEndTime()))
                .airedDate(dateTime(tile.getReleaseDate()))
                .live(type == TileType.LIVE)
                .url(tile.getLink())
                .externalUrl(tile.getExternalUrl())
                .build();
        // prepare runs on the built model once every field above is set.
        model.prepare();
        return model;
    }

    public static List<ResumePlayUiModel> mapResumePlayVideos(List<ResumePlayResponse.Video> videos) {
        List<ResumePlayUiModel> items = new ArrayList<>();
        // A null list gives an empty list.
        if (videos != null) {
            for (ResumePlayResponse.Video video : videos) {
                // The video id fills both of the first two arguments; the type text goes through
                // TileType.fromValue, so an unknown type gives UNKNOWN.
                items.add(new ResumePlayUiModel(video.getId(), video.getId(), video.getTitle(), video.getImage(),
                        TileType.fromValue(video.getType()), video.getSeason(), video.getEpisode(), video.getResumePoint(), video.getDuration()));
            }
        }
        return items;
    }

    /**
     * A live event tile as an event row: its times come from the tile's start and end.
     */
    public static LiveEventItemUiModel transformLiveEventTile(LiveEventTile tile) {
        // Either time may be null when it is missing or unreadable; the Date arguments below keep
        // that null instead of calling toDate on it.
        DateTime start = dateTime(tile.getStartTime());
        DateTime end = dateTime(tile.getEndTime());
        LiveEventItemUiModel item = new LiveEventItemUiModel(
                tile.getId(),
                tile.getTitle(),
                tile.getSummary(),
                tile.getChannelName(),
                tile.getImage(),
                tile.getEventUrl(),
                tile.getCtaText(),
                tile.getStatus(),
                Utils.formatTimeRange(start, end),
                start != null ? start.toDate() : null,
                end != null ? end.toDate() : null,
                tile.getTags(),
                LiveEventTileType.EVENT);
        // The card shows the picture; an ended event offers its replay or opens its recording.
        item.setImageUrl(tile.getImage());
        item.setReplayUrl(tile.getReplayUrl());
        item.setVodId(tile.getVodId());
        return item;
    }

    private static DateTime dateTime(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Joda's DateTime.parse reads ISO 8601 text and throws IllegalArgumentException for
        // anything else. Catching it means one bad time leaves only that field null instead of
        // failing the whole section or event.
        try {
            return DateTime.parse(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
