package castdevice;

import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;

/**
 * Stand-in for a cast receiver device on the network (a TV), which Robolectric has none of. While
 * the app looks for cast devices it shows up as one route for the cast categories asked for, so it
 * is listed in the media-route chooser. It keeps what it was sent to play: the media's address,
 * content type and title, and the position it started at; while it plays, its position runs on
 * with the clock. Stopped, it keeps the position it reached.
 */
public final class CastReceiverDevice extends MediaRouteProvider {

    public static final String ROUTE_ID = "cast-receiver-device";
    public static final String NAME = "Living room TV";
    private static final String CAST_CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST";

    private static CastReceiverDevice current;

    private MediaInfo media;
    private long sentPositionMs;
    private long positionMs;
    private long playingSinceMs;
    private boolean playing;

    public CastReceiverDevice(Context context) {
        super(context);
        current = this;
    }

    /** The device the cast framework stand-in found last. */
    public static CastReceiverDevice current() {
        return current;
    }

    @Override
    public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
        IntentFilter castCategories = new IntentFilter();
        if (request != null) {
            for (String category : request.getSelector().getControlCategories()) {
                if (category.startsWith(CAST_CATEGORY)) {
                    castCategories.addCategory(category);
                }
            }
        }
        MediaRouteProviderDescriptor.Builder descriptor = new MediaRouteProviderDescriptor.Builder();
        if (castCategories.countCategories() > 0) {
            descriptor.addRoute(new MediaRouteDescriptor.Builder(ROUTE_ID, NAME)
                    .addControlFilter(castCategories)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                    .setEnabled(true)
                    .build());
        }
        setDescriptor(descriptor.build());
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return ROUTE_ID.equals(routeId) ? new RouteController() {
        } : null;
    }

    /** Plays what a remote media client sent, from the position it names. */
    public void load(MediaLoadRequestData request) {
        media = request.getMediaInfo();
        sentPositionMs = request.getCurrentTime();
        positionMs = sentPositionMs;
        playingSinceMs = SystemClock.elapsedRealtime();
        playing = request.getAutoplay() == null || request.getAutoplay();
    }

    /** The receiver app stops; the device keeps what it played and where it was. */
    public void stop() {
        positionMs = getPositionMs();
        playing = false;
    }

    /** The position the media was sent to start at. */
    public long getSentPositionMs() {
        return sentPositionMs;
    }

    public long getPositionMs() {
        return playing ? positionMs + SystemClock.elapsedRealtime() - playingSinceMs : positionMs;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The address of the media it was sent, or null. */
    public String getContentId() {
        return media == null ? null : media.getContentId();
    }

    public String getContentType() {
        return media == null ? null : media.getContentType();
    }

    public String getTitle() {
        return media == null || media.getMetadata() == null ? null : media.getMetadata().getString(MediaMetadata.KEY_TITLE);
    }
}
