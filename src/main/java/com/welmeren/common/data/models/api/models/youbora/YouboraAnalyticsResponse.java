/*
 * Gson model of the analytics options for one playback: account and app identity, content
 * descriptors, twenty numbered custom dimensions and a nested metadata block, each read from its
 * snake_case key. Gson fills an instance through the empty constructor. The three-argument
 * constructor sets only the account code, title and type and leaves every other field null. All
 * getters are plain reads with no defaults, so any value, including the boxed duration and live
 * flag, can be null.
 */
package com.welmeren.common.data.models.api.models.youbora;

import com.google.gson.annotations.SerializedName;

/**
 * Analytics (Youbora) options for one playback, as the analytics config endpoint returns them.
 */
public class YouboraAnalyticsResponse {

    @SerializedName("account_code")
    private String accountCode;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_release_version")
    private String appReleaseVersion;
    @SerializedName("content_channel")
    private String contentChannel;
    @SerializedName("content_contracted_resolution")
    private String contentContractedResolution;
    /**
     * Boxed Double, so an absent key reads as null, and unboxing it to a double without a check
     * throws a NullPointerException.
     */
    @SerializedName("content_duration")
    private Double contentDuration;
    /**
     * Separate from the genre inside content_metadata; both are read from the JSON and neither is
     * filled from the other.
     */
    @SerializedName("content_genre")
    private String contentGenre;
    @SerializedName("content_id")
    private String contentId;
    /**
     * Boxed Boolean; a missing content_is_live gives null, not false.
     */
    @SerializedName("content_is_live")
    private Boolean contentIsLive;
    @SerializedName("content_program")
    private String contentProgram;
    @SerializedName("content_resource")
    private String contentResource;
    @SerializedName("content_season")
    private String contentSeason;
    @SerializedName("content_streaming_protocol")
    private String contentStreamingProtocol;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("content_type")
    private String contentType;
    /**
     * Has no SerializedName, so Gson reads it from the plain username key.
     */
    private String username;
    /**
     * The twenty dimensions are separate fields, each tied to content_custom_dimension_N with N
     * from 1 to 20; adding a twenty-first needs a field, an annotation and a getter.
     */
    @SerializedName("content_custom_dimension_1")
    private String contentCustomDimension1;
    @SerializedName("content_custom_dimension_2")
    private String contentCustomDimension2;
    @SerializedName("content_custom_dimension_3")
    private String contentCustomDimension3;
    @SerializedName("content_custom_dimension_4")
    private String contentCustomDimension4;
    @SerializedName("content_custom_dimension_5")
    private String contentCustomDimension5;
    @SerializedName("content_custom_dimension_6")
    private String contentCustomDimension6;
    @SerializedName("content_custom_dimension_7")
    private String contentCustomDimension7;
    @SerializedName("content_custom_dimension_8")
    private String contentCustomDimension8;
    @SerializedName("content_custom_dimension_9")
    private String contentCustomDimension9;
    @SerializedName("content_custom_dimension_10")
    private String contentCustomDimension10;
    @SerializedName("content_custom_dimension_11")
    private String contentCustomDimension11;
    @SerializedName("content_custom_dimension_12")
    private String contentCustomDimension12;
    @SerializedName("content_custom_dimension_13")
    private String contentCustomDimension13;
    @SerializedName("content_custom_dimension_14")
    private String contentCustomDimension14;
    @SerializedName("content_custom_dimension_15")
    private String contentCustomDimension15;
    @SerializedName("content_custom_dimension_16")
    private String contentCustomDimension16;
    @SerializedName("content_custom_dimension_17")
    private String contentCustomDimension17;
    @SerializedName("content_custom_dimension_18")
    private String contentCustomDimension18;
    @SerializedName("content_custom_dimension_19")
    private String contentCustomDimension19;
    @SerializedName("content_custom_dimension_20")
    private String contentCustomDimension20;
    /**
     * Nested object decoded into ContentMetadata; null when the key is missing.
     */
    @SerializedName("content_metadata")
    private ContentMetadata contentMetadata;

    /**
     * Gson creates the object through this constructor and then sets each field from its JSON key.
     */
    public YouboraAnalyticsResponse() {
    }

    /**
     * Builds a partial response with only account code, title and type; duration, live flag,
     * metadata and all twenty dimensions stay null, so code reading such an object must handle
     * those nulls.
     */
    public YouboraAnalyticsResponse(String accountCode, String contentTitle, String contentType) {
        this.accountCode = accountCode;
        this.contentTitle = contentTitle;
        this.contentType = contentType;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppReleaseVersion() {
        return appReleaseVersion;
    }

    public String getContentChannel() {
        return contentChannel;
    }

    public String getContentContractedResolution() {
        return contentContractedResolution;
    }

    /**
     * Returns the stored boxed value, null when the response had no content_duration.
     */
    public Double getContentDuration() {
        return contentDuration;
    }

    public String getContentGenre() {
        return contentGenre;
    }

    public String getContentId() {
        return contentId;
    }

    public Boolean getContentIsLive() {
        return contentIsLive;
    }

    public String getContentProgram() {
        return contentProgram;
    }

    public String getContentResource() {
        return contentResource;
    }

    public String getContentSeason() {
        return contentSeason;
    }

    public String getContentStreamingProtocol() {
        return contentStreamingProtocol;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Each dimension getter from 1 to 20 returns the raw string for its matching key, or null when
     * absent.
     */
    public String getContentCustomDimension1() {
        return contentCustomDimension1;
    }

    public String getContentCustomDimension2() {
        return contentCustomDimension2;
    }

    public String getContentCustomDimension3() {
        return contentCustomDimension3;
    }

    public String getContentCustomDimension4() {
        return contentCustomDimension4;
    }

    public String getContentCustomDimension5() {
        return contentCustomDimension5;
    }

    public String getContentCustomDimension6() {
        return contentCustomDimension6;
    }

    public String getContentCustomDimension7() {
        return contentCustomDimension7;
    }

    public String getContentCustomDimension8() {
        return contentCustomDimension8;
    }

    public String getContentCustomDimension9() {
        return contentCustomDimension9;
    }

    public String getContentCustomDimension10() {
        return contentCustomDimension10;
    }

    public String getContentCustomDimension11() {
        return contentCustomDimension11;
    }

    public String getContentCustomDimension12() {
        return contentCustomDimension12;
    }

    public String getContentCustomDimension13() {
        return contentCustomDimension13;
    }

    public String getContentCustomDimension14() {
        return contentCustomDimension14;
    }

    public String getContentCustomDimension15() {
        return contentCustomDimension15;
    }

    public String getContentCustomDimension16() {
        return contentCustomDimension16;
    }

    public String getContentCustomDimension17() {
        return contentCustomDimension17;
    }

    public String getContentCustomDimension18() {
        return contentCustomDimension18;
    }

    public String getContentCustomDimension19() {
        return contentCustomDimension19;
    }

    public String getContentCustomDimension20() {
        return contentCustomDimension20;
    }

    /**
     * Null when content_metadata was absent or null in the JSON, so check it before reading genre,
     * language or year.
     */
    public ContentMetadata getContentMetadata() {
        return contentMetadata;
    }

    /**
     * Genre, language and year of the content.
     */
    public static class ContentMetadata {
        /**
         * Read by field name; year is text, not a number, so any ordering or arithmetic needs a
         * parse first.
         */
        private String genre;
        private String language;
        private String year;

        public String getGenre() {
            return genre;
        }

        public String getLanguage() {
            return language;
        }

        public String getYear() {
            return year;
        }
    }
}
