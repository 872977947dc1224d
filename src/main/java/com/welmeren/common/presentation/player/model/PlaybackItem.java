/*
 * Collects the data the player needs for one item, built through static factories that copy from a
 * show, a tile, a live channel section or a bare trailer id. The fields stay private, except for a
 * few public labels and flags that callers write directly. The tile factory builds the play-next
 * list recursively, with one item per next episode. Getters expose several names for the same id
 * and season, and getType derives a ContentType from the tile type. writeToParcel and the Parcel
 * constructor must keep the fields in the same order, and nested play-next items go through
 * CREATOR.
 */
package com.welmeren.common.presentation.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import content.ContentType;

/**
 * What the player plays: the ids the stream request needs, the texts the controls and analytics
 * show, where to resume, and the episodes that may play next. Passed to the player screens in
 * their arguments, so it is Parcelable.
 */
public class PlaybackItem implements Parcelable {

    /**
     * The analytics view of the item (the title the reports use).
     */
    public static class Analytics {
        public final String title;

        Analytics(String title) {
            this.title = title;
        }
    }

    private String id;
    private String streamId;
    private String showId;
    private String seriesUuid;
    private String seasonId;
    private String parentId;
    private String channelId;
    private String assetId;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String seriesImageUrl;
    private String warningMessage;
    /**
     * Starts as UNKNOWN. writeToParcel calls name() on it and getType calls getValue(), so a null
     * here would throw in both.
     */
    private TileType tileType = TileType.UNKNOWN;
    private AssetType assetType;
    private Integer seasonNumber;
    private Integer episodeNumber;
    private long duration;
    private long resumePosition;
    private DateTime startTime;
    private DateTime endTime;
    private List<String> entitlements = new ArrayList<>();
    /**
     * Filled only by from(TileItemUiModel, long, String). The other factories leave it empty, and
     * never null.
     */
    private ArrayList<PlaybackItem> playNextItems = new ArrayList<>();
    /**
     * May be null. It is taken from the source model and parcelled as a HashMap copy, or as null.
     */
    private Map<String, String> metadata;

    /**
     * Public and written directly by callers. In the parcel these fields follow metadata.
     */
    public String sectionTitle;
    public String sectionId;
    public String endpoint;
    public String externalId;
    public String channelName;
    /**
     * Both flags start true. Only forTrailer and fromSection set them to false.
     */
    public boolean playNextAllowed = true;
    public boolean resumePlayback = true;

    public PlaybackItem() {
    }

    /**
     * A show at a resume position (seconds), started from the named section.
     */
    public static PlaybackItem create(ShowUiModel show, long resumePosition, String sectionTitle) {
        PlaybackItem item = new PlaybackItem();
        item.id = show.getId();
        // streamId takes the show's contentId, while id and showId both take the show's id, so the
        // stream can differ from the item's id.
        item.streamId = show.contentId;
        item.showId = show.getId();
        item.seriesUuid = show.getSeriesId();
        item.seasonId = show.getSeasonId();
        item.parentId = show.getParentId();
        item.title = show.getTitle();
        item.subtitle = show.getSubtitle();
        item.imageUrl = show.getImageUrl();
        // An episode with a parent show takes the parent's image as its series image. Otherwise
        // the show's own image fills both fields.
        item.seriesImageUrl = show.parentShow != null ? show.parentShow.getImageUrl() : show.getImageUrl();
        item.channelName = show.getChannelName();
        item.tileType = show.getTileType();
        item.seasonNumber = show.getSeasonNumber();
        item.episodeNumber = show.getEpisodeNumber();
        item.duration = show.getDuration();
        item.resumePosition = resumePosition;
        item.startTime = show.getStartTime();
        item.endTime = show.getEndTime();
        // A new list, so later changes to the show's list do not alter the item. A null list would
        // throw here. The metadata map on the next line is shared, not copied.
        item.entitlements = new ArrayList<>(show.getEntitlements());
        item.metadata = show.metadata;
        item.sectionTitle = sectionTitle;
        return item;
    }

