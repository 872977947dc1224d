/*
 * Describes one downloaded or downloading show or episode: texts ready for display (name,
 * description, duration and size as strings), its download state, video or audio type, and for
 * episodes the series id, season and episode numbers and a duration in seconds. All fields but the
 * expanded flag are final and set by the one constructor. Equality and hashing cover only what the
 * row displays plus state and type.
 */
package com.welmeren.common.presentation.models;

import java.util.Objects;

/**
 * A downloaded (or downloading) show or episode as its row shows it. The expanded flag is view
 * state: it is kept across rebinds and plays no part in equality.
 */
public class DownloadShowUiModel implements DownloadItemUiModel {

    /**
     * Download states as the row shows them: still running, stored, failed or cancelled.
     */
    public enum State { IN_PROGRESS, DOWNLOADED, FAILED, CANCELED }

    public enum Type { VIDEO, AUDIO }

    private final String id;
    private final String name;
    private final String description;
    private final String imageUrl;
    private final String duration;
    private final String size;
    private final State state;
    private final Type type;
    private final String seriesId;
    private final int seasonNumber;
    private final int episodeNumber;
    /**
     * Duration as a number of seconds, held next to the formatted duration text; neither value is
     * computed from the other here.
     */
    private final int durationSeconds;
    /**
     * The only mutable field; it starts false and changes only through setExpanded.
     */
    private boolean expanded;

    public DownloadShowUiModel(String id, String name, String description, String imageUrl,
                               String duration, String size, State state, Type type,
                               String seriesId, int seasonNumber, int episodeNumber, int durationSeconds) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.size = size;
        this.state = state;
        this.type = type;
        this.seriesId = seriesId;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public State getState() {
        return state;
    }

    public Type getType() {
        return type;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadShowUiModel)) return false;
        DownloadShowUiModel that = (DownloadShowUiModel) o;
        // Covers id, texts, image, duration and size text, state and type, but not the series id,
        // season, episode, seconds or expanded flag, so two rows that differ only in those count
        // as equal.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(description, that.description) && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(duration, that.duration) && Objects.equals(size, that.size)
                && state == that.state && type == that.type;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields compared in equals (id, name, state, size), so equal rows
        // always hash alike.
        return Objects.hash(id, name, state, size);
    }
}
