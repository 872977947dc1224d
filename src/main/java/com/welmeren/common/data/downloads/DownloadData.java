/*
 * Holds one downloaded or downloading item as an immutable value: every field is final and is set
 * only through the nested Builder. To change anything, such as the status, code copies the item
 * with Builder(DownloadData), sets the new value and builds a new instance. A fresh builder starts
 * at VIDEO and QUEUED, with the numbers at 0 and every other field null until set. getStreamUrl
 * falls back to the download link, and drm takes the Widevine licence URL straight from a DRM
 * description.
 */
package com.welmeren.common.data.downloads;

import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

import java.util.List;

/**
 * One downloaded (or downloading) show or episode as it is stored on the device.
 */
public class DownloadData implements Downloadable {

    /**
     * These are plain status values; this class keeps no transition rules, so any status can be
     * set on any copy.
     */
    public enum DownloadStatus { QUEUED, DOWNLOADING, PAUSED, DOWNLOADED, FAILED, CANCELED }

    public enum DownloadType { VIDEO, AUDIO }

    private final String id;
    private final String downloadLink;
    private final String licenseUrl;
    private final String streamUrl;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String imageUrl;
    private final String backgroundImageUrl;
    private final String seriesId;
    private final String seriesTitle;
    private final String channelName;
    private final int duration;
    private final String expiryDate;
    private final int seasonNumber;
    private final int episodeNumber;
    private final String ageRating;
    private final String releaseDate;
    /**
     * The list reference is kept as given, neither copied nor wrapped, so later changes to the
     * caller's list show through here.
     */
    private final List<String> genres;
    private final DownloadType downloadType;
    private final DownloadStatus downloadStatus;
    /**
     * Kept as text next to the link; this class neither parses nor checks it.
     */
    private final String downloadLinkValidUntil;
    private final YouboraAnalyticsResponse youboraAnalytics;

    /**
     * Copies every builder field. A field added to the class must also be added here, to the
     * Builder's fields and to its copy constructor, or built and copied items will silently drop
     * it.
     */
    private DownloadData(Builder b) {
        id = b.id;
        downloadLink = b.downloadLink;
        licenseUrl = b.licenseUrl;
        streamUrl = b.streamUrl;
        title = b.title;
        subtitle = b.subtitle;
        description = b.description;
        imageUrl = b.imageUrl;
        backgroundImageUrl = b.backgroundImageUrl;
        seriesId = b.seriesId;
        seriesTitle = b.seriesTitle;
        channelName = b.channelName;
        duration = b.duration;
        expiryDate = b.expiryDate;
        seasonNumber = b.seasonNumber;
        episodeNumber = b.episodeNumber;
        ageRating = b.ageRating;
        releaseDate = b.releaseDate;
        genres = b.genres;
        downloadType = b.downloadType;
        downloadStatus = b.downloadStatus;
        downloadLinkValidUntil = b.downloadLinkValidUntil;
        youboraAnalytics = b.youboraAnalytics;
    }

