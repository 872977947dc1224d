package com.welmeren.common.data.downloads;

/**
 * A series that has downloaded episodes; it is listed once, next to the single downloads.
 */
public class SeriesData implements Downloadable {
    private final String id;
    private final String title;
    private final String imageUrl;

    public SeriesData(String id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
