/*
 * Hands playback of the current item to a Cast receiver and then replaces the local screen with
 * expanded controls. Both constructors call setUpCasting. If a session is already connected it is
 * used at once. Otherwise a CastPlayer is created, and its availability callback either picks up
 * the session or passes sessionListener to the session manager. Each session that reaches
 * setCastSession leads to startCastPlayback, which loads a MediaInfo built either from the fixed
 * URL given to the first constructor or from a PlayerStream fetched through StreamRepository. When
 * the receiver client calls back, the listener opens ExpandedControlsActivity and finishes the
 * hosting activity.
 */
package com.welmeren.presentation.cast;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.npaw.youbora.lib6.YouboraUtil;
import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.R;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import app.rentals2.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cast Helper used for casting on TV
 */

public class CastingHelper {

    /**
     * Local player; the value of its x() is cast to int and passed as the position argument when
     * media is loaded on the receiver.
     */
    private final Player player;
    private final FragmentActivity activity;
    private final CastContext castContext;
    private final ResourceProvider resourceProvider;
    private final SystemServiceProvider systemServiceProvider;
    private final YouboraRepository youboraRepository;
    /**
     * Set only by the second constructor; while it is null, startCastPlayback loads streamUrl
     * directly with no licence URL or analytics response.
     */
    private StreamRepository streamRepository;
    private PlaybackItem playbackItem;
    /**
     * Set to true by the first call of the availability callback and never reset, so every later
     * call returns at once.
     */
    private boolean sessionHandled = false;
    private CastPlayer castPlayer;
    /**
     * Holds the pending stream request; it is replaced rather than reused after dispose, because a
     * disposed CompositeDisposable disposes anything added to it later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CastSession castSession;
    /**
     * Set only by the first constructor, so it stays null when the stream comes from
     * StreamRepository.
     */
    private String streamUrl;

    public CastingHelper(PlaybackItem playbackItem, String url, Player player, FragmentActivity activity, CastContext castContext, ResourceProvider resourceProvider, SystemServiceProvider systemServiceProvider, YouboraRepository youboraRepository) {
        this.playbackItem = playbackItem;
        this.streamUrl = url;
        this.activity = activity;
        this.castContext = castContext;
        this.player = player;
        this.resourceProvider = resourceProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.youboraRepository = youboraRepository;
        setUpCasting();
    }

    public CastingHelper(PlaybackItem playbackItem, Player player, FragmentActivity activity, CastContext castContext, StreamRepository streamRepository, ResourceProvider resourceProvider, SystemServiceProvider systemServiceProvider, YouboraRepository youboraRepository) {
        this.playbackItem = playbackItem;
        this.player = player;
        this.activity = activity;
        this.castContext = castContext;
        this.streamRepository = streamRepository;
        this.resourceProvider = resourceProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.youboraRepository = youboraRepository;
        setUpCasting();
    }

    /**
     * Runs from the constructors after field initialisers, so sessionListener is already assigned
     * when it is handed to the session manager below.
     */
    private void setUpCasting() {
        if (castContext.getCastState() == CastState.CONNECTED) {
            setCastSession(castContext.getSessionManager().getCurrentCastSession());
        } else if (castPlayer != null) {
            // already waiting for a cast session
        } else {
            castPlayer = new CastPlayer(castContext);
            castPlayer.setSessionAvailabilityListener(new CastPlayer.SessionAvailabilityListener() {

                @Override
                public void a() {
                    if (sessionHandled) {
                        return;
                    } else {
                        sessionHandled = true;
                    }
                    // The state is checked again because the session may be connected by the time
                    // this runs; otherwise sessionListener is passed to the session manager, and
                    // its callbacks below call setCastSession.
                    if (castContext.getCastState() == CastState.CONNECTED) {
                        setCastSession(castContext.getSessionManager().getCurrentCastSession());
                    } else {
                        castContext
                                .getSessionManager()
                                .a(sessionListener, CastSession.class);
                    }
                }

                @Override
                public void b() {
                }
            });
        }
    }

