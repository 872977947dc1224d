/*
 * Holds one Boolean switch read by Gson. It is null when channel_changer_enabled is missing, so
 * callers must default it before unboxing.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the player offers the channel changer.
 */
public class ChannelChanger {

    @SerializedName("channel_changer_enabled")
    private Boolean channelChangerEnabled;

    public ChannelChanger() {
    }

    public Boolean getChannelChangerEnabled() {
        return channelChangerEnabled;
    }
}
