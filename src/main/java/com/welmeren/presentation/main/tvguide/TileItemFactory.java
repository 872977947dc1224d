/*
 * Turns a guide event into a TileItemUiModel for each tap outcome: an upcoming programme, a
 * programme to play or open, or its replay. Every builder casts the event to GuideEvent to copy
 * its entitlements, so events must be GuideEvent instances, and unused text fields are filled with
 * empty strings.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.presentation.models.TileItemUiModel;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import guide.GuideEvent;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;

import content.ContentType;

abstract class TileItemFactory {

    /**
     * An upcoming tile has an empty replay id even if the event has one.
     */
    static TileItemUiModel fromUpcoming(EPGEvent program) {
        return TileItemUiModel.builder().id(program.getId())
                .title(program.getTitle())
                .subtitle("")
                .tileType(ContentType.EPG_UPCOMING)
                .assetType(AssetType.UNKNOWN)
                .imageUrl(program.getImageUrl())
                .description(program.getDescription())
                .seriesId("").seasonId("").replayId("").seriesId("")
                .logoPosition(LogoPosition.UNKNOWN)
                .disabled(program.isDisabled())
                .entitlements(((GuideEvent) program).getEntitlements())
                .build();
    }

    static TileItemUiModel fromProgramme(EPGChannel channel, EPGEvent program) {
        // The tile type comes from the event's own type string rather than being fixed like in the
        // other two builders.
        ContentType tileType = ContentType.fromString(program.getType());

        TileItemUiModel tile = TileItemUiModel.builder().id(program.getId())
                .channelId(channel.getId())
                .title(program.getTitle())
                .channelName(channel.getName())
                .subtitle("")
                .tileType(tileType)
                .assetType(AssetType.UNKNOWN)
                .imageUrl(program.getImageUrl())
                .description(program.getDescription())
                .seasonId("").seriesId("")
                .logoPosition(LogoPosition.UNKNOWN)
                .disabled(program.isDisabled())
                .replayId(program.getReplayId())
                .entitlements(((GuideEvent) program).getEntitlements())
                .build();

        // This is the only builder that prepares its tile; TVGuideFragment prepares it once more
        // before opening details.
        tile.prepare();
        return tile;
    }

    static TileItemUiModel fromReplay(EPGEvent program) {
        // The tile's id is the replay id, not the event id. Callers check that it is non-null
        // first.
        return TileItemUiModel.builder().id(program.getReplayId())
                .title(program.getTitle())
                .subtitle("")
                .tileType(ContentType.REPLAY)
                .assetType(AssetType.UNKNOWN)
                .imageUrl(program.getImageUrl())
                .description(program.getDescription())
                .seriesId("").seasonId("").seriesId("")
                .logoPosition(LogoPosition.UNKNOWN)
                .replayId(program.getReplayId())
                .disabled(program.isDisabled())
                .entitlements(((GuideEvent) program).getEntitlements())
                .build();
    }
}
