/*
 * Builds the media-style notification for a playback session from the session's current metadata
 * and the given playing state. Its single action toggles play and pause, and dismissing it sends
 * stop; both go through MediaButtonReceiver.
 */
package com.welmeren.utils;

import android.content.Context;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import tv.accedo.ott.flow.demand.africa.R;

public class MediaStyleHelper {

    /**
     * Method to create notification for the current song
     *
     * @param context      the application context
     * @param channelId    the channel id linked to notifications
     * @param isPlaying    the playing state
     * @param mediaSession the media session to get metadata from
     * @return NotificationCompat.Builder
     */
    public static NotificationCompat.Builder createNotification(Context context, String channelId,
                                                                boolean isPlaying, MediaSessionCompat mediaSession) {

        // The session must already hold metadata, since getDescription is called on it without a
        // null check. Title, subtitle and large icon all come from that description.
        MediaControllerCompat mediaControllerCompat = mediaSession.getController();
        MediaMetadataCompat mediaMetadata = mediaControllerCompat.getMetadata();
        MediaDescriptionCompat description = mediaMetadata.getDescription();

        // Only one action is added, so index 0 in the compact view is the play/pause toggle, and
        // adding an action before it would shift that index. setOnlyAlertOnce keeps rebuilt
        // notifications with the same id from alerting again. While playing, the action shows the
        // pause icon and label; otherwise it shows play.
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(description.getIconBitmap())
                .setOnlyAlertOnce(true)
                .setContentIntent(mediaControllerCompat.getSessionActivity())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        // show only play/pause in compact view
                        .setShowActionsInCompactView(new int[]{0})
                        .setMediaSession(mediaSession.getSessionToken()))
                .addAction(new NotificationCompat.Action(
                        isPlaying ? R.drawable.ic_pause_white
                                : R.drawable.ic_play_white,
                        context.getString(isPlaying ? com.welmeren.common.R.string.pause : R.string.play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context,
                                PlaybackStateCompat.ACTION_PLAY_PAUSE)))
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }
}
