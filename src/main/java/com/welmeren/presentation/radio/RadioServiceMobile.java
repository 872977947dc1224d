/*
 * Plays radio items from an Android service built on RadioServiceBase, choosing between cast and
 * local playback. playItem creates a CastingHelper for the item, registers this service as a cast
 * state listener, and then either reports CASTING or starts local playback. A later CONNECTED cast
 * state stops local playback, and onDestroy removes the listener again. getActionIntent builds the
 * PendingIntents that send stop, play and close actions back to this service.
 */
package com.welmeren.presentation.radio;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.service.RadioServiceBase;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.presentation.cast.CastingHelper;

public class RadioServiceMobile extends RadioServiceBase implements CastStateListener {

    /**
     * Not assigned anywhere in this class; it is passed, together with youboraRepository, into
     * each CastingHelper.
     */
    SystemServiceProvider systemServiceProvider;

    YouboraRepository youboraRepository;

    /**
     * Replaced on every playItem call, so only the helper for the latest item is kept.
     */
    private CastingHelper castingHelper;

    @Override
    protected RadioServiceBase getRadioService() {
        return asRadioService();
    }

    @Override
    protected void playItem(PlaybackItem playbackItem) {
        // A fresh helper is built for each item; accountDataSource, appComponent and
        // resourceProvider are inherited fields.
        castingHelper = new CastingHelper(playbackItem, accountDataSource, appComponent.sectionsRepository(), null, CastContext.getSharedInstance(), resourceProvider, systemServiceProvider, youboraRepository);
        if (CastContext.getSharedInstance() != null) {
            CastContext.getSharedInstance().addCastStateListener(this);
        }
        // While a cast session is active the item is not played here; playingStatus only reports
        // CASTING.
        if (castingHelper.isCasting()) {
            playingStatus.setValue(PlayingStatus.CASTING);
        } else {
            startPlayback();
        }
    }

    @Override
    public void onCastStateChanged(int state) {
        // once a cast session is connected, local playback stops
        if (state == CastState.CONNECTED) {
            stopPlayback();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // stop the service manually when the task is removed
        stopRadioService(this, RadioServiceMobile.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CastContext.getSharedInstance() != null) {
            // Removes the listener added in playItem, so the cast framework no longer calls back
            // into a destroyed service.
            CastContext.getSharedInstance().removeCastStateListener(this);
        }
    }

    @Override
    protected PendingIntent getActionIntent(int resource, boolean isPlaying) {
        Intent intent;
        ComponentName serviceName = new ComponentName(this, RadioServiceMobile.class);

        // Resource 1 gives stop while playing and play otherwise, resource 2 gives close, and any
        // other value falls through to null.
        switch (resource) {
            case 1:
                if (isPlaying) {
                    intent = new Intent("action.stop");
                    intent.setComponent(serviceName);
                    // Stop, play and close use request codes 1, 2 and 3, and the explicit
                    // component sends each action string straight to this service.
                    return PendingIntent.getService(this, 1, intent, 0);
                } else {
                    intent = new Intent("action.play");
                    intent.setComponent(serviceName);
                    return PendingIntent.getService(this, 2, intent, 0);
                }
            case 2:
                intent = new Intent("action.close");
                intent.setComponent(serviceName);
                return PendingIntent.getService(this, 3, intent, 0);
        }

        return null;
    }

    @Override
    protected String getDeviceType() {
        return "Android";
    }

    /**
     * Returns this typed as RadioServiceMobile, which getRadioService hands to the base class.
     */
    protected RadioServiceMobile asRadioService() {
        return this;
    }
}
