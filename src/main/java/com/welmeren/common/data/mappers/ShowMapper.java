/*
 * Builds ShowUiModel objects from two sources. A catalogue ShowResponse goes through one shared
 * builder that both toShowUiModel and toPlaybackItem start from. A stored DownloadShowUiModel
 * carries only the fields a download keeps. Sections inside a show are mapped through
 * SSMapper.mapSections. The class holds no state.
 */
package com.welmeren.common.data.mappers;

import android.text.TextUtils;

import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;

import org.joda.time.DateTime;

/**
 * Turns a show of the catalogue API into the show the screens and the player use.
 */
public final class ShowMapper {

    private ShowMapper() {
    }

    public static ShowUiModel toShowUiModel(ShowResponse show) {
        // Credits, the blocked flag and the related sections are set on the built model directly,
        // after build; relatedSections is filled from the model's own sections, which the builder
        // mapped.
        ShowUiModel model = builder(show).build();
        model.relatedSections = model.getSections();
        model.credits = show.getCredits();
        model.contentBlocked = show.isContentBlocked();
        return model;
    }

    private static ShowUiModel.Builder builder(ShowResponse show) {
        // The content uvid fills both uvid and contentId, and the age rating fills both ageRating
        // and certification. The release date is stored as raw text and is also parsed into
        // airedDate. Duration is narrowed to int. hasTrailer is true only for a non-empty trailer
        // id. Sections stay null when the show has none, whereas mapSections would have given an
        // empty list.
        return ShowUiModel.builder()
                .id(show.getId())
                .uvid(show.getContentUvid())
                .contentId(show.getContentUvid())
                .title(show.getTitle())
                .subtitle(show.getSubtitle())
                .description(show.getDescription())
                .imageUrl(show.getImage())
                .backgroundImageUrl(show.getBackgroundImage())
                .channelName(show.getChannelName())
                .channelLogoUrl(show.getChannelLogoUrl())
                .seriesId(show.getSeriesId())
                .seriesTitle(show.getSeriesTitle())
                .seasonNumber(show.getSeason())
                .episodeNumber(show.getEpisode())
                .duration((int) show.getDuration())
                .ageRating(show.getAgeRating())
                .certification(show.getAgeRating())
                .releaseDate(show.getReleaseDate())
                .airedDate(parseDate(show.getReleaseDate()))
                .startTime(parseDate(show.getStartTime()))
                .endTime(parseDate(show.getEndTime()))
                .tileType(TileType.fromValue(show.getType()))
                .hasTrailer(!TextUtils.isEmpty(show.getTrailerId()))
                .trailerId(show.getTrailerId())
                .guidance(show.getGuidance())
                .downloadable(show.isDownloadable())
                .externalUrl(show.getExternalUrl())
                .externalProductText(show.getExternalProductText())
                .entitlements(show.getEntitlements())
                .productId(show.getProductId())
                .price(show.getPrice())
                .genres(show.getGenres())
                .tags(show.getTags())
                .genre(show.getGenres() != null && !show.getGenres().isEmpty() ? show.getGenres().get(0) : null)
                .sections(show.getSections() != null ? SSMapper.mapSections(show.getSections()) : null);
    }

    /**
     * The show to hand to the player for a tile: the mapped show with the given stream address
     * (empty: the stream is requested by id) and whether it may be downloaded.
     */
    public static ShowUiModel toPlaybackItem(ShowResponse show, String streamUrl, boolean downloadable) {
        // downloadable is set again after the shared builder has set the show's own flag, so the
        // argument is the value the playback item carries; streamUrl is set only on this path.
        ShowUiModel model = builder(show).downloadable(downloadable).streamUrl(streamUrl).build();
        return model;
    }

    /**
     * A stored download as the player plays it: by its id, from the stored files.
     */
    public static ShowUiModel toShowUiModel(DownloadShowUiModel show) {
        // The download's single id fills id, uvid and contentId. AUDIO downloads map to
        // TileType.AUDIO and every other type maps to VOD. Fields a download does not store, such
        // as channel, trailer and entitlements, are left unset.
        return ShowUiModel.builder()
                .id(show.getId())
                .uvid(show.getId())
                .contentId(show.getId())
                .title(show.getName())
                .description(show.getDescription())
                .imageUrl(show.getImageUrl())
                .seriesId(show.getSeriesId())
                .seasonNumber(show.getSeasonNumber())
                .episodeNumber(show.getEpisodeNumber())
                .duration(show.getDurationSeconds())
                .tileType(show.getType() == DownloadShowUiModel.Type.AUDIO ? TileType.AUDIO : TileType.VOD)
                .build();
    }

    private static DateTime parseDate(String iso) {
        // Null or empty text gives null. Unlike the parser in SSMapper, this one does not catch an
        // unreadable value: DateTime.parse throws IllegalArgumentException through builder to the
        // caller.
        return TextUtils.isEmpty(iso) ? null : DateTime.parse(iso);
    }
}
