/*
 * Declares three callbacks, which take a fullscreen flag, nothing and a message string.
 */
package com.welmeren.presentation.player;

public interface PlayerCallbacks {
    void setFullscreen(boolean fullscreen );
    void onPlaybackReady();
    void showMessage(String message);
}
