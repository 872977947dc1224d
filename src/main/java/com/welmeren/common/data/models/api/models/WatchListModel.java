/*
 * Watchlist entry with public fields. It is either mapped by Gson from the snake-case content keys
 * or built directly with the four-argument constructor.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the user's watchlist.
 */
public class WatchListModel {

    @SerializedName("content_id")
    public String contentId;
    @SerializedName("content_type")
    public String contentType;
    public String title;
    public String thumbnail;

    public WatchListModel() {
    }

    /**
     * Assigns the arguments as given, without null or empty checks.
     */
    public WatchListModel(String contentId, String contentType, String title, String thumbnail) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.title = title;
        this.thumbnail = thumbnail;
    }
}
