package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The player part of the settings: whether the next episode is offered when one ends.
 */
public class PlayerSettings {

    @SerializedName("play_next_enabled")
    private Boolean playNextEnabled;

    public PlayerSettings() {
    }

    public boolean getPlayNextEnabled() {
        return Boolean.TRUE.equals(playNextEnabled);
    }
}
