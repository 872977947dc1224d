/*
 * Holds one downloaded video's stored record: identifiers, display text, content and DRM sources,
 * encoding details, download time and progress, each behind a plain getter and setter. Youbora
 * analytics are kept only as a JSON string. getYouboraAnalytics and setYouboraAnalytics convert
 * between that string and a YouboraAnalyticsResponse with a new default Gson on every call, so the
 * object form is never cached and each read returns a new instance.
 */
package com.welmeren.common.data.room.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

public class DownloadedVideoEntity {
    /**
     * Identifier of the downloaded video; nothing in this class checks it for null or uniqueness.
     */
    private String videoId;

    private long downloadedAt;
    private String title;
    private String description;
    private String contentUrl;
    private int progress;
    private String filePath;
    private String licenseUrl;
    private String drmKey;
    private String thumbnailUrl;
    private String subtitle;
    private String showName;
    private String episodeName;

    private String quality;
    private int bitrate;
    private int width;
    private int height;
    private int duration;
    
    // Youbora analytics, stored as a JSON string
    private String youboraJson;

    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }

    public long getDownloadedAt() { return downloadedAt; }
    public void setDownloadedAt(long downloadedAt) { this.downloadedAt = downloadedAt; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getLicenseUrl() { return licenseUrl; }
    public void setLicenseUrl(String licenseUrl) { this.licenseUrl = licenseUrl; }

    public String getDrmKey() { return drmKey; }
    public void setDrmKey(String drmKey) { this.drmKey = drmKey; }

    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }

    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }

    public String getEpisodeName() { return episodeName; }
    public void setEpisodeName(String episodeName) { this.episodeName = episodeName; }

    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }

    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }

    public String getContentUrl() { return contentUrl; }
    public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    public String getYouboraJson() { return youboraJson; }
    public void setYouboraJson(String youboraJson) { this.youboraJson = youboraJson; }

    /**
     * Parses youboraJson on every call. If the stored string is null, Gson returns null. Malformed
     * JSON is caught, its stack trace is printed and an empty YouboraAnalyticsResponse is
     * returned, so callers can get either null or an empty object when there is no usable data.
     * The Gson used here is the default one, without the lenient parsing and the custom int and
     * boolean adapters that APIModule.gson registers.
     */
    public YouboraAnalyticsResponse getYouboraAnalytics() {
        try {
            return new Gson().fromJson(youboraJson, YouboraAnalyticsResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return new YouboraAnalyticsResponse();
        }
    }

    /**
     * Replaces the stored string with Gson's serialization of analytics; passing null stores the
     * text "null", which getYouboraAnalytics reads back as null.
     */
    public void setYouboraAnalytics(YouboraAnalyticsResponse analytics) {
        Gson gson = new Gson();
        String json = gson.toJson(analytics);
        this.youboraJson = json;
    }
}
