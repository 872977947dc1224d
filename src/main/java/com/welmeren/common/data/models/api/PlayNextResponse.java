/*
 * Gson fills this next item. The getters return raw strings, and show_id and season_id map to
 * showId and seasonId, which are null when absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * The item to offer after the current one ends.
 */
public class PlayNextResponse {

    private String id;
    private String title;
    /**
     * The type is a free string; nothing here limits its values.
     */
    private String type;
    private String image;
    @SerializedName("show_id")
    private String showId;
    @SerializedName("season_id")
    private String seasonId;

    public PlayNextResponse() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getShowId() {
        return showId;
    }

    public String getSeasonId() {
        return seasonId;
    }
}
