/*
 * Plays a station handed over by play(): the station waits in a static field until the next start
 * command, which loads it into the player obtained from PlayerController and begins polling the
 * now-playing address. Player callbacks go through updateState into setState, which informs the
 * bound listener and reposts the notification. The poll and the stream metadata feed
 * notifyMetadata and the notification the same way. The notification's buttons come back as start
 * commands carrying ACTION_TOGGLE or ACTION_CLOSE. stopRadio and onDestroy both detach the player
 * listener, stop playback and publish false on the shared active subject, which stop() checks
 * before sending a close command.
 */
package com.welmeren.common.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.welmeren.common.SSApplication
import com.welmeren.common.analytics.AnalyticsManager
import com.welmeren.common.data.repositories.MoovDigitalRepository
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.BehaviorSubject
import app.rentals2.UserRepository
import playback.PlayerController
import tv.accedo.ott.flow.demand.africa.R

/**
 * Foreground service that plays one radio station through the app's player. It shows a
 * notification with play/stop and close controls, and reports its state and the station's
 * metadata to a bound client (the mini-player in MainActivity).
 */
class NewRadioService : Service() {

    /**
     * The service moves between these through startStation (BUFFERING), updateState, onPlayerError
     * (ERROR) and stopRadio (STOPPED), and it starts at STOPPED.
     */
    enum class RadioState { BUFFERING, STOPPED, PLAYING, PAUSED, ERROR, CASTING }

    /**
     * Filled by the component's inject call in onCreate; being lateinit, reading one before that
     * throws.
     */
    lateinit var playerController: PlayerController
    lateinit var epgRepository: MoovDigitalRepository
    lateinit var channelRepository: MoovDigitalRepository
    lateinit var userRepository: UserRepository
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Kept only while playerListener is attached to it, so a null player means no station is
     * loaded.
     */
    private var player: ExoPlayer? = null
    private var station: TileItemUiModel? = null
    private var state = RadioState.STOPPED
    private var artworkUrl: String? = null
    private var title: String? = null
    private var artist: String? = null
    private val binder = RadioBinder(this)
    /**
     * The poll subscription is disposed before each new poll and on stop or destroy, so at most
     * one poll runs.
     */
    private var nowPlaying: Disposable? = null

    /**
     * What the mini-player talks to. The listener hears every state and metadata change until it
     * is replaced or the service ends.
     */
    class RadioBinder(private val service: NewRadioService) : Binder() {

        interface Listener {
            fun onStateChanged(state: RadioState)
            fun onMetadataChanged(artworkUrl: String?, title: String?, artist: String?)
        }

        /**
         * Cleared in onDestroy so no callback reaches a client after the service ends.
         */
        internal var listener: Listener? = null

        /**
         * Only swaps the listener and sends nothing, so a client that needs the current values
         * calls requestState afterwards.
         */
        fun setListener(listener: Listener?) {
            this.listener = listener
        }

        /**
         * Sends the current state and metadata to the listener straight away.
         */
        fun requestState() {
            listener?.onStateChanged(service.state)
            listener?.onMetadataChanged(service.artworkUrl, service.title, service.artist)
        }

        fun togglePlayback() {
            service.togglePlayback()
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Each of these callbacks recomputes the whole state from the player rather than
            // trusting the one changed value. setState drops repeats, so two callbacks for one
            // change notify once.
            updateState()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updateState()
        }

        // A play or pause while the stream buffers changes no other state.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateState()
        }

        override fun onPlayerError(error: PlaybackException) {
            setState(RadioState.ERROR)
        }

