/*
 * Copies a guide tile into a ShowUiModel, one field per builder call, with no conversion or
 * checking. The class only holds this static method and cannot be instantiated.
 */
package mappers;

import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

/**
 * Builds the show model of a guide programme from its tile.
 */
public final class ShowUiModelMapper {
    private ShowUiModelMapper() {
    }

    /**
     * Every value, null included, is passed on unchanged. Any show field not set here keeps
     * whatever the builder starts it with. channelType is read as a field of the tile, not through
     * a getter.
     */
    public static ShowUiModel fromTile(TileItemUiModel tile) {
        return ShowUiModel.builder()
                .id(tile.getId())
                .title(tile.getTitle())
                .subtitle(tile.getSubtitle())
                .description(tile.getDescription())
                .imageUrl(tile.getImageUrl())
                .logoUrl(tile.getLogoUrl())
                .channelName(tile.getChannelName())
                .channelLogoUrl(tile.getChannelLogoUrl())
                .seriesId(tile.getSeriesId())
                .seasonId(tile.getSeasonId())
                .replayId(tile.getReplayId())
                .startTime(tile.getStartTime())
                .endTime(tile.getEndTime())
                .tileType(tile.getTileType())
                .channelType(tile.channelType)
                .metadata(tile.getMetadata())
                .entitlements(tile.getEntitlements())
                .build();
    }
}
