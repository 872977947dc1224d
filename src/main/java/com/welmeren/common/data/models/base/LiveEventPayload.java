/*
 * Parcelable bundle for opening a live event, built either from raw strings or from a
 * LiveEventItemUiModel. The model constructor falls back to the thumbnail when there is no image
 * and turns the start and end dates into Joda DateTime text, keeping null for a missing date.
 * writeToParcel and CREATOR carry the nine fields as plain strings by position, with no names, so
 * both must list them in the same order.
 */
package com.welmeren.common.data.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.presentation.models.LiveEventItemUiModel;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * What the live event screen needs to open an event: its id and texts, image, airing times (ISO
 * text) and the event address. Only the id is needed; the rest shows while the event loads.
 */
public class LiveEventPayload implements Parcelable {
    private final String id;
    private final String summary;
    private final String title;
    private final String channelName;
    private final String imageUrl;
    private final String startTime;
    private final String endTime;
    private final String eventUrl;
    private final String ctaText;

    public LiveEventPayload(String id, String summary, String title, String channelName, String imageUrl,
            String startTime, String endTime, String eventUrl, String ctaText) {
        this.id = id;
        this.summary = summary;
        this.title = title;
        this.channelName = channelName;
        this.imageUrl = imageUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventUrl = eventUrl;
        this.ctaText = ctaText;
    }

    /**
     * Uses imageUrl when it is non-null and otherwise the thumbnail; an empty image string is
     * non-null, so it still wins over the thumbnail.
     */
    public LiveEventPayload(LiveEventItemUiModel event) {
        this(event.getId(), event.getSummary(), event.getTitle(), event.getChannelName(),
                event.getImageUrl() != null ? event.getImageUrl() : event.getThumbnailUrl(),
                iso(event.getStartDate()), iso(event.getEndDate()), event.getEventUrl(), event.getCtaText());
    }

    /**
     * Joda DateTime.toString gives ISO-8601 text in the default time zone with its offset and
     * milliseconds; a null date stays null rather than becoming text.
     */
    private static String iso(Date date) {
        return date != null ? new DateTime(date).toString() : null;
    }

    public String getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getCtaText() {
        return ctaText;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in constructor order; createFromParcel reads them back by position in
        // that same order, so adding, removing or reordering a field must change both places
        // together.
        for (String s : new String[] {id, summary, title, channelName, imageUrl, startTime, endTime, eventUrl, ctaText}) {
            dest.writeString(s);
        }
    }

    public static final Creator<LiveEventPayload> CREATOR = new Creator<LiveEventPayload>() {
        @Override
        public LiveEventPayload createFromParcel(Parcel in) {
            return new LiveEventPayload(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LiveEventPayload[] newArray(int size) {
            return new LiveEventPayload[size];
        }
    };
}