    /**
     * The id is whatever the builder was given, possibly null, since build checks nothing.
     */
    @Override
    public String getId() { return id; }
    public String getDownloadLink() { return downloadLink; }
    /** The Widevine licence acquisition URL of the download. */
    public String getLicenseUrl() { return licenseUrl; }
    /** The stream played offline: the stored stream, else the download link it was fetched from. */
    public String getStreamUrl() { return streamUrl != null ? streamUrl : downloadLink; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public String getBackgroundImageUrl() { return backgroundImageUrl; }
    public String getSeriesId() { return seriesId; }
    public String getSeriesTitle() { return seriesTitle; }
    public String getChannelName() { return channelName; }
    public int getDuration() { return duration; }
    public String getExpiryDate() { return expiryDate; }
    public int getSeasonNumber() { return seasonNumber; }
    public int getEpisodeNumber() { return episodeNumber; }
    public String getAgeRating() { return ageRating; }
    public String getReleaseDate() { return releaseDate; }
    public List<String> getGenres() { return genres; }
    public DownloadType getDownloadType() { return downloadType; }
    public DownloadStatus getDownloadStatus() { return downloadStatus; }
    public String getDownloadLinkValidUntil() { return downloadLinkValidUntil; }
    public YouboraAnalyticsResponse getYouboraAnalyticsResponse() { return youboraAnalytics; }

    /**
     * Each setter returns this for chaining. build can be called more than once, and each call
     * gives a new instance holding the current values.
     */
    public static class Builder {
        private String id;
        private String downloadLink;
        private String licenseUrl;
        private String streamUrl;
        private String title;
        private String subtitle;
        private String description;
        private String imageUrl;
        private String backgroundImageUrl;
        private String seriesId;
        private String seriesTitle;
        private String channelName;
        private int duration;
        private String expiryDate;
        private int seasonNumber;
        private int episodeNumber;
        private String ageRating;
        private String releaseDate;
        private List<String> genres;
        /**
         * These defaults apply only to a fresh Builder(); the copy constructor overwrites them
         * with the source's values.
         */
        private DownloadType downloadType = DownloadType.VIDEO;
        private DownloadStatus downloadStatus = DownloadStatus.QUEUED;
        private String downloadLinkValidUntil;
        private YouboraAnalyticsResponse youboraAnalytics;

        public Builder() {
        }

        /** Starts from a copy of an existing download. */
        public Builder(DownloadData d) {
            // A field-by-field copy that takes the stored streamUrl rather than getStreamUrl's
            // fallback, so a null stream stays null in the copy.
            id = d.id;
            downloadLink = d.downloadLink;
            licenseUrl = d.licenseUrl;
            streamUrl = d.streamUrl;
            title = d.title;
            subtitle = d.subtitle;
            description = d.description;
            imageUrl = d.imageUrl;
            backgroundImageUrl = d.backgroundImageUrl;
            seriesId = d.seriesId;
            seriesTitle = d.seriesTitle;
            channelName = d.channelName;
            duration = d.duration;
            expiryDate = d.expiryDate;
            seasonNumber = d.seasonNumber;
            episodeNumber = d.episodeNumber;
            ageRating = d.ageRating;
            releaseDate = d.releaseDate;
            // The genres list is shared with the source item, not copied.
            genres = d.genres;
            downloadType = d.downloadType;
            downloadStatus = d.downloadStatus;
            downloadLinkValidUntil = d.downloadLinkValidUntil;
            youboraAnalytics = d.youboraAnalytics;
        }

        public Builder id(String v) { id = v; return this; }
        public Builder downloadLink(String v) { downloadLink = v; return this; }
        public Builder licenseUrl(String v) { licenseUrl = v; return this; }
        /** Takes the Widevine licence URL of the download's DRM, when it has one. */
        public Builder drm(Drm drm) {
            // Writes licenseUrl whether or not a URL is found. A null drm, or one without
            // Widevine, sets it to null and undoes an earlier licenseUrl call; of licenseUrl and
            // drm, the one called last wins.
            licenseUrl = drm != null && drm.getWidevine() != null ? drm.getWidevine().getLicenseAcquisitionUrl() : null;
            return this;
        }
        public Builder streamUrl(String v) { streamUrl = v; return this; }
        public Builder title(String v) { title = v; return this; }
        public Builder subtitle(String v) { subtitle = v; return this; }
        public Builder description(String v) { description = v; return this; }
        public Builder imageUrl(String v) { imageUrl = v; return this; }
        public Builder backgroundImageUrl(String v) { backgroundImageUrl = v; return this; }
        public Builder seriesId(String v) { seriesId = v; return this; }
        public Builder seriesTitle(String v) { seriesTitle = v; return this; }
        public Builder channelName(String v) { channelName = v; return this; }
        public Builder duration(int v) { duration = v; return this; }
        public Builder expiryDate(String v) { expiryDate = v; return this; }
        public Builder seasonNumber(int v) { seasonNumber = v; return this; }
        public Builder episodeNumber(int v) { episodeNumber = v; return this; }
        public Builder ageRating(String v) { ageRating = v; return this; }
        public Builder releaseDate(String v) { releaseDate = v; return this; }
        public Builder genres(List<String> v) { genres = v; return this; }
        public Builder downloadType(DownloadType v) { downloadType = v; return this; }
        public Builder downloadStatus(DownloadStatus v) { downloadStatus = v; return this; }
        public Builder downloadLinkValidUntil(String v) { downloadLinkValidUntil = v; return this; }
        public Builder youboraAnalytics(YouboraAnalyticsResponse v) { youboraAnalytics = v; return this; }

        /**
         * No field is checked, so an item can be built without an id or a link.
         */
        public DownloadData build() {
            return new DownloadData(this);
        }
    }
}
