/*
 * An immutable bundle of everything the player needs for one stream. The full constructor sets all
 * fifteen final fields, and the shorter constructor fills the rest with defaults. The two copy
 * constructors each replace only the analytics options or the play-next item, so a stream gains
 * data by building a new object rather than changing one. Two getters return fallbacks instead of
 * null: the ads URL and the SSAI configuration.
 */
package com.welmeren.common.data.models.api;

import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.streaming.GoogleDai;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.data.repositories.AmazonSsaiConfig;
import com.welmeren.common.data.repositories.AmazonSsaiSession;
import com.welmeren.common.presentation.player.model.PlaybackItem;

/**
 * A stream ready to play: the URL chosen by the stream repository with its licence, ident, ads,
 * heartbeat and analytics data, and the item it belongs to.
 */
public class PlayerStream {

    private final String streamUrl;
    private final String licenceUrl;
    private final String streamrootContentId;
    private final String identUrl;
    private final String googleAdsUrl;
    private final String adsType;
    private final HeartBeatSettings heartBeatSettings;
    private final String streamType;
    private final String resizeMode;
    private final PlaybackItem playbackItem;
    private final YouboraAnalyticsResponse youboraAnalyticsResponse;
    private final GoogleDai googleDai;
    private final PlayNextResponse playNext;
    private final AmazonSsaiConfig amazonSsaiConfig;
    /**
     * Typed as Object, so callers must cast it to whatever type they stored; this class never
     * reads it.
     */
    private final Object tracks;

    /**
     * The parameter order follows the field order. Several adjacent parameters are Strings, so a
     * swapped argument still compiles.
     */
    public PlayerStream(String streamUrl, String licenceUrl, String streamrootContentId, String identUrl,
                        String googleAdsUrl, String adsType, HeartBeatSettings heartBeatSettings,
                        String streamType, String resizeMode, PlaybackItem playbackItem,
                        YouboraAnalyticsResponse youboraAnalyticsResponse, GoogleDai googleDai,
                        PlayNextResponse playNext, AmazonSsaiConfig amazonSsaiConfig, Object tracks) {
        this.streamUrl = streamUrl;
        this.licenceUrl = licenceUrl;
        this.streamrootContentId = streamrootContentId;
        this.identUrl = identUrl;
        this.googleAdsUrl = googleAdsUrl;
        this.adsType = adsType;
        this.heartBeatSettings = heartBeatSettings;
        this.streamType = streamType;
        this.resizeMode = resizeMode;
        this.playbackItem = playbackItem;
        this.youboraAnalyticsResponse = youboraAnalyticsResponse;
        this.googleDai = googleDai;
        this.playNext = playNext;
        this.amazonSsaiConfig = amazonSsaiConfig;
        this.tracks = tracks;
    }

    public PlayerStream(String streamUrl, String licenceUrl, String streamrootContentId, String identUrl,
                        String googleAdsUrl, HeartBeatSettings heartBeatSettings, String streamType,
                        String resizeMode, YouboraAnalyticsResponse youboraAnalyticsResponse) {
        // Defaults: adsType becomes the empty string, and playbackItem, googleDai, playNext,
        // amazonSsaiConfig and tracks become null. getAmazonSsaiConfig later replaces that null
        // with an empty config.
        this(streamUrl, licenceUrl, streamrootContentId, identUrl, googleAdsUrl, "", heartBeatSettings,
                streamType, resizeMode, null, youboraAnalyticsResponse, null, null, null, null);
    }

    /**
     * Copies every field of s except the analytics options, which come from the argument. s itself
     * is left unchanged because all fields are final. The copy is shallow, so nested objects such
     * as the playback item are shared.
     */
    public PlayerStream(PlayerStream s, YouboraAnalyticsResponse youboraAnalyticsResponse) {
        this(s.streamUrl, s.licenceUrl, s.streamrootContentId, s.identUrl, s.googleAdsUrl, s.adsType,
                s.heartBeatSettings, s.streamType, s.resizeMode, s.playbackItem, youboraAnalyticsResponse,
                s.googleDai, s.playNext, s.amazonSsaiConfig, s.tracks);
    }

    /**
     * The same shallow copy, but it swaps in the play-next item and keeps the source's analytics
     * options.
     */
    public PlayerStream(PlayerStream s, PlayNextResponse playNext) {
        this(s.streamUrl, s.licenceUrl, s.streamrootContentId, s.identUrl, s.googleAdsUrl, s.adsType,
                s.heartBeatSettings, s.streamType, s.resizeMode, s.playbackItem, s.youboraAnalyticsResponse,
                s.googleDai, playNext, s.amazonSsaiConfig, s.tracks);
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public String getStreamrootContentId() {
        return streamrootContentId;
    }

    public String getIdentUrl() {
        return identUrl;
    }

    public String getGoogleAdsUrl() {
        // A null ads URL, as when the caller passes null, reads as the empty string, so callers
        // only need to test for emptiness.
        return googleAdsUrl == null ? "" : googleAdsUrl;
    }

    public String getAdsType() {
        return adsType;
    }

    public HeartBeatSettings getHeartBeatSettings() {
        return heartBeatSettings;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getResizeMode() {
        return resizeMode;
    }

    public PlaybackItem getPlaybackItem() {
        return playbackItem;
    }

    public YouboraAnalyticsResponse getYouboraAnalyticsResponse() {
        return youboraAnalyticsResponse;
    }

    public GoogleDai getGoogleDai() {
        return googleDai;
    }

    public PlayNextResponse getPlayNext() {
        return playNext;
    }

    /**
     * A stream built without an SSAI session gets an empty one, so callers can read its manifest
     * URL without a null check.
     */
    public AmazonSsaiConfig getAmazonSsaiConfig() {
        // Builds a fresh object on each call when the field is null, so two calls return different
        // instances.
        return amazonSsaiConfig != null ? amazonSsaiConfig
                : new AmazonSsaiConfig("", "", new AmazonSsaiSession("", ""));
    }

    public Object getTracks() {
        return tracks;
    }
}
