/*
 * Holds six string attributes of one item and is filled either by Gson from JSON or in code
 * through Builder. The builder writes straight into one AnalyticsV2 it owns, and build returns
 * that same instance. Setters called after build therefore still change the returned object, and
 * calling build twice yields one shared object.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Analytics of a viewed item: what it is and where it belongs.
 */
public class AnalyticsV2 {

    private String title;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_type")
    private String contentType;
    private String genre;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("series_title")
    private String seriesTitle;

    public AnalyticsV2() {
    }

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getGenre() {
        return genre;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds the analytics of one item.
     */
    public static class Builder {
        /**
         * Created once per Builder; every setter writes into it and returns the builder, so calls
         * can be chained.
         */
        private final AnalyticsV2 a = new AnalyticsV2();

        public Builder title(String title) {
            a.title = title;
            return this;
        }

        public Builder contentId(String contentId) {
            a.contentId = contentId;
            return this;
        }

        public Builder contentType(String contentType) {
            a.contentType = contentType;
            return this;
        }

        public Builder genre(String genre) {
            a.genre = genre;
            return this;
        }

        public Builder channelName(String channelName) {
            a.channelName = channelName;
            return this;
        }

        public Builder seriesTitle(String seriesTitle) {
            a.seriesTitle = seriesTitle;
            return this;
        }

        /**
         * Any field that was never set stays null; no value is checked or required.
         */
        public AnalyticsV2 build() {
            return a;
        }
    }
}
