package app.delivery;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Builds the address a stream with a delivery content id is played from. No delivery network
 * client is available here, so the stream is played from its own address.
 */
public class UriBuilder {

    public Uri buildUri(Context context, ExoPlayer player, String streamUrl, String contentId,
                        AnalyticsHelper analyticsHelper, boolean isLive) {
        return Uri.parse(streamUrl);
    }
}