        // Stations send the current song as stream metadata.
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // Example: title "Song" with artist "Band" gives title "Song" and artist "Band". Title
            // "Song" with no artist keeps the station's title and shows "Song" as the artist line.
            // An empty title changes nothing.
            val streamTitle = mediaMetadata.title?.toString()
            if (!streamTitle.isNullOrEmpty()) {
                artist = mediaMetadata.artist?.toString() ?: streamTitle
                if (mediaMetadata.artist != null) {
                    title = streamTitle
                }
                notifyMetadata()
                updateNotification()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        RadioServiceComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(this))
            .build()
            .inject(this)
    }

    /**
     * Every client gets the same binder, so the last setListener call wins.
     */
    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_TOGGLE -> togglePlayback()
            ACTION_CLOSE -> stopRadio()
            else -> {
                // The station is taken and cleared, so a later start without an action does not
                // restart it. Example: two quick play() calls with A then B leave B pending. The
                // first start plays B, and the second finds nothing pending and, as a station is
                // loaded, leaves playback alone.
                val tile = pendingStation
                pendingStation = null
                if (tile != null) {
                    startStation(tile)
                } else if (station == null) {
                    // Nothing is pending and nothing is loaded, so there is nothing to play and
                    // the service shuts itself down.
                    stopRadio()
                }
            }
        }
        // After the system kills the service, it is not recreated.
        return START_NOT_STICKY
    }

    private fun startStation(tile: TileItemUiModel) {
        station = tile
        artworkUrl = tile.imageUrl
        title = tile.title
        artist = tile.description
        // State is set directly rather than through setState. The notification built next
        // therefore already shows the stop action and is ongoing, and startForeground answers the
        // foreground start that play() requested.
        state = RadioState.BUFFERING
        startForeground(NOTIFICATION_ID, buildNotification())
        active.onNext(true)
        notifyMetadata()
        binder.listener?.onStateChanged(state)

        val exoPlayer = playerController.getPlayer(this)
        // The controller may hand back the same player on each call. The listener is moved only
        // when the instance differs, so it is not registered twice.
        if (player !== exoPlayer) {
            player?.removeListener(playerListener)
            exoPlayer.addListener(playerListener)
            player = exoPlayer
        }
        playerController.playAt(PlaybackItem.fromTileUiModel(tile), 0)
        pollNowPlaying(tile)
    }

    /**
     * Asks the station's now-playing address for the current song, at once and then every
     * NOW_PLAYING_SECONDS; a failed request keeps the last metadata.
     */
    private fun pollNowPlaying(tile: TileItemUiModel) {
        // Disposing first means that switching stations leaves only the new station's poll
        // running.
        nowPlaying?.dispose()
        val url = getString(R.string.moov_digital_base_api_url) + tile.id
        // Observable.interval ticks on RxJava's computation scheduler, so results are moved to the
        // main thread before they touch the fields and the listener. onErrorResumeNext turns a
        // failed request into no item, so the interval keeps ticking.
        nowPlaying = Observable.interval(0, NOW_PLAYING_SECONDS, TimeUnit.SECONDS)
            .flatMap { channelRepository.getCurrentSong(url).onErrorResumeNext(Observable.empty()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ song ->
                if (!song.title.isNullOrEmpty()) title = song.title
                // Each field is replaced only when the answer has a non-empty value, so a reply
                // with only a title keeps the current artist and artwork.
                if (!song.artist.isNullOrEmpty()) artist = song.artist
                if (!song.image.isNullOrEmpty()) artworkUrl = song.image
                notifyMetadata()
                updateNotification()
            }, { })
    }

    private fun togglePlayback() {
        // No player means no station is loaded, and the toggle does nothing.
        val exoPlayer = player ?: return
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        } else {
            // A stopped or failed stream is prepared again before it resumes.
            if (exoPlayer.playbackState == Player.STATE_IDLE) {
                exoPlayer.prepare()
            }
            exoPlayer.play()
        }
    }

    private fun updateState() {
        val exoPlayer = player ?: return
        // Order decides the state. Playing wins, buffering counts only while playback is wanted,
        // then comes an error, and anything else is PAUSED. Example: buffering after pause() gives
        // PAUSED, an idle player with an error gives ERROR, and an ended stream without an error
        // gives PAUSED.
        val newState = when {
            exoPlayer.isPlaying -> RadioState.PLAYING
            exoPlayer.playbackState == Player.STATE_BUFFERING && exoPlayer.playWhenReady -> RadioState.BUFFERING
            exoPlayer.playerError != null -> RadioState.ERROR
            else -> RadioState.PAUSED
        }
        setState(newState)
    }

    private fun setState(newState: RadioState) {
        // Repeated states are dropped, so the listener and the notification update only on real
        // changes.
        if (state == newState) return
        state = newState
        binder.listener?.onStateChanged(newState)
        updateNotification()
    }

    private fun notifyMetadata() {
        binder.listener?.onMetadataChanged(artworkUrl, title, artist)
    }

    private fun stopRadio() {
        nowPlaying?.dispose()
        player?.removeListener(playerListener)
        player?.stop()
        player = null
        // The station is cleared before setState, so updateNotification returns early. It then
        // does not repost the notification that stopForeground(true) removes next.
        station = null
        setState(RadioState.STOPPED)
        stopForeground(true)
        // active goes false here and in onDestroy, so stop() sends no close command to a service
        // that has already ended.
        active.onNext(false)
        stopSelf()
    }

    override fun onDestroy() {
        nowPlaying?.dispose()
        player?.removeListener(playerListener)
        player?.stop()
        player = null
        binder.listener = null
        active.onNext(false)
        super.onDestroy()
    }

    private fun updateNotification() {
        // Without a station nothing is posted, which covers the state changes made while stopping.
        if (station == null) return
        val manager = ContextCompat.getSystemService(this, NotificationManager::class.java)
        manager?.notify(NOTIFICATION_ID, buildNotification())
    }

    private fun buildNotification(): android.app.Notification {
        // Android accepts re-creating an existing channel, so the channel is registered on every
        // build instead of once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = ContextCompat.getSystemService(this, NotificationManager::class.java)
            manager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.radio_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Buffering counts as playing. While a stream loads, the button offers stop and the
        // notification cannot be swiped away.
        val playing = state == RadioState.PLAYING || state == RadioState.BUFFERING
        // A tap on the notification brings the app back to the front.
        val contentIntent = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(
                this, 0, it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // setOnlyAlertOnce keeps the frequent reposts from metadata and state updates from
        // alerting again.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notifications_icon)
            .setContentTitle(title)
            .setContentText(artist)
            .setContentIntent(contentIntent)
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(
                if (playing) R.drawable.ic_radio_stop else R.drawable.ic_radio_play,
                getString(if (playing) R.string.radio_stop else R.string.radio_play),
                serviceIntent(ACTION_TOGGLE, 1)
            )
            .addAction(R.drawable.ic_radio_stop, getString(R.string.radio_close), serviceIntent(ACTION_CLOSE, 2))
            .build()
    }

    private fun serviceIntent(action: String, requestCode: Int): PendingIntent {
        val intent = Intent(this, NewRadioService::class.java).setAction(action)
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions, and each action
        // has its own request code.
        return PendingIntent.getService(
            this, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val ACTION_TOGGLE = "action.toggle"
        const val ACTION_CLOSE = "action.close"
        private const val CHANNEL_ID = "radio"
        private const val NOTIFICATION_ID = 4711
        private const val NOW_PLAYING_SECONDS = 30L

        /**
         * Being a BehaviorSubject, it gives observeActive subscribers the current value at once.
         * It lives in the companion, so every instance shares it.
         */
        private val active: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        // The station handed from play() to the service's next start command.
        @Volatile
        private var pendingStation: TileItemUiModel? = null

        /**
         * Starts the service in the foreground and plays the station.
         */
        fun play(context: Context, tile: TileItemUiModel) {
            // The station goes in a static field rather than in the intent, and onStartCommand
            // picks it up. The field is volatile, so the write is visible to the thread that reads
            // it.
            pendingStation = tile
            ContextCompat.startForegroundService(context, Intent(context, NewRadioService::class.java))
        }

        /**
         * Stops playback and ends the service.
         */
        fun stop(context: Context) {
            // Only a running service is sent the close action, since startService on a stopped one
            // would create it just to stop it.
            if (active.value == true) {
                context.startService(Intent(context, NewRadioService::class.java).setAction(ACTION_CLOSE))
            }
        }

        /**
         * True while a station is loaded, false once it is stopped.
         */
        fun observeActive(): Observable<Boolean> = active
    }
}
