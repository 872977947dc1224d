/*
 * Gson-mapped tile of a live event. It extends Tile, so the shared tile fields are filled from the
 * same JSON object, and these fields add the event's own keys. Every field here stays null when
 * its key is missing.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * A live event tile: its state, summary, the event and replay addresses and the call-to-action text.
 */
public class LiveEventTile extends Tile {

    /**
     * Null when the JSON has no status key, so callers must check it before use.
     */
    private LiveEventStatus status;
    private String summary;
    @SerializedName("event_url")
    private String eventUrl;
    @SerializedName("cta_text")
    private String ctaText;
    @SerializedName("replay_url")
    private String replayUrl;
    @SerializedName("vod_id")
    private String vodId;

    public LiveEventTile() {
    }

    public LiveEventStatus getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public String getVodId() {
        return vodId;
    }
}
