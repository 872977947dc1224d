/*
 * Assigns the supplied resource provider to a playback object's resourceProvider field, with no
 * null check.
 */
package app.text;

import com.welmeren.common.utils.ResourceProvider;

public abstract class PlaybackInjector {
    public static void injectMember(Playback playback, ResourceProvider resourceProvider) {
        playback.resourceProvider = resourceProvider;
    }
}
