/*
 * The constructor registers one session listener with the cast context and removes it when the
 * given fragment is destroyed. Started and resumed sessions go to startCasting, ended ones go to
 * stopCasting, and the other session events are ignored. The shared state is the current stream,
 * its playback item and the cast session in use. castSession is set only once a load has been
 * sent, and both isCasting and stopCasting depend on it.
 */
package cast;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Player;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import app.rentals2.AnalyticsSource;
import app.rentals2.StreamRepository;
import content.ContentType;
import core.AnalyticsTracker;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Moves playback between this device and a cast device: when a cast session starts (or is resumed)
 * the current stream is loaded on the cast device at the local position and the local player
 * pauses; when the session ends the local player goes on from where the cast device was.
 */
public class CastSessionManager {

    private final Player player;
    private final CastContext castContext;
    private final boolean inline;
    private final StreamRepository streamRepository;
    private final ResourceProvider resourceProvider;
    private final AnalyticsTracker analyticsTracker;
    private final AnalyticsSource analyticsSource;
    /**
     * Replaced by updateStream when the new stream carries its own item; used for the cast
     * metadata and to decide whether the stream is live.
     */
    private PlaybackItem playbackItem;
    private PlayerStream stream;
    /**
     * Non-null only between a successful startCasting and the following stopCasting.
     */
    private CastSession castSession;

    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            startCasting(session);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            startCasting(session);
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Only the final end hands playback back to the local player; the ending, suspended,
            // starting and failure callbacks below do nothing.
            stopCasting(session);
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    };

    public CastSessionManager(PlaybackItem playbackItem, Player player, Fragment fragment,
                              CastContext castContext, boolean inline, StreamRepository streamRepository,
                              ResourceProvider resourceProvider, AnalyticsTracker analyticsTracker,
                              AnalyticsSource analyticsSource) {
        this.playbackItem = playbackItem;
        this.player = player;
        this.castContext = castContext;
        this.inline = inline;
        this.streamRepository = streamRepository;
        this.resourceProvider = resourceProvider;
        this.analyticsTracker = analyticsTracker;
        this.analyticsSource = analyticsSource;

        // Removed again in the fragment's onDestroy, after which this manager no longer reacts to
        // session changes.
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
            }
        });
    }

    /**
     * A new stream (next episode, other channel) goes to the cast device too while casting.
     */
    public void updateStream(PlayerStream stream) {
        this.stream = stream;
        if (stream.getPlaybackItem() != null) {
            this.playbackItem = stream.getPlaybackItem();
        }
        // Before any load has been sent there is no castSession, so the session manager's current
        // session is used; a session that exists but is not connected gets nothing.
        CastSession session = castSession != null ? castSession
                : castContext.getSessionManager().getCurrentCastSession();
        if (session != null && session.isConnected()) {
            // Each call while connected reloads the new stream and reports another playback start.
            startCasting(session);
        }
    }

    public boolean isCasting() {
        return castSession != null;
    }

    private void startCasting(CastSession session) {
        RemoteMediaClient client = session.getRemoteMediaClient();
        // A session that starts before updateStream was ever called takes the stream from the
        // player's current item.
        if (stream == null) {
            stream = currentStream();
        }
        // Without a media client or a stream address nothing is loaded and castSession stays
        // unset, so isCasting remains false and a later session end does not resume the local
        // player.
        if (client == null || stream == null || TextUtils.isEmpty(stream.getStreamUrl())) {
            return;
        }
        castSession = session;
        client.load(buildLoadRequest(stream, playbackItem, player.getCurrentPosition()));
        player.pause();
        // Playback on the cast device counts as a start of its own.
        if (analyticsTracker != null && playbackItem != null) {
            analyticsTracker.trackPlaybackStart(playbackItem, stream.getStreamType(), playbackItem.getAssetId());
        }
    }

    private void stopCasting(CastSession session) {
        if (castSession == null) {
            return;
        }
        RemoteMediaClient client = session.getRemoteMediaClient();
        // The cast device's approximate position is taken while its client is still there;
        // otherwise the local player's own position is used.
        long position = client != null ? client.getApproximateStreamPosition() : player.getCurrentPosition();
        castSession = null;
        // Live items are not seeked; the local player resumes from where it is.
        if (!isLive(playbackItem)) {
            player.seekTo(position);
        }
        player.play();
    }

    /**
     * The player's current item carries the stream it plays as its tag.
     */
    private PlayerStream currentStream() {
        androidx.media3.common.MediaItem mediaItem = player.getCurrentMediaItem();
        Object tag = mediaItem != null && mediaItem.localConfiguration != null ? mediaItem.localConfiguration.tag : null;
        return tag instanceof PlayerStream ? (PlayerStream) tag : null;
    }

    /**
     * Live items start at the live edge on the cast device; VOD starts at the local position.
     */
    public static MediaLoadRequestData buildLoadRequest(PlayerStream stream, PlaybackItem item, long positionMs) {
        // Live is decided from the item, not the stream; a null item counts as VOD.
        boolean live = isLive(item);
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        if (item != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, item.getTitle() == null ? "" : item.getTitle());
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                metadata.addImage(new WebImage(Uri.parse(item.getImageUrl())));
            }
        }
        MediaInfo mediaInfo = new MediaInfo.Builder(stream.getStreamUrl())
                .setStreamType(live ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(contentTypeOf(stream.getStreamUrl()))
                .setMetadata(metadata)
                .build();
        // Autoplay is on, so the cast device starts playing once the media loads; for example,
        // positionMs 30000 gives a start of 30000 ms for VOD and 0 for live.
        return new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setCurrentTime(live ? 0 : positionMs)
                .build();
    }

    private static boolean isLive(PlaybackItem item) {
        // LIVE, PROGRAMME and LIVE_EVENT count as live; every other type, and a null item, counts
        // as VOD.
        return item != null && (item.getType() == ContentType.LIVE || item.getType() == ContentType.PROGRAMME
                || item.getType() == ContentType.LIVE_EVENT);
    }

    private static String contentTypeOf(String url) {
        // Only the path is checked, so a query string after .m3u8 or .mpd does not hide the type;
        // any other ending, or no path, falls back to MP4.
        String path = Uri.parse(url).getPath();
        if (path != null && path.endsWith(".m3u8")) {
            return "application/x-mpegurl";
        } else if (path != null && path.endsWith(".mpd")) {
            return "application/dash+xml";
        }
        return "video/mp4";
    }
}
