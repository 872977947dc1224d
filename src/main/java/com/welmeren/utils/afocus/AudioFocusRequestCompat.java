package com.welmeren.utils.afocus;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media.AudioAttributesCompat;

/**
 * Immutable description of an audio focus request; every value is fixed by the Builder, and the
 * request can be turned into a framework AudioFocusRequest.
 */
public class AudioFocusRequestCompat {

    private final int focusGain;
    private final AudioAttributesCompat audioAttributes;
    private final boolean willPauseWhenDucked;
    private final boolean acceptsDelayedFocusGain;
    private final AudioManager.OnAudioFocusChangeListener focusListener;
    private final Handler handler;

    private AudioFocusRequestCompat(int focusGain,
                                    AudioManager.OnAudioFocusChangeListener focusListener,
                                    Handler handler,
                                    AudioAttributesCompat attr,
                                    boolean pauseOnDuck,
                                    boolean acceptsDelayedFocusGain) {
        this.focusGain = focusGain;
        this.focusListener = focusListener;
        this.handler = handler;
        this.audioAttributes = attr;
        this.willPauseWhenDucked = pauseOnDuck;
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
    }

    /**
     * Return type of request for audio focus.
     *
     * @return the audio focus gain type.
     */
    public int getFocusGain() {
        return focusGain;
    }

    /**
     * Returns the set of audio attributes passed as builder param.
     *
     * @return the {@link AudioAttributesCompat}, or {@code null} if none was set
     */
    public AudioAttributesCompat getAudioAttributes() {
        return audioAttributes;
    }

    /**
     * Return whether playback should be paused when the application ducks.
     *
     * @return {@code true} if the request was made for pausing on ducking.
     */
    public boolean getWillPauseWhenDucked() {
        return willPauseWhenDucked;
    }

    /**
     * Return whether playback may be delayed if focus can not be granted immediately.
     *
     * @return {@code true} if the request accepts a delayed focus gain.
     */
    public boolean getAcceptsDelayedFocusGain() {
        return acceptsDelayedFocusGain;
    }

    /**
     * Returns the listener for focus changes that is linked to the request
     *
     * @return AudioManager.OnAudioFocusChangeListener
     */
    AudioManager.OnAudioFocusChangeListener getFocusListener() {
        return focusListener;
    }

    /**
     * Returns null when no attributes were set on the Builder.
     */
    AudioAttributes getAudioAttributesFramework() {
        return audioAttributes != null ? (AudioAttributes) audioAttributes.unwrap() : null;
    }

    /**
     * AudioFocusRequest.Builder exists only from API 26, so callers must check the SDK level
     * before calling this. The framework builder rejects null attributes, listener or handler, so
     * setAudioAttributes and setFocusListener must have been called on the Builder.
     */
    AudioFocusRequest buildAudioFocusRequest() {
        return new AudioFocusRequest.Builder(focusGain)
                .setAudioAttributes(getAudioAttributesFramework())
                .setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
                .setWillPauseWhenDucked(willPauseWhenDucked)
                .setOnAudioFocusChangeListener(focusListener, handler).build();
    }

    /**
     * acceptsDelayedFocusGain has no setter on this Builder, so every request it builds carries
     * false; willPauseWhenDucked also defaults to false.
     */
    public final static class Builder {

        private int focusGain;
        private AudioAttributesCompat audioAttributes;
        private boolean willPauseWhenDucked;
        private boolean acceptsDelayedFocusGain;
        private AudioManager.OnAudioFocusChangeListener focusListener;
        private Handler handler;

        /**
         * Instantiates a builder for focus audio requests, with no
         * {@link AudioAttributesCompat} and a default {@code null}
         * {@link android.media.AudioManager.OnAudioFocusChangeListener} listener.
         *
         * @param focusGain the kind of audio focus request to be made, one of
         *                  {@link android.media.AudioManager#AUDIOFOCUS_GAIN},
         *                  {@link android.media.AudioManager#AUDIOFOCUS_GAIN_TRANSIENT},
         *                  {@link android.media.AudioManager#AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK}, and
         *                  {@link android.media.AudioManager#AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE}.
         */
        public Builder(int focusGain) {
            this.focusGain = focusGain;
        }

        /**
         * Sets the listener notified of audio focus changes on the main looper, instance to
         * build the {@link AudioFocusRequestCompat} with.
         *
         * @param listener receiving {@link android.media.AudioManager.OnAudioFocusChangeListener}
         * @return the same {@code Builder} instance
         */
        public Builder setFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
            // Creates a new main-looper Handler on each call, so focus changes are delivered on
            // the main thread.
            return setFocusListener(listener, new Handler(Looper.getMainLooper()));
        }

        /**
         * Sets the listener notified of audio focus changes, instance to build the
         * {@link AudioFocusRequestCompat} with.
         *
         * @param listener receiving {@link android.media.AudioManager.OnAudioFocusChangeListener}
         * @param handler  a non null {@link Handler} to notify the application of audio
         *                 focus changes
         * @return the same {@code Builder} instance
         */
        public Builder setFocusListener(AudioManager.OnAudioFocusChangeListener listener,
                                        Handler handler) {
            // The listener and handler are stored as a pair; a later call replaces both.
            this.focusListener = listener;
            this.handler = handler;
            return this;
        }

        /**
         * Sets {@link AudioAttributesCompat}, instance to build the
         * {@link AudioFocusRequestCompat} with.
         *
         * @param aa {@link AudioAttributesCompat}
         * @return the same {@code Builder} instance
         */
        public Builder setAudioAttributes(AudioAttributesCompat aa) {
            this.audioAttributes = aa;
            return this;
        }

        /**
         * States whether the playback should be paused when the application ducks.
         *
         * @param pauseOnDuck whether to pause or duck
         *                    <code>true</code> for requesting playback to be paused on ducking.
         *                    <code>false</code> for requesting the ability to duck.
         * @return the same {@code Builder} instance
         */
        public Builder setWillPauseWhenDucked(boolean pauseOnDuck) {
            this.willPauseWhenDucked = pauseOnDuck;
            return this;
        }

        /**
         * Builds a {@link AudioFocusRequestCompat} instance
         *
         * @return new {@code AudioFocusRequestCompat} instance
         */
        public AudioFocusRequestCompat build() {
            // build can be called repeatedly; each request copies the Builder's current values, so
            // later setter calls do not change requests already built.
            return new AudioFocusRequestCompat(focusGain, focusListener, handler,
                    audioAttributes, willPauseWhenDucked, acceptsDelayedFocusGain);
        }
    }
}