    /**
     * Called from the error callbacks of sessionListener; disposing cancels a pending stream
     * request so loadStream does not run for that session.
     */
    private void disposeSubscriptions() {
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    /**
     * Each call stores the session and starts a new load on it.
     */
    private void setCastSession(CastSession castSession) {
        this.castSession = castSession;
        startCastPlayback();
    }

    /**
     * Does nothing unless both the session and its remote media client exist.
     */
    private void startCastPlayback() {
        if (castSession != null && castSession.getRemoteMediaClient() != null) {
            final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            remoteMediaClient.a(new RemoteMediaClient.Listener() {
                @Override
                public void a() {
                    // Opens expanded controls, calls b with this listener and with
                    // sessionListener, then finishes the local activity.
                    if (activity != null) {
                        Intent intent = new Intent(activity, ExpandedControlsActivity.class);
                        activity.startActivity(intent);
                        remoteMediaClient.b(this);
                        castContext.getSessionManager().b(sessionListener, CastSession.class);
                        activity.finish();
                    }
                }

                @Override
                public void b() {
                }

                @Override
                public void c() {

                }

                @Override
                public void d() {

                }

                @Override
                public void e() {

                }

                @Override
                public void f() {

                }
            });


            // Read once before the branch so the repository path and the direct path load from the
            // same value.
            int rewindTimeInSeconds = (int) player.x();

            if (streamRepository != null) {
                // singleOrError turns an empty or multi-item result into an error, which goes to
                // onStreamError; both outcomes are delivered on the main thread.
                disposables.a(streamRepository.getPlayerStream(playbackItem, true)
                        .subscribeOn(Schedulers.b())
                        .observeOn(AndroidSchedulers.mainThread())
                        .singleOrError()
                        .subscribe((PlayerStream playerStream) -> loadStream(remoteMediaClient, rewindTimeInSeconds, playerStream),
                                throwable -> onStreamError(throwable)));
            } else {
                // Direct path: with a null licence URL and a null analytics response, custom data
                // holds only what buildMediaInfo derives from them.
                MediaInfo mediaInfo = buildMediaInfo(streamUrl, null, null, playbackItem);
                remoteMediaClient.load(mediaInfo, true, rewindTimeInSeconds);
            }
        }
    }

    /**
     * Takes the URL, licence URL and analytics response from the fetched stream; the true argument
     * asks the receiver to start playing once loaded.
     */
    private void loadStream(RemoteMediaClient remoteMediaClient, int rewindTimeInSeconds, PlayerStream playerStream) throws Exception {
        String streamUrl = playerStream.getStreamUrl();
        String licenseKrl = playerStream.getLicenceUrl();
        YouboraAnalyticsResponse youboraAnalyticsResponse = playerStream.getYouboraAnalyticsResponse();
        MediaInfo mediaInfo = buildMediaInfo(streamUrl, licenseKrl, youboraAnalyticsResponse, playbackItem);
        remoteMediaClient.load(mediaInfo, true, rewindTimeInSeconds);
    }

    /**
     * Ends the cast session, asking the receiver to stop, and shows a long toast with the cast
     * error text; the activity stays open.
     */
    private void onStreamError(Throwable throwable) throws Exception {
        castContext.getSessionManager().endCurrentSession(true);
        Toast.makeText(activity.getApplicationContext(), resourceProvider.getString(R.string.cast_error), Toast.LENGTH_LONG).show();
        throwable.printStackTrace();
    }

    /**
     * Only the callbacks that pass a session on to setCastSession, or that receive an error code,
     * do anything; the rest are empty.
     */
    private final SessionManagerListener<CastSession> sessionListener =
            new SessionManagerListener<CastSession>() {

                @Override
                public void a(CastSession castSession) {
                }

                @Override
                public void b(CastSession castSession) {
                }

                @Override
                public void a(CastSession castSession, String sessionId) {
                }

                @Override
                public void b(CastSession castSession, String sessionId) {
                    // This callback and onSessionResumed both restart loading on the given
                    // session.
                    setCastSession(castSession);
                }

                @Override
                public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
                    setCastSession(castSession);
                }

                @Override
                public void a(CastSession castSession, int error) {
                    // Each of the four error callbacks cancels any pending stream request.
                    disposeSubscriptions();
                }

                @Override
                public void b(CastSession castSession, int error) {
                    disposeSubscriptions();
                }

                @Override
                public void c(CastSession castSession, int error) {
                    disposeSubscriptions();
                }

                @Override
                public void d(CastSession castSession, int error) {
                    disposeSubscriptions();
                }

            };

