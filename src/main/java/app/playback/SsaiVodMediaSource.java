package app.playback;

import androidx.media3.common.AdViewProvider;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.WrappingMediaSource;

import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;

import app.prefs.AppPreferences;
import app.rentals2.StreamRepository;
import com.welmeren.common.utils.ResourceProvider;

/**
 * A VOD stream whose ads the SSAI session has already stitched into the manifest: the content
 * source plays as it is, and the SSAI settings (ad cue points) stay with it for the controls.
 */
public class SsaiVodMediaSource extends WrappingMediaSource {

    private final ExoPlayer player;
    private final AdViewProvider adViewProvider;
    private final StreamRepository streamRepository;
    private final ResourceProvider resourceProvider;
    private final AppPreferences appConfig;
    private final AmazonSsaiVodSettings ssaiVodSettings;

    public SsaiVodMediaSource(MediaSource contentSource, ExoPlayer player, AdViewProvider adViewProvider,
                              StreamRepository streamRepository, ResourceProvider resourceProvider,
                              AppPreferences appConfig, AmazonSsaiVodSettings ssaiVodSettings) {
        super(contentSource);
        this.player = player;
        this.adViewProvider = adViewProvider;
        this.streamRepository = streamRepository;
        this.resourceProvider = resourceProvider;
        this.appConfig = appConfig;
        this.ssaiVodSettings = ssaiVodSettings;
    }

    public AmazonSsaiVodSettings getSsaiVodSettings() {
        return ssaiVodSettings;
    }
}