    /**
     * An episode or trailer started from a series page: its stream is asked for by contentId,
     * from the show's resume position; the poster stands for the series image. The page's
     * playback url is not kept: the player fetches the stream itself when it prepares the item.
     */
    public static PlaybackItem create(ShowUiModel show, String contentId, String playbackUrl, String endpoint,
                                      String sectionId, String sectionTitle, String posterUrl) {
        // Builds on create with the show's own resumePosition, then overrides only what the extra
        // arguments supply.
        PlaybackItem item = create(show, show.resumePosition, sectionTitle);
        // A null or empty contentId keeps the streamId that create took from the show.
        if (contentId != null && !contentId.isEmpty()) {
            item.streamId = contentId;
        }
        // endpoint and sectionId are stored as given, even when null, unlike contentId and
        // posterUrl.
        item.endpoint = endpoint;
        item.sectionId = sectionId;
        if (posterUrl != null && !posterUrl.isEmpty()) {
            item.seriesImageUrl = posterUrl;
        }
        return item;
    }

    /** A show's trailer: its own stream id, played from the given position (seconds). */
    public static PlaybackItem forTrailer(String trailerId, long resumePosition, String sectionTitle) {
        // Only the ids, the VOD type, the position and the section are set. Title, images and
        // duration stay null or 0, so getResumePercentage returns 0 for a trailer.
        PlaybackItem item = new PlaybackItem();
        item.id = trailerId;
        item.streamId = trailerId;
        item.tileType = TileType.VOD;
        item.resumePosition = resumePosition;
        item.sectionTitle = sectionTitle;
        item.playNextAllowed = false;
        item.resumePlayback = false;
        return item;
    }

    public static PlaybackItem fromShow(ShowUiModel show, long resumePosition, String sectionTitle) {
        return create(show, resumePosition, sectionTitle);
    }

    public static PlaybackItem fromShow(ShowUiModel show, Map<String, String> metadata, String sectionTitle) {
        PlaybackItem item = create(show, show.resumePosition, sectionTitle);
        // A null map keeps the show's metadata that create already set.
        if (metadata != null) {
            item.metadata = metadata;
        }
        return item;
    }

    public static PlaybackItem fromShow(ShowUiModel show, long progress, String endpoint, String sectionId, String sectionTitle) {
        PlaybackItem item = create(show, progress, sectionTitle);
        item.endpoint = endpoint;
        item.sectionId = sectionId;
        return item;
    }

    public static PlaybackItem from(ShowUiModel show, long resumePosition, String sectionTitle) {
        return create(show, resumePosition, sectionTitle);
    }

    public static PlaybackItem from(TileItemUiModel tile, long resumePosition, String sectionTitle) {
        PlaybackItem item = new PlaybackItem();
        item.id = tile.getId();
        // A tile streams by its replay id, while id and showId keep the tile's own id.
        item.streamId = tile.getReplayId();
        item.showId = tile.getId();
        item.seriesUuid = tile.getSeriesId();
        item.seasonId = tile.getSeasonId();
        item.parentId = tile.getParentId();
        item.channelId = tile.getChannelId();
        item.channelName = tile.getChannelName();
        item.title = tile.getTitle();
        item.subtitle = tile.getSubtitle();
        item.imageUrl = tile.getImageUrl();
        // A tile has one image, used for both the item and the series image.
        item.seriesImageUrl = tile.getImageUrl();
        item.tileType = tile.getTileType();
        item.assetType = tile.getAssetType();
        item.seasonNumber = tile.getSeasonNumber();
        item.episodeNumber = tile.getEpisodeNumber();
        item.startTime = tile.getStartTime();
        item.endTime = tile.getEndTime();
        item.entitlements = new ArrayList<>(tile.getEntitlements());
        item.metadata = tile.getMetadata();
        item.resumePosition = resumePosition;
        item.sectionTitle = sectionTitle;
        // Each next episode becomes an item at position 0 with the same section title. Because the
        // call is recursive, a next episode's own next episodes nest inside it. A null list from
        // getNextEpisodes would throw here.
        for (TileItemUiModel next : tile.getNextEpisodes()) {
            PlaybackItem nextItem = from(next, 0L, sectionTitle);
            item.playNextItems.add(nextItem);
        }
        return item;
    }

