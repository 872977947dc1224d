/*
 * Carries a downloaded series as one row of the downloads list: its id, name, image, count of
 * stored episodes and a total size kept as text. Every field is set once in the constructor; the
 * only derived value is the title, which turns a null name into an empty string.
 */
package com.welmeren.common.presentation.models;

import java.util.Objects;

/**
 * A series row of the downloads list: how many of its episodes are stored and their size.
 */
public class DownloadSeriesUiModel implements DownloadItemUiModel {
    private final String id;
    private final String name;
    private final String imageUrl;
    private final int episodeCount;
    private final String totalSize;

    public DownloadSeriesUiModel(String id, String name, String imageUrl, int episodeCount, String totalSize) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.episodeCount = episodeCount;
        this.totalSize = totalSize;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The series name, as the delete dialog shows it. */
    public String getTitle() {
        // Falls back to an empty string so the dialog never receives null, while getName still
        // returns the raw value.
        return name != null ? name : "";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public String getTotalSize() {
        return totalSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadSeriesUiModel)) return false;
        DownloadSeriesUiModel that = (DownloadSeriesUiModel) o;
        // Compares all five fields, while hashCode leaves out the image URL; equal objects still
        // agree on every hashed field, so the two stay consistent.
        return episodeCount == that.episodeCount && Objects.equals(id, that.id)
                && Objects.equals(name, that.name) && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(totalSize, that.totalSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, episodeCount, totalSize);
    }
}