    private MediaInfo buildMediaInfo(String streamUrl, String licenseKrl, YouboraAnalyticsResponse youboraAnalyticsResponse, PlaybackItem playbackItem) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);

        movieMetadata.putString(MediaMetadata.KEY_TITLE,
                playbackItem.getTitle());
        movieMetadata.addImage(new WebImage(Uri.parse(playbackItem.getImageUrl())));

        // The extension runs from the last dot to the end, so a URL ending in "/live/index.mpd"
        // gives ".mpd" and a null URL gives "".
        String contentExt = streamUrl != null ? streamUrl.substring(streamUrl.lastIndexOf(".")) : "";
        String mediaContentType = "";
        contentExt.equalsIgnoreCase(".mpd");
        // The match is case-sensitive: ".mpd" maps to dash, ".aac" to audio/mp4, and anything
        // else, including ".MPD" or the empty string, falls to the default.
        switch (contentExt) {
            case ".aac":
                mediaContentType = "audio/mp4";
                break;
            case ".mpd":
                mediaContentType = "dash";
                break;
            default:
                mediaContentType = "videos/m3u8";
                break;
        }

        // A null URL becomes an empty content ID; the duration is read as seconds and converted,
        // so 90 becomes 90000 milliseconds.
        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(streamUrl != null ? streamUrl : "")
                .setStreamType(getStreamType(playbackItem))
                .a(mediaContentType)
                .setMetadata(movieMetadata)
                .setStreamDuration(TimeUnit.SECONDS.toMillis(playbackItem.getDuration()));

        // Starts as an empty object and is replaced by the YouboraUtil result only when the
        // repository returns options for the response.
        JSONObject customData = new JSONObject();
        Options youboraAnalyticsOptions = youboraRepository.buildOptionsFromResponse(youboraAnalyticsResponse);

        if (youboraAnalyticsOptions != null) {
            customData = YouboraUtil.b(youboraAnalyticsOptions.bs());
        }

        // The licence URL is added under licenseUrl only when it is non-empty and custom data
        // exists; a JSONException is printed and the URL left out.
        if (!TextUtils.isEmpty(licenseKrl)) {
            if (customData != null) {
                try {
                    customData.put("licenseUrl", licenseKrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        mediaInfoBuilder.setCustomData(customData);

        return mediaInfoBuilder.build();
    }

    /**
     * LIVE, LIVE_EVENT and PROGRAMME tiles are sent as live streams, and every other tile type as
     * buffered.
     */
    private int getStreamType(PlaybackItem playbackItem) {
        return playbackItem.getTileType() == TileType.LIVE || playbackItem.getTileType() == TileType.LIVE_EVENT ||
                playbackItem.getTileType() == TileType.PROGRAMME ? MediaInfo.STREAM_TYPE_LIVE :
                MediaInfo.STREAM_TYPE_BUFFERED;

    }

    /**
     * Asks the session manager directly, so it reports any current cast session, not only one this
     * helper loaded media on.
     */
    public boolean isCasting() {
        return castContext.getSessionManager().getCurrentCastSession() != null;
    }
}
