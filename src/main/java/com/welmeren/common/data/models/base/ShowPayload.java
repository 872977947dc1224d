/*
 * Parcelable description of an item to open on the show screen, made from a tile, a live event's
 * recording, a show model, or a builder holding just an id and kind. Each path fills a different
 * subset: only the tile constructor sets the channel id, no constructor or builder sets the
 * section title, and the live-event constructor leaves channel type null and entitlements an empty
 * list. Enums cross the parcel as constant names and come back through valueOf, with a missing
 * value written and read as null.
 */
package com.welmeren.common.data.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.ArrayList;
import java.util.List;

import content.ContentType;

/**
 * What the show screen needs to open an item: its id and kind, the channel it airs on, the row it
 * was picked from and the entitlements it needs. Travels in the screen's intent.
 */
public class ShowPayload implements Parcelable {
    private String showId;
    /**
     * Stays UNKNOWN when the builder is used without withTileType; every constructor overwrites it
     * with what its source reports.
     */
    private ContentType tileType = ContentType.UNKNOWN;
    private String channelId;
    private String channelName;
    private ChannelType channelType;
    private String sectionTitle;
    /**
     * Starts as an empty list, but the tile and show constructors replace it with the model's list
     * as is; if that list is null, writeStringList writes a null list and reading it back gives
     * null.
     */
    private List<String> entitlements = new ArrayList<>();

    /**
     * Private, so instances come only from the public constructors, the builder or CREATOR, which
     * all sit in this class.
     */
    private ShowPayload() {
    }

    public ShowPayload(TileItemUiModel tile) {
        showId = tile.getId();
        tileType = tile.getContentType();
        channelId = tile.getChannelId();
        channelName = tile.getChannelName();
        channelType = tile.channelType;
        entitlements = tile.getEntitlements();
    }

    /**
     * An ended live event opened as its recording: the show is the event's VOD.
     */
    public ShowPayload(LiveEventItemUiModel event) {
        showId = event.getVodId();
        // The event's tile type is converted through its string value with ContentType.fromString
        // rather than mapped directly.
        tileType = ContentType.fromString(event.getTileType().getValue());
        channelName = event.getChannelName();
    }

    public ShowPayload(ShowUiModel show) {
        showId = show.getId();
        tileType = ContentType.fromString(show.getTileType().getValue());
        channelName = show.getChannelName();
        channelType = show.channelType;
        entitlements = show.getEntitlements();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getShowId() {
        return showId;
    }

    public ContentType getTileType() {
        return tileType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    /**
     * Builds a payload from an id and a kind, e.g. for a deep link.
     */
    public static class Builder {
        /**
         * Each builder wraps one payload and build returns that same object, so calling a with
         * method after build changes the payload already handed out.
         */
        private final ShowPayload payload = new ShowPayload();

        public Builder withShowId(String showId) {
            payload.showId = showId;
            return this;
        }

        public Builder withTileType(ContentType tileType) {
            payload.tileType = tileType;
            return this;
        }

        public ShowPayload build() {
            return payload;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showId);
        // Enums go over as name() and come back through valueOf, which throws for a name it does
        // not know; a null enum is written as a null string.
        dest.writeString(tileType != null ? tileType.name() : null);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(channelType != null ? channelType.name() : null);
        dest.writeString(sectionTitle);
        dest.writeStringList(entitlements);
    }

    public static final Creator<ShowPayload> CREATOR = new Creator<ShowPayload>() {
        @Override
        public ShowPayload createFromParcel(Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them, and each value read
            // replaces the default the private constructor left in place.
            ShowPayload payload = new ShowPayload();
            payload.showId = in.readString();
            String type = in.readString();
            payload.tileType = type != null ? ContentType.valueOf(type) : null;
            payload.channelId = in.readString();
            payload.channelName = in.readString();
            String channel = in.readString();
            payload.channelType = channel != null ? ChannelType.valueOf(channel) : null;
            payload.sectionTitle = in.readString();
            // Gives null when a null list was written.
            payload.entitlements = in.createStringArrayList();
            return payload;
        }

        @Override
        public ShowPayload[] newArray(int size) {
            return new ShowPayload[size];
        }
    };
}
