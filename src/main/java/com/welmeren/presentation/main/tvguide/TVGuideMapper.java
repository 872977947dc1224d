/*
 * Builds TileItemUiModel objects for TV guide tiles from EPG events in three forms. A channel tile
 * takes its name and logo from the EPGChannel and its type from the event's category, while the
 * replay and upcoming tiles have fixed types. Text, image and logo fields that the event does not
 * supply are set to empty strings or UNKNOWN.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;
import guide.GuideEvent;

/**
 * Turns EPG events into tile UI models. Every method casts the event to GuideEvent for its metadata,
 * so any other EPGEvent subclass throws ClassCastException.
 */
class TVGuideMapper {

    static TileItemUiModel createTile(EPGChannel epgChannel, EPGEvent epgEvent) {

        // fromValue maps the category string to a TileType, so this tile's type follows the event,
        // unlike the fixed types in the other two methods.
        TileType type = TileType.fromValue(epgEvent.getCategory());
        final TileItemUiModel tile = TileItemUiModel.builder()
                .id(epgEvent.getId())
                .channelName(epgChannel.getName())
                .title(epgEvent.getTitle())
                .channelLogoUrl(epgChannel.getLogoUrl())
                .subtitle("")
                .tileType(type)
                .assetType(AssetType.UNKNOWN)
                .startTime(epgEvent.getStartTime())
                .endTime(epgEvent.getEndTime())
                .description("")
                .imageUrl("")
                .logoPosition(LogoPosition.UNKNOWN)
                .live(epgEvent.isLive())
                .channelId(epgEvent.getChannelId())
                .metadata(((GuideEvent) epgEvent).getMetadata()).build();
        // Of the three methods, only this one calls prepare() on the built tile; the replay and
        // upcoming tiles come straight from build().
        tile.prepare();
        return tile;
    }

    static TileItemUiModel createReplayTile(EPGEvent epgEvent) {

        return TileItemUiModel.builder()
                .id(epgEvent.getChannelId())
                .title(epgEvent.getTitle())
                .subtitle("")
                .tileType(TileType.REPLAY)
                .assetType(AssetType.UNKNOWN)
                .startTime(epgEvent.getStartTime())
                .endTime(epgEvent.getEndTime())
                .imageUrl("")
                .description("")
                .imageUrl("")
                .logoPosition(LogoPosition.UNKNOWN)
                .channelId(epgEvent.getChannelId())
                .live(epgEvent.isLive())
                .metadata(((GuideEvent) epgEvent).getMetadata()).build();
    }

    static TileItemUiModel createUpcomingTile(EPGEvent epgEvent) {

        return TileItemUiModel.builder()
                .id(epgEvent.getId())
                .title(epgEvent.getTitle())
                .subtitle("")
                .tileType(TileType.EPG_UPCOMING)
                .assetType(AssetType.UNKNOWN)
                .startTime(epgEvent.getStartTime())
                .endTime(epgEvent.getEndTime())
                .imageUrl("")
                .description("")
                .channelId("")
                .imageUrl("")
                .logoPosition(LogoPosition.UNKNOWN)
                .live(epgEvent.isLive())
                .metadata(((GuideEvent) epgEvent).getMetadata()).build();
    }

}
