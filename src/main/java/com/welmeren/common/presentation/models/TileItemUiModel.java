/*
 * Holds the data of one tile and builds it through a Builder that writes straight into the
 * instance it returns, so build() hands back that same object. Mapping code sets fields through
 * builder() or through toBuilder(), which first copies an existing tile. prepare() then derives
 * the time text and the free flag, and fills whichever of tileType and contentType is still
 * UNKNOWN from the other. The private fields are read through two parallel sets of getters,
 * JavaBean style and record style, and some of these fall back to another field. The public
 * view-state fields are written and read directly.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.rentals.RentalStatus;
import com.welmeren.common.utils.Utils;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import content.ContentType;

/**
 * One tile of a row or grid: a show, episode, series, channel, programme, event or "show all"
 * link. Built through {@link #builder()}; the screens fill in the view-state fields (locked,
 * accessible, download, ...) after mapping.
 */
public class TileItemUiModel {

    private String id;
    private String title;
    private String subtitle;
    private String secondarySubtitle;
    private String description;
    private String imageUrl;
    private String thumbnail;
    private String logoUrl;
    private String channelLogoUrl;
    private String channelLogoFallbackUrl;
    private String channelName;
    public String channelId;
    private String seriesId;
    private String seasonId;
    private String replayId;
    private String parentId;
    private String contentId;
    private String showId;
    private String showAllId;
    private String languages;
    private String genre;
    private String category;
    private String guidanceTitle;
    private String guidanceUrl;
    private String externalPlayerType;
    /**
     * Free text that season() and episode() prefer over the numeric seasonNumber and
     * episodeNumber.
     */
    private String season;
    private String episode;
    private String episodeCount;
    /**
     * Boxed, so null means absent; isEpisodeOrSeason() is true when either of these two is set.
     */
    private Integer seasonNumber;
    private Integer episodeNumber;
    /**
     * Both start as UNKNOWN; the builder keeps the pair in step, and prepare() fills one from the
     * other when only one is known.
     */
    private TileType tileType = TileType.UNKNOWN;
    private ContentType contentType = ContentType.UNKNOWN;
    private AssetType assetType;
    private LogoPosition logoPosition;
    private DateTime startTime;
    private DateTime endTime;
    private DateTime airedDate;
    private DateTime airTime;
    /**
     * Optional; getDate() falls back to startTime while this is null.
     */
    private DateTime date;
    private boolean live;
    private boolean disabled;
    private boolean playable;
    private boolean redeemed;
    private boolean lifetime;
    private boolean notAvailable;
    /**
     * Boxed, so it stays null when never set; getAvailableOnDevice returns it as is.
     */
    private Boolean availableOnDevice;
    private int position;
    /**
     * None of these lists is null when set through the builder: the list setters swap null for an
     * empty list, and copyFrom gives each list a new ArrayList.
     */
    private List<String> entitlements = new ArrayList<>();
    private List<String> playbackIds = new ArrayList<>();
    private List<TileItemUiModel> nextEpisodes = new ArrayList<>();
    /**
     * Written only by prepare(), as "HH:mm - HH:mm", for example "20:00 - 21:30". It stays null
     * until prepare() runs or while either time is missing.
     */
    private String timeText;

    // View state, set by the screens after mapping.
    public Map<String, String> metadata;
    public String seriesTitle;
    public String url;
    public String externalUrl;
    public String externalPlayerUrl;
    public ChannelType channelType;
    public ContentAccess contentAccess;
    public RentalStatus status;
    public RentalStatus rentalStatus;
    public String expiryDate;
    public NewDownloadModel download;
    public String airedTime;
    public String airTimeText;
    public boolean locked;
    public boolean isLocked;
    public boolean isFree;
    public boolean accessible;
    public boolean signInRequired;
    public boolean requiresUpgrade;
    /**
     * These two start true, unlike the other view flags, which start false.
     */
    public boolean titleVisible = true;
    public boolean showTitle = true;
    public boolean showMetadata;
    public Float resumeProgress;
    public String placeholder;
    /**
     * Starts as a mutable empty list, but the builder's tags(null) stores Collections.emptyList()
     * instead.
     */
    public List<String> tags = new ArrayList<>();

