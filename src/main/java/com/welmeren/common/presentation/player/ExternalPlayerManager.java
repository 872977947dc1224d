package com.welmeren.common.presentation.player;

import android.app.Activity;
import android.content.Context;

import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Hands channels that play in another app (the external player) over to that app, or offers its
 * store page when it is not installed.
 */
public class ExternalPlayerManager {

    private final ExternalPlayer externalPlayer;

    public ExternalPlayerManager(Context context) {
        this.externalPlayer = new BbcExternalPlayer(context);
    }

    /**
     * Opens the channel of this type in the external player; tag names it in the store prompt.
     */
    public void launch(Activity activity, ChannelType channelType, String tag, ResourceProvider resourceProvider) {
        externalPlayer.playClicked(activity, channelType, tag, resourceProvider);
    }

    /**
     * Opens a full external-player address (a tile's url).
     */
    public void launch(Activity activity, String url, String title, ResourceProvider resourceProvider) {
        externalPlayer.openUrl(activity, url, title, resourceProvider);
    }

    public void open(Activity activity, String url, Object playerType, ResourceProvider resourceProvider) {
        externalPlayer.openUrl(activity, url, null, resourceProvider);
    }

    /**
     * Plays a channel by its id, the last part of the external player's deep link.
     */
    public void play(Activity activity, String channelId, String title, ResourceProvider resourceProvider) {
        externalPlayer.openUrl(activity,
                externalPlayer.getBaseScheme() + externalPlayer.getBaseDeepLink() + channelId,
                title, resourceProvider);
    }
}
