/*
 * Filled either by Gson from JSON or in code through the three-argument constructor; both paths
 * set the same three fields.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Whether and how often the player reports playback, and where.
 */
public class HeartBeatSettings {

    /**
     * A Boolean that is null when heartbeat_enabled is missing.
     */
    @SerializedName("heartbeat_enabled")
    private Boolean heartBeatEnabled;
    /**
     * A primitive int, so a missing heartbeat_interval reads as 0; its unit is set by whatever
     * code uses it.
     */
    @SerializedName("heartbeat_interval")
    private int heartBeatInterval;
    /**
     * The annotation maps the key heartbeat_url here, so the field name can change without
     * affecting parsing.
     */
    @SerializedName("heartbeat_url")
    private String hearBeatUrl;

    public HeartBeatSettings() {
    }

    public HeartBeatSettings(Boolean heartBeatEnabled, int heartBeatInterval, String hearBeatUrl) {
        this.heartBeatEnabled = heartBeatEnabled;
        this.heartBeatInterval = heartBeatInterval;
        this.hearBeatUrl = hearBeatUrl;
    }

    public Boolean getHeartBeatEnabled() {
        return heartBeatEnabled;
    }

    public int getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public String getHearBeatUrl() {
        return hearBeatUrl;
    }
}
