package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.presentation.models.TileItemUiModel;

import epg.EpgChannel;
import epg.EpgEvent;

import guide.GuideEvent;

import types.Availability;
import types.ContentType;
import types.MediaType;

abstract class TileItemFactory {

    static TileItemUiModel fromUpcoming(EpgEvent program) {
        return TileItemUiModel.builder().id(program.getId())
                .title(program.getTitle())
                .subtitle("")
                .tileType(ContentType.EPG_UPCOMING)
                .mediaType(MediaType.UNKNOWN)
                .imageUrl(program.getImageUrl())
                .description(program.getDescription())
                .seriesId("").seasonId("").replayId("").seriesId("")
                .availability(Availability.UNKNOWN)
                .disabled(program.isDisabled())
                .entitlements(((GuideEvent) program).getEntitlements())
                .build();
    }

    static TileItemUiModel fromProgramme(EpgChannel channel, EpgEvent program) {
        ContentType tileType = ContentType.fromString(program.getType());

        TileItemUiModel tile = TileItemUiModel.builder().id(program.getId())
                .channelId(channel.getId())
                .title(program.getTitle())
                .channelName(channel.getName())
                .subtitle("")
                .tileType(tileType)
                .mediaType(MediaType.UNKNOWN)
                .imageUrl(program.getImageUrl())
                .description(program.getDescription())
                .seasonId("").seriesId("")
                .availability(Availability.UNKNOWN)
                .disabled(program.isDisabled())
                .replayId(program.getReplayId())
                .entitlements(((GuideEvent) program).getEntitlements())
                .build();

        tile.prepare();
        return tile;
    }

    static TileItemUiModel fromReplay(EpgEvent program) {
        return TileItemUiModel.builder().id(program.getReplayId())
                .title(program.getTitle())
                .subtitle("")
                .tileType(ContentType.REPLAY)
                .mediaType(MediaType.UNKNOWN)
                .imageUrl(program.getImageUrl())
                .description(program.getDescription())
                .seriesId("").seasonId("").seriesId("")
                .availability(Availability.UNKNOWN)
                .replayId(program.getReplayId())
                .disabled(program.isDisabled())
                .entitlements(((GuideEvent) program).getEntitlements())
                .build();
    }
}
