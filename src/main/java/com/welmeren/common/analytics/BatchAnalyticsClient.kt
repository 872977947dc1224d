/*
 * Forwards some analytics calls to the Batch SDK as user events and attributes, and the other
 * overrides do nothing. A screen change sends an immediate event and a delayed one, which is held
 * in pendingViewed, so each new screen cancels the earlier timer. Region and playback calls read
 * more values from SharedPrefDataSource. Every one of those values goes through
 * trackNonEmptyEvent, which drops null or empty values before calling Batch.
 */
package com.welmeren.common.analytics

import android.app.Activity
import android.app.Application

import com.batch.android.Batch
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.player.model.PlaybackItem

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class BatchAnalyticsClient(application: Application) : AnalyticsClient(application) {

    companion object {

        private const val FOUR_SECONDS = 4000L
    }

    /**
     * Handle of the four-second follow-up timer, and only the latest screen's timer is kept here.
     */
    private var pendingViewed: Disposable? = null

    override fun trackEventWithTags(event: String?, tags: List<String>?) {
        // This runs before the tag check, so even a call with null or empty tags cancels a pending
        // screen_viewed event.
        pendingViewed?.dispose()
        if (!tags.isNullOrEmpty()) {
            // Only the last tag is sent, so for tags [home, movies] both events carry movies.
            Batch.User.trackEvent("screen_view", tags.last())
            // Follow-up event once the page has stayed on screen for four seconds
            pendingViewed = Observable.timer(FOUR_SECONDS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe { Batch.User.trackEvent("screen_viewed", tags.last()) }
        }
    }

    override fun trackActivity(activity: Activity) {
    }

    override fun trackPlaybackStart(item: PlaybackItem, type: String?, origin: String?) {
    }

    override fun trackEvent(category: String?, event: String?) {
    }

    override fun trackTimedEvent(category: String?, event: String?, label: String?, time: Long) {
    }

    /**
     * Both attributes are set on one editor and written together by save().
     */
    override fun setUser(user: AnalyticsManager.AnalyticsUser) {
        Batch.User.editor()
                .setAttribute("subscription_status", user.status)
                .setAttribute("subscription_valid_until", user.validUntil)
                .save()
    }

    override fun setUserProperty(name: String?, value: String?) {
    }

    override fun reset() {
    }

    override fun setRegion(sharedPrefDataSource: SharedPrefDataSource, region: String?) {
        trackNonEmptyEvent("content_downloaded_name_1", region)
        trackNonEmptyEvent("content_downloaded_name_2", sharedPrefDataSource.getContentDownloaded("CONTENT_DOWNLOADED_2"))
        trackNonEmptyEvent("content_downloaded_name_3", sharedPrefDataSource.getContentDownloaded("CONTENT_DOWNLOADED_3"))
    }

    /**
     * Live and programme tiles are recorded by channel name, and every other tile type by title.
     * The current value is saved to preferences first and then sent along with the two stored
     * slots read back under the _2 and _3 keys.
     */
    override fun trackPlayback(sharedPrefDataSource: SharedPrefDataSource, item: PlaybackItem?, origin: String?, indexOrigin: String?, additionalOrigin: String?) {
        item?.let {
            if (item.tileType == TileType.LIVE || item.tileType == TileType.PROGRAMME) {
                sharedPrefDataSource.saveLastChannelViewed(it.channelName)
                trackNonEmptyEvent("last_channel_viewed_1", item.channelName)
                trackNonEmptyEvent("last_channel_viewed_2", sharedPrefDataSource.getLastChannelViewed("LAST_CHANNEL_VIEWED_2"))
                trackNonEmptyEvent("last_channel_viewed_3", sharedPrefDataSource.getLastChannelViewed("LAST_CHANNEL_VIEWED_3"))
            } else {
                sharedPrefDataSource.saveLastShowViewed(it.title)
                trackNonEmptyEvent("last_show_viewed_1", it.title)
                trackNonEmptyEvent("last_show_viewed_2", sharedPrefDataSource.getLastShowViewed("LAST_SHOW_VIEWED_2"))
                trackNonEmptyEvent("last_show_viewed_3", sharedPrefDataSource.getLastShowViewed("LAST_SHOW_VIEWED_3"))
            }
        }

    }

    override fun setSuperProperty(event: String, label: String) {
        trackNonEmptyEvent(event, label)
    }

    private fun trackNonEmptyEvent(key: String, value: String?) {
        if (value != null && value.isNotEmpty()) {
            Batch.User.trackEvent(key, value)
        }
    }
}