    /**
     * Access rules of a tile; type 3 asks for a badge (rent/buy) before playing.
     */
    public static class ContentAccess {
        public int type;
        public String productId;
    }

    /**
     * Starts from a tile with all defaults: UNKNOWN types, empty lists, and titleVisible and
     * showTitle true.
     */
    public static Builder builder() {
        return new Builder(new TileItemUiModel());
    }

    /**
     * A builder over a copy of the tile, so the original stays as it was.
     */
    public static Builder toBuilder(TileItemUiModel tile) {
        // copyFrom decides which fields the copy shares with the source and which get new lists.
        TileItemUiModel copy = new TileItemUiModel();
        copy.copyFrom(tile);
        return new Builder(copy);
    }

    /**
     * Fills the derived texts once the fields are set: the time range of a programme and the free
     * flag from the entitlements.
     */
    public void prepare() {
        // Joda formats each end in 24-hour time; with either end null, timeText keeps whatever
        // value it had.
        if (startTime != null && endTime != null) {
            timeText = startTime.toString("HH:mm") + " - " + endTime.toString("HH:mm");
        }
        // Recomputed on every call, so it overwrites any isFree value a screen set directly.
        isFree = Utils.isFree(entitlements);
        // Only one of these two blocks can apply. When exactly one type is known, the other is
        // derived from it; when both are UNKNOWN or both are known, neither changes.
        if (tileType == TileType.UNKNOWN && contentType != ContentType.UNKNOWN) {
            tileType = TileType.fromValue(contentType.value());
        }
        if (contentType == ContentType.UNKNOWN && tileType != TileType.UNKNOWN) {
            contentType = ContentType.fromString(tileType.getValue());
        }
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getSecondarySubtitle() { return secondarySubtitle; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public String getThumbnail() { return thumbnail; }
    public String getLogoUrl() { return logoUrl; }
    public String getChannelLogoUrl() { return channelLogoUrl; }
    public String getChannelLogoFallbackUrl() { return channelLogoFallbackUrl; }
    public String getChannelName() { return channelName; }
    public String getChannelId() { return channelId; }
    public String getSeriesId() { return seriesId; }
    public String getSeasonId() { return seasonId; }
    public String getReplayId() { return replayId; }
    public String getParentId() { return parentId; }
    /**
     * Falls back to id when no separate content id was set, so a tile built with only an id still
     * yields one.
     */
    public String getContentId() { return contentId != null ? contentId : id; }
    public String getShowId() { return showId; }
    public String getShowAllId() { return showAllId; }
    public String getLanguages() { return languages; }
    public String getGenre() { return genre; }
    public String getCategory() { return category; }
    public String getGuidanceTitle() { return guidanceTitle; }
    public String getGuidanceUrl() { return guidanceUrl; }
    public String getExternalPlayerType() { return externalPlayerType; }
    public Integer getSeasonNumber() { return seasonNumber; }
    public Integer getEpisodeNumber() { return episodeNumber; }
    public TileType getTileType() { return tileType; }
    public TileType getType() { return tileType; }
    public ContentType getContentType() { return contentType; }
    public AssetType getAssetType() { return assetType; }
    public LogoPosition getLogoPosition() { return logoPosition; }
    public DateTime getStartTime() { return startTime; }
    public DateTime getEndTime() { return endTime; }
    public DateTime getAiredDate() { return airedDate; }
    /**
     * Returns the airedDate DateTime, not the public airedTime String field of the same name.
     */
    public DateTime getAiredTime() { return airedDate; }
    public DateTime getAirTime() { return airTime; }
    /**
     * Falls back to startTime, so a programme tile built with only its times still has a date.
     */
    public DateTime getDate() { return date != null ? date : startTime; }
    public String getTimeText() { return timeText; }
    public boolean isLive() { return live; }
    public boolean isDisabled() { return disabled; }
    public boolean isPlayable() { return playable; }
    public boolean isNotAvailable() { return notAvailable; }
    public boolean isUnavailable() { return notAvailable; }
    public boolean isFree() { return isFree; }
    public boolean getRedeemed() { return redeemed; }
    public boolean isRedeemed() { return redeemed; }
    public void setRedeemed(boolean redeemed) { this.redeemed = redeemed; }
    public boolean isLifetime() { return lifetime; }
    public int getPosition() { return position; }
    /**
     * getSubscriptionTiers and entitlements() return this same list object, so changes through any
     * of them show in all three.
     */
    public List<String> getEntitlements() { return entitlements; }
    public List<String> getSubscriptionTiers() { return entitlements; }
    public List<String> getPlaybackIds() { return playbackIds; }
    public List<TileItemUiModel> getNextEpisodes() { return nextEpisodes; }
    public Map<String, String> getMetadata() { return metadata; }
    /**
     * Writes status only; the separate rentalStatus field is left as it is.
     */
    public void setStatus(RentalStatus status) { this.status = status; }

    /**
     * Episodes and seasons show their numbers; other tiles their episode count.
     */
    public boolean isEpisodeOrSeason() {
        // Only the numeric fields count: a tile with just the season or episode text set returns
        // false.
        return seasonNumber != null || episodeNumber != null;
    }

    /**
     * Turns a programme tile into a channel tile: the channel's own id, name and logo stand for it.
     */
    public void markAsChannel() {
        // A null or empty channelId keeps the current id; the types become LIVE either way.
        if (channelId != null && !channelId.isEmpty()) {
            id = channelId;
        }
        tileType = TileType.LIVE;
        contentType = ContentType.LIVE;
        // Without a channel logo the tile keeps its own logoUrl. This changes the instance in
        // place, so a toBuilder copy is needed to keep the original tile as it was.
        if (channelLogoUrl != null) {
            logoUrl = channelLogoUrl;
        }
    }

    // Record-style accessors used by the newer screens.
    public String id() { return id; }
    public String itemId() { return id; }
    public String title() { return title; }
    public String description() { return description; }
    public String imageUrl() { return imageUrl; }
    public String logoUrl() { return logoUrl; }
    public String channelId() { return channelId; }
    public String contentId() { return getContentId(); }
    public String showId() { return showId; }
    public String seriesId() { return seriesId; }
    public String seriesTitle() { return seriesTitle; }
    /**
     * Text wins over number. For example, season null with seasonNumber 3 gives "3", season "S1"
     * gives "S1", and both null give null; episode() works the same way.
     */
    public String season() { return season != null ? season : (seasonNumber != null ? String.valueOf(seasonNumber) : null); }
    public String episode() { return episode != null ? episode : (episodeNumber != null ? String.valueOf(episodeNumber) : null); }
    /**
     * These return Strings through season() and episode(), unlike the Integer getters
     * getSeasonNumber and getEpisodeNumber.
     */
    public String seasonNumber() { return season(); }
    public String episodeNumber() { return episode(); }
    public String episodeCount() { return episodeCount; }
    public String languages() { return languages; }
    public String guidance() { return guidanceTitle; }
    public TileType type() { return tileType; }
    public ContentType contentType() { return contentType; }
    public List<String> entitlements() { return entitlements; }
    public List<String> playables() { return playbackIds; }
    public DateTime airDate() { return airedDate; }
    public DateTime startDate() { return startTime; }
    public DateTime endDate() { return endTime; }
    public DateTime startTime() { return startTime; }
    public DateTime endTime() { return endTime; }

    public Boolean getAvailableOnDevice() { return availableOnDevice; }
    /** Never null: an empty string when the tile has no logo. */
    public String logoUrlOrEmpty() { return logoUrl != null ? logoUrl : ""; }

    /**
     * Strings, Joda dates, enums and boxed values are shared by reference, since they are
     * immutable. The four lists are copied into new ArrayLists, so adding to the copy's lists
     * leaves the source's lists alone, though nextEpisodes still holds the same tile objects.
     * metadata, contentAccess, download and the rental statuses are shared, so changes made inside
     * them show in both tiles.
     */
    private void copyFrom(TileItemUiModel o) {
        id = o.id; title = o.title; subtitle = o.subtitle; secondarySubtitle = o.secondarySubtitle;
        description = o.description; imageUrl = o.imageUrl; thumbnail = o.thumbnail; logoUrl = o.logoUrl;
        channelLogoUrl = o.channelLogoUrl; channelLogoFallbackUrl = o.channelLogoFallbackUrl;
        channelName = o.channelName; channelId = o.channelId; seriesId = o.seriesId; seasonId = o.seasonId;
        replayId = o.replayId; parentId = o.parentId; contentId = o.contentId; showId = o.showId;
        showAllId = o.showAllId; languages = o.languages; genre = o.genre; category = o.category;
        guidanceTitle = o.guidanceTitle; guidanceUrl = o.guidanceUrl; externalPlayerType = o.externalPlayerType;
        season = o.season; episode = o.episode; episodeCount = o.episodeCount; seasonNumber = o.seasonNumber;
        episodeNumber = o.episodeNumber; tileType = o.tileType; contentType = o.contentType; assetType = o.assetType;
        logoPosition = o.logoPosition; startTime = o.startTime; endTime = o.endTime; airedDate = o.airedDate;
        airTime = o.airTime; date = o.date; live = o.live; disabled = o.disabled; playable = o.playable;
        redeemed = o.redeemed; lifetime = o.lifetime; notAvailable = o.notAvailable;
        availableOnDevice = o.availableOnDevice; position = o.position;
        entitlements = new ArrayList<>(o.entitlements); playbackIds = new ArrayList<>(o.playbackIds);
        nextEpisodes = new ArrayList<>(o.nextEpisodes); timeText = o.timeText; metadata = o.metadata;
        seriesTitle = o.seriesTitle; url = o.url; externalUrl = o.externalUrl; externalPlayerUrl = o.externalPlayerUrl;
        channelType = o.channelType; contentAccess = o.contentAccess; status = o.status; rentalStatus = o.rentalStatus;
        expiryDate = o.expiryDate; download = o.download; airedTime = o.airedTime; airTimeText = o.airTimeText;
        locked = o.locked; isLocked = o.isLocked; isFree = o.isFree; accessible = o.accessible;
        signInRequired = o.signInRequired; requiresUpgrade = o.requiresUpgrade; titleVisible = o.titleVisible;
        showTitle = o.showTitle; showMetadata = o.showMetadata; resumeProgress = o.resumeProgress;
        // Copying into an ArrayList also turns an immutable empty tags list into a mutable one.
        placeholder = o.placeholder; tags = new ArrayList<>(o.tags);
    }

    /**
     * Writes straight into the tile it wraps. Setter calls made after build(), or a reused
     * builder, change the tile that was already handed out.
     */
    public static class Builder {
        private final TileItemUiModel t;

        Builder(TileItemUiModel t) {
            this.t = t;
        }

        public Builder id(String v) { t.id = v; return this; }
        public Builder title(String v) { t.title = v; return this; }
        public Builder subtitle(String v) { t.subtitle = v; return this; }
        public Builder secondarySubtitle(String v) { t.secondarySubtitle = v; return this; }
        public Builder description(String v) { t.description = v; return this; }
        public Builder imageUrl(String v) { t.imageUrl = v; return this; }
        public Builder thumbnail(String v) { t.thumbnail = v; return this; }
        public Builder logoUrl(String v) { t.logoUrl = v; return this; }
        public Builder channelLogoUrl(String v) { t.channelLogoUrl = v; return this; }
        public Builder channelLogoFallbackUrl(String v) { t.channelLogoFallbackUrl = v; return this; }
        public Builder channelName(String v) { t.channelName = v; return this; }
        public Builder channelId(String v) { t.channelId = v; return this; }
        public Builder seriesId(String v) { t.seriesId = v; return this; }
        public Builder seasonId(String v) { t.seasonId = v; return this; }
        public Builder replayId(String v) { t.replayId = v; return this; }
        public Builder parentId(String v) { t.parentId = v; return this; }
        public Builder contentId(String v) { t.contentId = v; return this; }
        public Builder showId(String v) { t.showId = v; return this; }
        public Builder showAllId(String v) { t.showAllId = v; return this; }
        public Builder languages(String v) { t.languages = v; return this; }
        public Builder genre(String v) { t.genre = v; return this; }
        public Builder category(String v) { t.category = v; return this; }
        public Builder guidanceTitle(String v) { t.guidanceTitle = v; return this; }
        public Builder guidanceUrl(String v) { t.guidanceUrl = v; return this; }
        public Builder externalPlayerType(String v) { t.externalPlayerType = v; return this; }
        public Builder season(String v) { t.season = v; return this; }
        public Builder episode(String v) { t.episode = v; return this; }
        public Builder episodeCount(String v) { t.episodeCount = v; return this; }
        public Builder seasonNumber(Integer v) { t.seasonNumber = v; return this; }
        public Builder episodeNumber(Integer v) { t.episodeNumber = v; return this; }
        /**
         * Setting either type derives the other, and null becomes UNKNOWN. The one set last wins,
         * so tileType(TileType) called after contentType(...) also overwrites the content type.
         */
        public Builder tileType(TileType v) { t.tileType = v != null ? v : TileType.UNKNOWN; t.contentType = ContentType.fromString(t.tileType.getValue()); return this; }
        /**
         * type() and contentType() both route through these two methods, so all four builder calls
         * keep tileType and contentType paired; how a value with no counterpart maps depends on
         * fromValue and fromString.
         */
        public Builder tileType(ContentType v) { t.contentType = v != null ? v : ContentType.UNKNOWN; t.tileType = TileType.fromValue(t.contentType.value()); return this; }
        public Builder type(TileType v) { return tileType(v); }
        public Builder contentType(ContentType v) { return tileType(v); }
        public Builder assetType(AssetType v) { t.assetType = v; return this; }
        public Builder logoPosition(LogoPosition v) { t.logoPosition = v; return this; }
        public Builder startTime(DateTime v) { t.startTime = v; return this; }
        public Builder endTime(DateTime v) { t.endTime = v; return this; }
        public Builder airedDate(DateTime v) { t.airedDate = v; return this; }
        public Builder airTime(DateTime v) { t.airTime = v; return this; }
        public Builder date(DateTime v) { t.date = v; return this; }
        public Builder live(boolean v) { t.live = v; return this; }
        public Builder disabled(boolean v) { t.disabled = v; return this; }
        public Builder playable(boolean v) { t.playable = v; return this; }
        public Builder accessible(boolean v) { t.accessible = v; return this; }
        public Builder redeemed(boolean v) { t.redeemed = v; return this; }
        public Builder lifetime(boolean v) { t.lifetime = v; return this; }
        public Builder notAvailable(boolean v) { t.notAvailable = v; return this; }
        public Builder availableOnDevice(Boolean v) { t.availableOnDevice = v; return this; }
        public Builder position(int v) { t.position = v; return this; }
        /**
         * Stores the caller's list itself rather than a copy; null becomes a new empty ArrayList.
         */
        public Builder entitlements(List<String> v) { t.entitlements = v != null ? v : new ArrayList<>(); return this; }
        public Builder playbackIds(List<String> v) { t.playbackIds = v != null ? v : new ArrayList<>(); return this; }
        public Builder nextEpisodes(List<TileItemUiModel> v) { t.nextEpisodes = v != null ? v : new ArrayList<>(); return this; }
        public Builder metadata(Map<String, String> v) { t.metadata = v; return this; }
        public Builder seriesTitle(String v) { t.seriesTitle = v; return this; }
        public Builder url(String v) { t.url = v; return this; }
        public Builder externalUrl(String v) { t.externalUrl = v; return this; }
        public Builder externalPlayerUrl(String v) { t.externalPlayerUrl = v; return this; }
        public Builder channelType(ChannelType v) { t.channelType = v; return this; }
        public Builder expiryDate(String v) { t.expiryDate = v; return this; }
        /**
         * Unlike the other list setters, null becomes Collections.emptyList(), which cannot be
         * added to until a toBuilder copy replaces it.
         */
        public Builder tags(List<String> v) { t.tags = v != null ? v : Collections.emptyList(); return this; }

        public TileItemUiModel build() {
            // prepare() is not called here; timeText and isFree stay unset and a missing type
            // stays UNKNOWN until it is.
            return t;
        }
    }
}
