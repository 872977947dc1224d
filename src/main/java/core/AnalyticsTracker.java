package core;

import com.welmeren.common.presentation.player.model.PlaybackItem;

/**
 * The playback analytics the player screens and the cast manager report to (the component's
 * progressHandler / analyticsTracker): one start per item played, with the stream type and the
 * asset id. AnalyticsManager is the one implementation.
 */
public interface AnalyticsTracker {
    void trackPlaybackStart(PlaybackItem item, String type, String assetId);
}
