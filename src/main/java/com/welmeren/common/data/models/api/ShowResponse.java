package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.Tile;
import java.util.List;

/**
 * A show, programme, replay or series of the catalogue: its details, and for a series its seasons (sections of episode tiles); sections holds related rows.
 */
public class ShowResponse {

    private String id;
    private String title;
    private String subtitle;
    private String description;
    private String type;
    private String image;
    @SerializedName("background_image")
    private String backgroundImage;
    private List<String> entitlements;
    private List<String> genres;
    private long duration;
    @SerializedName("age_rating")
    private String ageRating;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("series_id")
    private String seriesId;
    @SerializedName("series_title")
    private String seriesTitle;
    private int season;
    private int episode;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    private String link;
    @SerializedName("show_id")
    private String showId;
    @SerializedName("content_uvid")
    private String contentUvid;
    @SerializedName("trailer_id")
    private String trailerId;
    private List<SectionsResponse.Section<Tile>> seasons;
    private List<SectionsResponse.Section<Tile>> sections;

    public ShowResponse() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public List<String> getGenres() {
        return genres;
    }

    public long getDuration() {
        return duration;
    }

    public String getAgeRating() {
        return ageRating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public int getSeason() {
        return season;
    }

    public int getEpisode() {
        return episode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLink() {
        return link;
    }

    public String getShowId() {
        return showId;
    }

    public String getContentUvid() {
        return contentUvid;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public List<SectionsResponse.Section<Tile>> getSeasons() {
        return seasons;
    }

    public List<SectionsResponse.Section<Tile>> getSections() {
        return sections;
    }
}
