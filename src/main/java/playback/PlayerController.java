package playback;

import io.reactivex.subjects.BehaviorSubject;
import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.util.List;

import app.playback.MediaSourceHolder;
import app.playback.StreamMediaSourceFactory;

/**
 * Owns the app's one player. Items are handed to it as media items tagged with the playback item;
 * the stream of each is fetched only when the player prepares it (see MediaSourceHolder).
 */
public class PlayerController {

    private final StreamMediaSourceFactory mediaSourceFactory;
    private final BehaviorSubject playerSource;
    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private Object user;

    /**
     * playerSource is the subject the media source factory reads the player from.
     */
    public PlayerController(StreamMediaSourceFactory mediaSourceFactory, BehaviorSubject playerSource) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.playerSource = playerSource;
    }

    public ExoPlayer getPlayer(Context context) {
        if (player == null) {
            trackSelector = new DefaultTrackSelector(context.getApplicationContext());
            player = new ExoPlayer.Builder(context.getApplicationContext())
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .build();
            playerSource.onNext(player);
        }
        return player;
    }

    /**
     * The player for a screen that plays in it from now on; the screen it was taken from no longer
     * releases it (see release(Object)).
     */
    public ExoPlayer getPlayer(Context context, Object user) {
        this.user = user;
        return getPlayer(context);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * Prepares the item without starting it.
     */
    public void load(PlaybackItem playbackItem) {
        player.setMediaSource(sourceFor(playbackItem));
        player.prepare();
    }

    /**
     * Starts the item at offsetMs (0 or less starts at the beginning).
     */
    public void playAt(PlaybackItem playbackItem, long offsetMs) {
        player.setMediaSource(sourceFor(playbackItem), Math.max(0, offsetMs));
        player.prepare();
        player.play();
    }

    /**
     * Plays the item, followed by the rest of the playlist.
     */
    public void queue(PlaybackItem playbackItem, List playlist) {
        playAt(playbackItem, 0);
        if (playlist != null) {
            for (Object item : playlist) {
                if (item != playbackItem && item instanceof PlaybackItem) {
                    player.addMediaSource(sourceFor((PlaybackItem) item));
                }
            }
        }
    }

    /**
     * The item the player plays now: the one last started, or the one the player moved on to.
     */
    public PlaybackItem getCurrentItem() {
        if (player == null || player.getCurrentMediaItem() == null
                || player.getCurrentMediaItem().localConfiguration == null) {
            return null;
        }
        Object tag = player.getCurrentMediaItem().localConfiguration.tag;
        if (tag instanceof PlaybackItem) {
            return (PlaybackItem) tag;
        }
        if (tag instanceof PlayerStream) {
            return ((PlayerStream) tag).getPlaybackItem();
        }
        return null;
    }

    public void loadItem(PlaybackItem playbackItem, long offsetMs) {
        playAt(playbackItem, offsetMs);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Releases the player when the screen that leaves is the one that plays in it.
     */
    public void release(Object user) {
        if (this.user == user) {
            this.user = null;
            release();
        }
    }

    private MediaSourceHolder sourceFor(PlaybackItem playbackItem) {
        MediaItem mediaItem = new MediaItem.Builder()
                .setMediaId(String.valueOf(playbackItem.getId()))
                .setUri("")
                .setTag(playbackItem)
                .build();
        return new MediaSourceHolder(mediaSourceFactory, mediaItem);
    }
}
