/*
 * Gson-mapped base tile of a section feed, read only through getters; LiveEventTile extends it to
 * add live-event keys. Snake-case JSON keys are bound with SerializedName, and the other fields
 * use their Java names. Primitive fields default to 0 or false when their keys are absent, while
 * strings and lists default to null, so callers cannot tell a missing episode_count from an
 * explicit zero.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A tile of a section feed: what it stands for (its type: "vod", "series", "live", "programme", "replay", "radio", "live_event", "show_all"), its texts and images, the entitlements it needs, and where it sits (channel, series, season, episode, airing times as ISO text).
 */
public class Tile {

    private String id;
    private String title;
    private String subtitle;
    private String description;
    /**
     * Plain string, not an enum, so an unknown type value arrives unchanged and every caller that
     * branches on it needs a default case.
     */
    private String type;
    private String image;
    @SerializedName("background_image")
    private String backgroundImage;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("channel_logo_url")
    private String channelLogoUrl;
    private String languages;
    /**
     * int, so a missing key reads as 0.
     */
    @SerializedName("episode_count")
    private int episodeCount;
    /**
     * Primitive; when the key is absent it reads false, so the tile counts as available.
     */
    @SerializedName("not_available")
    private boolean notAvailable;
    @SerializedName("guidance_title")
    private String guidanceTitle;
    /**
     * The three lists are returned without copying and are null when their keys are absent.
     */
    private List<String> entitlements;
    private List<String> genres;
    private List<String> tags;
    /**
     * long that defaults to 0 when absent. The unit is not fixed by this class.
     */
    private long duration;
    @SerializedName("age_rating")
    private String ageRating;
    /**
     * Release and airing times are kept as raw text; no parsing or time-zone handling happens
     * here.
     */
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
    /**
     * Season and episode are int, so 0 stands for both "absent" and an explicit zero.
     * ResumePlayResponse.Video uses Integer for the same data and can tell the two apart.
     */
    private int season;
    private int episode;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    private String link;
    @SerializedName("show_id")
    private String showId;
    @SerializedName("external_url")
    private String externalUrl;

    /**
     * Leaves every field at its default until Gson sets it by reflection.
     */
    public Tile() {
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    public String getLanguages() {
        return languages;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public String getGuidanceTitle() {
        return guidanceTitle;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getTags() {
        return tags;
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

    public String getExternalUrl() {
        return externalUrl;
    }
}
