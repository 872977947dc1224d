/*
 * Writes the given StreamRepository straight into a VideoDetails instance's videoAdsSource field;
 * the class itself cannot be instantiated.
 */
package details;

import app.rentals2.StreamRepository;

import epg.VideoDetails;

/**
 * Sets the video details' own member.
 */
public final class VideoDetailsInjector {
    private VideoDetailsInjector() {
    }

    public static void setVideoAdsSource(VideoDetails instance, StreamRepository videoAdsSource) {
        instance.videoAdsSource = videoAdsSource;
    }
}