    public static PlaybackItem from(TileItemUiModel tile) {
        // Uses no resume position and an empty section title. fromTileUiModel and fromTile make
        // the same call.
        return from(tile, 0L, "");
    }

    public static PlaybackItem fromTileUiModel(TileItemUiModel tile) {
        return from(tile);
    }

    public static PlaybackItem fromTile(TileItemUiModel tile) {
        return from(tile);
    }

    /**
     * A channel of the live now-next feed (the channel changer): the section is the channel, its
     * first tile the programme on now.
     */
    public static PlaybackItem fromSection(SectionUiModel section) {
        PlaybackItem item = new PlaybackItem();
        item.id = section.getId();
        item.channelId = section.getId();
        item.channelName = section.getTitle();
        item.title = section.getTitle();
        // The logo is preferred. The section image is used only when the logo is null.
        item.imageUrl = section.getLogoUrl() != null ? section.getLogoUrl() : section.getImageUrl();
        item.tileType = TileType.LIVE;
        // Without entitlements from the section, the item keeps its empty list rather than null.
        if (section.getEntitlements() != null) {
            item.entitlements = new ArrayList<>(section.getEntitlements());
        }
        // Only the first tile is read: its title becomes the subtitle, and its times become the
        // item's times. A null or empty tile list leaves all three null.
        if (section.getItems() != null && !section.getItems().isEmpty()) {
            TileItemUiModel now = section.getItems().get(0);
            item.subtitle = now.getTitle();
            item.startTime = now.getStartTime();
            item.endTime = now.getEndTime();
        }
        item.sectionId = section.getId();
        item.sectionTitle = section.getTitle();
        item.playNextAllowed = false;
        item.resumePlayback = false;
        return item;
    }

