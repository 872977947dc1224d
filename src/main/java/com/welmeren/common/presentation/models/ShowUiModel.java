/*
 * Holds one show, episode, programme or channel in two layers: private catalogue fields written
 * only through the builder and read through getters, and public fields that callers set and read
 * directly for links, prices, flags, downloads and related content. Several getters fall back to
 * another field when their own is unset (uvid to id, background and poster to the main image), and
 * certification and tile type are kept non-null. getContentRules maps the tile type to the content
 * type the access rules use. The builder fills a single instance and returns it from build.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.SettingsResponse;

import org.joda.time.DateTime;

import content.ContentType;

import na.CardRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A show, episode, programme or channel as the details screens show it. The mapper fills the
 * catalogue fields; the view models add the view state (buttons, progress, download, watchlist).
 */
public class ShowUiModel {

    private String id;
    private String uvid;
    private String title;
    private String description;
    private String imageUrl;
    private String backgroundImageUrl;
    private String posterUrl;
    private String channelName;
    private String channelLogoUrl;
    private String seriesTitle;
    private String seriesId;
    private String seasonId;
    private String parentId;
    private String replayId;
    private String genre;
    private String ageRating;
    /**
     * Starts empty and the builder maps null to an empty string, so getCertification never returns
     * null.
     */
    private String certification = "";
    private String guidance;
    private String expiryText;
    private String externalProductText;
    private String externalPlayerType;
    private String releaseDate;
    /**
     * Plain ints, so an unset season, episode or duration reads as 0, never null.
     */
    private int seasonNumber;
    private int episodeNumber;
    private int duration;
    /**
     * Joda DateTime values that stay null when the builder did not set them.
     */
    private DateTime airedDate;
    private DateTime airTime;
    private DateTime startTime;
    private DateTime endTime;
    /**
     * Defaults to UNKNOWN and the builder turns null into UNKNOWN, so the field is never null;
     * getContentRules relies on this, since it calls getValue on it.
     */
    private TileType tileType = TileType.UNKNOWN;
    private boolean downloadable;
    /**
     * Every private list starts empty and the builder maps null to a new empty list, so these
     * getters never return null.
     */
    private List<String> entitlements = new ArrayList<>();
    private List<String> genres = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private List<String> productIds = new ArrayList<>();
    private List<SectionUiModel> sections = new ArrayList<>();

    // View state and fields the screens read directly.
    public String subtitle;
    public String imageUrlOverride;
    public String logoUrl;
    public String streamUrl;
    public String contentId;
    public String productId;
    public String price;
    public String trailerId;
    public String externalPlayerUrl;
    /** The shop's address of the show's product on sale; null without one. */
    public String externalUrl;
    public String airTimeText;
    public ChannelType channelType;
    /**
     * May be null: the builder stores the map it is given, with no empty default.
     */
    public Map<String, String> metadata;
    /**
     * A different list from the private sections field, so getSections and getRelatedSections
     * return different lists.
     */
    public List<SectionUiModel> relatedSections = new ArrayList<>();
    /** Cast and crew lines, when the catalogue gives them. */
    public List<String> credits = new ArrayList<>();
    /** The show's own banner ad; null without one. */
    public SettingsResponse.GoogleAds ads;
    public List<CardRow> relatedCards = new ArrayList<>();
    public ShowUiModel parentShow;
    public NewDownloadModel download;
    /**
     * Resume point for playback; 0 unless a caller sets it.
     */
    public long resumePosition;
    public boolean inWatchlist;
    public boolean hasTrailer;
    public boolean hasParent;
    public boolean playable;
    public boolean freeToWatch;
    public boolean loginRequired;
    public boolean signUpAvailable;
    public boolean subscribeAvailable;
    /** Whether the account's rental of the show is redeemed; null when the show is no rental of it. */
    public Boolean rentalRedeemed;
    public boolean contentBlocked;
    /**
     * The show flags and the visible flags are separate fields; nothing in this class keeps the
     * two sets in step, so a caller writing one set must write the other if both are read.
     */
    public boolean showPlay;
    public boolean showBuy;
    public boolean showLogin;
    public boolean showSecondaryLogin;
    public boolean showSignupForFree;
    public boolean showSubscribe;
    public boolean showRestriction;
    public boolean playVisible;
    public boolean loginVisible;
    public boolean signInVisible;
    public boolean subscribeVisible;

    public static Builder builder() {
        return new Builder();
    }

