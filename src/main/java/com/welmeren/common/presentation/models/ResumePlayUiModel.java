/*
 * Keeps one continue-watching entry: ids, title, image, media type, optional season and episode,
 * the resume position and an optional duration. The constructor defaults a missing media type to
 * VOD, getContentId falls back to the entry's own id, and getProgress turns position and duration
 * into a 0 to 1 fraction.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.mappers.enums.TileType;

/**
 * One entry of the "continue watching" row: where the user stopped in an item.
 */
public class ResumePlayUiModel {

    private final String id;
    private final String contentId;
    private final String title;
    private final String imageUrl;
    private final TileType mediaType;
    private final Integer season;
    private final Integer episode;
    private final long position;
    private final Long duration;

    public ResumePlayUiModel(String id, String contentId, String title, String imageUrl, TileType mediaType,
                             Integer season, Integer episode, long position, Long duration) {
        this.id = id;
        this.contentId = contentId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.mediaType = mediaType != null ? mediaType : TileType.VOD;
        this.season = season;
        this.episode = episode;
        this.position = position;
        this.duration = duration;
    }

    public String getId() { return id; }
    public String getContentId() { return contentId != null ? contentId : id; }
    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public TileType getMediaType() { return mediaType; }
    public Integer getSeason() { return season; }
    public Integer getEpisode() { return episode; }
    public long getPosition() { return position; }
    /**
     * Alias of getPosition; both return the same stored position.
     */
    public long getResumePosition() { return position; }
    public Long getDuration() { return duration; }

    /**
     * The part already watched, from 0 to 1; 0 when the duration is unknown.
     */
    public Float getProgress() {
        // A null duration has no ratio, and a zero or negative one would give infinity, NaN or a
        // negative bar in float division, so all of these yield 0.
        if (duration == null || duration <= 0) {
            return 0f;
        }
        // Position and duration must be in the same unit, since nothing converts them; position
        // 300 with duration 1200 gives 0.25, and a position of 1500 past a 1200 end gives 1.25,
        // capped to 1.
        return Math.min(1f, (float) position / duration);
    }
}
