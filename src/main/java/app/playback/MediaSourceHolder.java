/*
 * Defers building the real source until the player prepares this one. At prepare time the factory
 * builds that source, and the listeners added earlier are replayed onto it. Every other call goes
 * to that source when it exists, or gets a fixed default answer when it does not. Releasing drops
 * the built source, so a later prepare asks the factory for a new one.
 */
package app.playback;

import android.os.Handler;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.media3.exoplayer.source.SilenceMediaSource;

/**
 * Creates the real media source only when it is prepared and hands it the listeners
 * that were registered before that.
 */
public class MediaSourceHolder implements MediaSource {

    private final StreamMediaSourceFactory factory;
    private final MediaItem mediaItem;
    /**
     * Both lists keep every listener until it is removed, even once the built source exists, so a
     * source built by a later prepare receives them again. Adding the same listener twice stores
     * it twice, and remove takes out only the first copy.
     */
    private final List eventListeners = new ArrayList();
    private final List drmEventListeners = new ArrayList();
    private MediaSource delegate;
    /**
     * Holds the handler from the most recent addEventListener call. It is used to replay both
     * kinds of listener, so DRM listeners are replayed on it too. It stays null if
     * addEventListener was never called.
     */
    private Handler handler;

    public MediaSourceHolder(StreamMediaSourceFactory factory, MediaItem mediaItem) {
        this.factory = factory;
        this.mediaItem = mediaItem;
    }

    public void prepareSource(MediaSource.MediaSourceCaller caller, TransferListener transferListener,
                              PlayerId playerId) {
        // Each prepare builds a new source from the same item; with StreamMediaSourceFactory this
        // means a fresh offline or stream lookup.
        delegate = this.factory.createMediaSource(mediaItem);

        for (MediaSourceEventListener eventListener : (ArrayList<MediaSourceEventListener>) eventListeners) {
            delegate.addEventListener(handler, eventListener);
        }

        for (DrmSessionEventListener drmEventListener : (ArrayList<DrmSessionEventListener>) drmEventListeners) {
            delegate.addDrmEventListener(handler, drmEventListener);
        }

        // Listeners are attached before the built source is prepared, so they receive the events
        // it sends while preparing.
        this.delegate.prepareSource(caller, transferListener, playerId);
    }

    public void enable(MediaSource.MediaSourceCaller caller) {
        if (delegate != null) {
            this.delegate.enable(caller);
        }
    }

    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        if (null != delegate) delegate.addEventListener(handler, eventListener);
        this.eventListeners.add(eventListener);
        this.handler = handler;
    }

    @Override
    public void releaseSource(MediaSourceCaller caller) {
        if (null != delegate) {
            this.delegate.releaseSource(caller);
            // Clearing the reference makes enable, disable and the other forwarding calls do
            // nothing until the next prepareSource builds a new source.
            this.delegate = null;
        }
    }

    @Override
    public void disable(MediaSourceCaller caller) {
        if (null != delegate) this.delegate.disable(caller);

    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        if (null != delegate) return this.delegate.createPeriod(id, allocator, startPositionUs);
        // Not prepared yet: hand out a period of a one second stand-in source
        return new SilenceMediaSource(1000000).createPeriod(new MediaPeriodId(0), null, 0);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        if (null != delegate) this.delegate.releasePeriod(mediaPeriod);

    }

    @Override
    public void removeEventListener(MediaSourceEventListener eventListener) {
        if (null != delegate) this.delegate.removeEventListener(eventListener);

        this.eventListeners.remove(eventListener);
    }

    public void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener) {

        this.drmEventListeners.add(eventListener);

        if (null != delegate) this.delegate.addDrmEventListener(handler, eventListener);
    }

    public void removeDrmEventListener(DrmSessionEventListener eventListener) {

        if (null != delegate) this.delegate.removeDrmEventListener(eventListener);

        this.drmEventListeners.remove(eventListener);
    }

    public Timeline getInitialTimeline() {
        if (null != delegate) return this.delegate.getInitialTimeline();
        return null;
    }

    public boolean isSingleWindow() {
        if (null != delegate) return this.delegate.isSingleWindow();
        return true;
    }

    /**
     * Until prepare, this returns the item given to the constructor; afterwards it returns the
     * built source's item, which can differ, since StreamMediaSourceFactory builds a new item
     * tagged with the PlayerStream.
     */
    public MediaItem getMediaItem() {
        if (delegate != null) {
            return this.delegate.getMediaItem();
        }

        return mediaItem;

    }

    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (null != delegate) {
            this.delegate.maybeThrowSourceInfoRefreshError();
        }
    }
}
