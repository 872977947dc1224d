/*
 * Holds a season header row of the downloads list: an id, which it shares with the other row kinds
 * through the row interface, and a title, both fixed at construction.
 */
package com.welmeren.common.presentation.models;

import java.util.Objects;

/**
 * A season header in a downloaded series' episode list.
 */
public class DownloadHeaderUiModel implements DownloadItemUiModel {
    private final String id;
    private final String title;

    public DownloadHeaderUiModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadHeaderUiModel)) return false;
        DownloadHeaderUiModel that = (DownloadHeaderUiModel) o;
        // Equal only when id and title both match, nulls included, so a header with the same id
        // but another title is a different value.
        return Objects.equals(id, that.id) && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }
}