    public String getId() { return id; }
    /**
     * getUuid, getEntityId, getContentId and getVideoId all return id, not streamId. For a show
     * item, getContentId gives the show's id even though the stream uses the show's contentId.
     */
    public String getUuid() { return id; }
    public String getEntityId() { return id; }
    public String getContentId() { return id; }
    public String getVideoId() { return id; }
    public String getStreamId() { return streamId; }
    public String getShowId() { return showId; }
    public String getSeriesUuid() { return seriesUuid; }
    public String getSeasonId() { return seasonId; }
    public String getParentId() { return parentId; }
    public String getChannelId() { return channelId; }
    /**
     * No factory sets assetId, so it falls back to id unless a parcel supplied a value.
     */
    public String getAssetId() { return assetId != null ? assetId : id; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getImageUrl() { return imageUrl; }
    public String getSeriesImageUrl() { return seriesImageUrl; }
    public String getWarningMessage() { return warningMessage; }
    public TileType getTileType() { return tileType; }
    /**
     * Derived on every call from the tile type's value, so there is no separate content type to
     * keep in step.
     */
    public ContentType getType() { return ContentType.fromString(tileType.getValue()); }
    public ContentType getContentType() { return getType(); }
    public AssetType getAssetType() { return assetType; }
    public Integer getSeasonNumber() { return seasonNumber; }
    public Integer getSeason() { return seasonNumber; }
    public Integer getEpisodeNumber() { return episodeNumber; }
    public long getDuration() { return duration; }
    public long getResumePosition() { return resumePosition; }
    public DateTime getStartTime() { return startTime; }
    public DateTime getEndTime() { return endTime; }
    public List<String> getEntitlements() { return entitlements; }
    public ArrayList<PlaybackItem> getPlayNextItems() { return playNextItems; }
    public Map<String, String> getMetadata() { return metadata; }
    /**
     * A new Analytics object on each call, built from the title alone.
     */
    public Analytics getAnalytics() { return new Analytics(title); }

    public void setWarningMessage(String warningMessage) { this.warningMessage = warningMessage; }

    /**
     * The part already watched, from 0 to 1; 0 when the duration is unknown.
     */
    public double getResumePercentage() {
        // A resumePosition of 300 with a duration of 1200 gives 0.25. Both values must use the
        // same unit, and a position past the end gives more than 1, because nothing clamps it.
        return duration > 0 ? (double) resumePosition / duration : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(streamId);
        dest.writeString(showId);
        dest.writeString(seriesUuid);
        dest.writeString(seasonId);
        dest.writeString(parentId);
        dest.writeString(channelId);
        dest.writeString(assetId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(imageUrl);
        dest.writeString(seriesImageUrl);
        dest.writeString(warningMessage);
        // Enums travel as their names and are read back with valueOf. assetType may be null and
        // goes as a null string, while tileType must be non-null on both sides.
        dest.writeString(tileType.name());
        dest.writeString(assetType != null ? assetType.name() : null);
        // writeValue keeps null for the boxed numbers and times, which writeInt and writeLong
        // could not do.
        dest.writeValue(seasonNumber);
        dest.writeValue(episodeNumber);
        dest.writeLong(duration);
        dest.writeLong(resumePosition);
        // Times travel as epoch millis and come back as DateTime in the default time zone.
        dest.writeValue(startTime != null ? startTime.getMillis() : null);
        dest.writeValue(endTime != null ? endTime.getMillis() : null);
        dest.writeStringList(entitlements);
        // Each next item is written through its own writeToParcel, so nested lists are written
        // recursively.
        dest.writeTypedList(playNextItems);
        // Copied into a HashMap, which readValue rebuilds as a map.
        dest.writeValue(metadata != null ? new HashMap<>(metadata) : null);
        dest.writeString(sectionTitle);
        dest.writeString(sectionId);
        dest.writeString(endpoint);
        dest.writeString(externalId);
        dest.writeString(channelName);
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(playNextAllowed ? 1 : 0);
        dest.writeInt(resumePlayback ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    protected PlaybackItem(Parcel in) {
        // Reads in exactly the order that writeToParcel writes. A new field must go at the same
        // position in both methods.
        id = in.readString();
        streamId = in.readString();
        showId = in.readString();
        seriesUuid = in.readString();
        seasonId = in.readString();
        parentId = in.readString();
        channelId = in.readString();
        assetId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        imageUrl = in.readString();
        seriesImageUrl = in.readString();
        warningMessage = in.readString();
        tileType = TileType.valueOf(in.readString());
        String asset = in.readString();
        assetType = asset != null ? AssetType.valueOf(asset) : null;
        // The class loader lets readValue rebuild the boxed numbers, the times and the map.
        ClassLoader loader = PlaybackItem.class.getClassLoader();
        seasonNumber = (Integer) in.readValue(loader);
        episodeNumber = (Integer) in.readValue(loader);
        duration = in.readLong();
        resumePosition = in.readLong();
        Long start = (Long) in.readValue(loader);
        Long end = (Long) in.readValue(loader);
        startTime = start != null ? new DateTime(start) : null;
        endTime = end != null ? new DateTime(end) : null;
        entitlements = in.createStringArrayList();
        // Rebuilds each next item through CREATOR, which calls back into this constructor.
        playNextItems = in.createTypedArrayList(CREATOR);
        metadata = (Map<String, String>) in.readValue(loader);
        sectionTitle = in.readString();
        sectionId = in.readString();
        endpoint = in.readString();
        externalId = in.readString();
        channelName = in.readString();
        playNextAllowed = in.readInt() == 1;
        resumePlayback = in.readInt() == 1;
    }

    /**
     * Parcelable requires this field to rebuild items from a Parcel, one at a time or as arrays.
     */
    public static final Creator<PlaybackItem> CREATOR = new Creator<PlaybackItem>() {
        @Override
        public PlaybackItem createFromParcel(Parcel in) {
            return new PlaybackItem(in);
        }

        @Override
        public PlaybackItem[] newArray(int size) {
            return new PlaybackItem[size];
        }
    };
}
