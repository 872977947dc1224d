/*
 * Gson model of the seek-bar ad marker settings for server-side-inserted ads in on-demand video,
 * filled through the empty constructor from snake_case keys and read back through three plain
 * accessors.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

/**
 * How ad cue points show on the seek bar.
 */
public class AmazonSsaiVodSettings {

    /**
     * Boxed Boolean, so a missing key reads as null rather than false, and unboxing it without a
     * check throws.
     */
    @SerializedName("ads_cue_points_visible")
    private Boolean adsCuePointsVisible;
    @SerializedName("played_cue_point_colour")
    private String playedCuePointColour;
    @SerializedName("unplayed_cue_point_colour")
    private String unplayedCuePointColour;

    public AmazonSsaiVodSettings() {
    }

    public Boolean getAdsCuePointsVisible() {
        return adsCuePointsVisible;
    }

    public String playedCuePointColour() {
        return playedCuePointColour;
    }

    public String unplayedCuePointColour() {
        return unplayedCuePointColour;
    }
}