    public String getId() { return id; }
    /**
     * Falls back to the id when no uvid was set.
     */
    public String getUvid() { return uvid != null ? uvid : id; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    /**
     * Background and poster both fall back to the main image, so with only imageUrl set all three
     * getters return the same URL.
     */
    public String getBackgroundImageUrl() { return backgroundImageUrl != null ? backgroundImageUrl : imageUrl; }
    public String getPosterUrl() { return posterUrl != null ? posterUrl : imageUrl; }
    public String getChannelName() { return channelName; }
    public String getChannelLogoUrl() { return channelLogoUrl; }
    public String getSeriesTitle() { return seriesTitle; }
    public String getSeriesId() { return seriesId; }
    public String getSeasonId() { return seasonId; }
    public String getParentId() { return parentId; }
    public String getReplayId() { return replayId; }
    public String getGenre() { return genre; }
    public String getAgeRating() { return ageRating; }
    public String getCertification() { return certification; }
    public String getGuidance() { return guidance; }
    /**
     * The only setter method in the class, so the expiry text can be changed after the builder has
     * run.
     */
    public void setExpiryText(String v) { expiryText = v; }
    public String getExpiryText() { return expiryText; }
    public String getExternalProductText() { return externalProductText; }
    public String getExternalPlayerType() { return externalPlayerType; }
    public String getReleaseDate() { return releaseDate; }
    public int getSeasonNumber() { return seasonNumber; }
    public int getEpisodeNumber() { return episodeNumber; }
    public int getDuration() { return duration; }
    public DateTime getAiredDate() { return airedDate; }
    public DateTime getAirTime() { return airTime; }
    public DateTime getStartTime() { return startTime; }
    public DateTime getEndTime() { return endTime; }
    public TileType getTileType() { return tileType; }
    /** The content type the access rules (login, subscription, free content) apply to this show by. */
    public ContentType getContentRules() { return ContentType.fromString(tileType.getValue()); }
    /**
     * Alias of getTileType.
     */
    public TileType getType() { return tileType; }
    public boolean isDownloadable() { return downloadable; }
    public List<String> getEntitlements() { return entitlements; }
    public List<String> getGenres() { return genres; }
    public List<String> getTags() { return tags; }
    public List<String> getProductIds() { return productIds; }
    public List<SectionUiModel> getSections() { return sections; }
    public List<SectionUiModel> getRelatedSections() { return relatedSections; }
    public List<String> getCredits() { return credits; }
    public SettingsResponse.GoogleAds getAds() { return ads; }

    // Record-style accessors used by the newer screens.
    public String seriesId() { return seriesId; }
    public String id() { return id; }
    public String title() { return title; }

    public static class Builder {
        /**
         * One instance is filled and build returns it itself, so calling build twice gives the
         * same object and later builder calls still change it.
         */
        private final ShowUiModel s = new ShowUiModel();

        public Builder id(String v) { s.id = v; return this; }
        public Builder uvid(String v) { s.uvid = v; return this; }
        public Builder title(String v) { s.title = v; return this; }
        public Builder subtitle(String v) { s.subtitle = v; return this; }
        public Builder description(String v) { s.description = v; return this; }
        public Builder imageUrl(String v) { s.imageUrl = v; return this; }
        public Builder backgroundImageUrl(String v) { s.backgroundImageUrl = v; return this; }
        public Builder posterUrl(String v) { s.posterUrl = v; return this; }
        public Builder logoUrl(String v) { s.logoUrl = v; return this; }
        public Builder channelName(String v) { s.channelName = v; return this; }
        public Builder channelLogoUrl(String v) { s.channelLogoUrl = v; return this; }
        public Builder seriesTitle(String v) { s.seriesTitle = v; return this; }
        public Builder seriesId(String v) { s.seriesId = v; return this; }
        public Builder seasonId(String v) { s.seasonId = v; return this; }
        public Builder parentId(String v) { s.parentId = v; return this; }
        public Builder replayId(String v) { s.replayId = v; return this; }
        public Builder contentId(String v) { s.contentId = v; return this; }
        public Builder streamUrl(String v) { s.streamUrl = v; return this; }
        public Builder genre(String v) { s.genre = v; return this; }
        public Builder ageRating(String v) { s.ageRating = v; return this; }
        /**
         * Null becomes an empty string, matching the field's starting value.
         */
        public Builder certification(String v) { s.certification = v != null ? v : ""; return this; }
        public Builder guidance(String v) { s.guidance = v; return this; }
        public Builder expiryText(String v) { s.expiryText = v; return this; }
        public Builder externalProductText(String v) { s.externalProductText = v; return this; }
        public Builder externalPlayerType(String v) { s.externalPlayerType = v; return this; }
        public Builder externalPlayerUrl(String v) { s.externalPlayerUrl = v; return this; }
        public Builder externalUrl(String v) { s.externalUrl = v; return this; }
        public Builder releaseDate(String v) { s.releaseDate = v; return this; }
        public Builder seasonNumber(int v) { s.seasonNumber = v; return this; }
        public Builder episodeNumber(int v) { s.episodeNumber = v; return this; }
        public Builder duration(int v) { s.duration = v; return this; }
        public Builder airedDate(DateTime v) { s.airedDate = v; return this; }
        public Builder airTime(DateTime v) { s.airTime = v; return this; }
        public Builder startTime(DateTime v) { s.startTime = v; return this; }
        public Builder endTime(DateTime v) { s.endTime = v; return this; }
        /**
         * Null becomes UNKNOWN, which keeps getContentRules from reading a null tile type.
         */
        public Builder tileType(TileType v) { s.tileType = v != null ? v : TileType.UNKNOWN; return this; }
        public Builder channelType(ChannelType v) { s.channelType = v; return this; }
        public Builder downloadable(boolean v) { s.downloadable = v; return this; }
        /**
         * hasTrailer and trailerId are set independently; the builder does not derive either one
         * from the other.
         */
        public Builder hasTrailer(boolean v) { s.hasTrailer = v; return this; }
        public Builder trailerId(String v) { s.trailerId = v; return this; }
        /**
         * Stores the given map as is, so later changes to that map show through this show.
         */
        public Builder metadata(Map<String, String> v) { s.metadata = v; return this; }
        public Builder entitlements(List<String> v) { s.entitlements = v != null ? v : new ArrayList<>(); return this; }
        public Builder genres(List<String> v) { s.genres = v != null ? v : new ArrayList<>(); return this; }
        public Builder tags(List<String> v) { s.tags = v != null ? v : new ArrayList<>(); return this; }
        public Builder productIds(List<String> v) { s.productIds = v != null ? v : new ArrayList<>(); return this; }
        public Builder productId(String v) { s.productId = v; return this; }
        public Builder price(String v) { s.price = v; return this; }
        public Builder sections(List<SectionUiModel> v) { s.sections = v != null ? v : new ArrayList<>(); return this; }

        /**
         * Returns the same instance the builder filled, not a copy.
         */
        public ShowUiModel build() {
            return s;
        }
    }
}
