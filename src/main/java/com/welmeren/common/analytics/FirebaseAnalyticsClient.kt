/*
 * Maps analytics calls onto Firebase Analytics events, each built as a Bundle of string or int
 * parameters. Screen tags become page_view, playback start and stop become playback_started and
 * playback_stopped, and GAHelper turns an AnalyticsV2 object into a SHOW event. Only HttpException
 * errors are reported, as api_error with the request's URL, method and status code.
 */
package com.welmeren.common.analytics

import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils

import com.google.firebase.analytics.FirebaseAnalytics
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.models.api.models.AnalyticsV2
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.utils.GAHelper

import retrofit2.HttpException

class FirebaseAnalyticsClient(application: Application) : AnalyticsClient(application) {
    /**
     * Obtained once from the application at construction and reused for every event.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    override fun trackEventWithTags(event: String?, tags: List<String>?) {
        tags?.let {
            if (it.isNotEmpty()) {
                // Only the last tag becomes the page title, and a null or empty tag list logs
                // nothing.
                firebaseAnalytics.logEvent("page_view",
                        Bundle().apply {
                            this.putString("title", tags.last())
                        })
            }
        }
    }

    override fun trackPlayback(sharedPrefDataSource: SharedPrefDataSource, item: PlaybackItem?, origin: String?, indexOrigin: String?, additionalOrigin: String?) {
        val params = Bundle().apply {
            putString("menu_item_origin", additionalOrigin)
            putString("section_title", item?.sectionTitle)
            putString("title", item?.analytics?.title)
            putString("external_id", item?.externalId)
            // formatElapsedTime reads the value as seconds, so a duration of 3900 is sent as
            // 1:05:00. With no item this parameter is left out.
            item?.let { putString("duration", DateUtils.formatElapsedTime(it.duration)) }
            putString("categories", item?.tileType.toString())
            putString("origin", indexOrigin)

            putString("season", item?.season.toString())
            putString("episode_number", item?.episodeNumber.toString())
            putString("episode_title", item?.title.toString())
        }

        firebaseAnalytics.logEvent("playback_started", params)
    }

    override fun trackPlaybackStopped(playbackItem: PlaybackItem?, type: String?, duration: String?) {
        firebaseAnalytics.logEvent("playback_stopped", Bundle().apply {
            putString("title", playbackItem?.title)
            putString("external_id", playbackItem?.externalId)
            putString("categories", type)
            putString("duration", duration)
        })
    }

    /**
     * The app's own events (login, sign-up, purchases, consent), each with its one value.
     */
    override fun trackEvent(eventName: String?, additionalInfo: String?) {
        // A null event name logs nothing, while a null additionalInfo still logs the event with a
        // null value.
        eventName?.let { firebaseAnalytics.logEvent(it, Bundle().apply { putString("value", additionalInfo) }) }
    }

    override fun trackAnalytics(v: AnalyticsV2?) {
        v?.let {
            firebaseAnalytics.logEvent("SHOW", GAHelper.toBundle(it))
        }
    }

    override fun logError(throwable: Throwable) {
        if (throwable is HttpException) {
            with(Bundle()) {
                // Each string is cut to at most 99 characters, and missing response parts fall
                // back to an empty string or to code -1.
                putString("api_url", (throwable.response()?.raw()
                        ?.networkResponse?.request?.url?.toString() ?: "").take(99))
                putString("api_method", (throwable.response()?.raw()
                        ?.networkResponse?.request?.method ?: "").take(99))
                putInt("api_code", throwable.response()?.raw()
                        ?.networkResponse?.code ?: -1)
                firebaseAnalytics.logEvent("api_error", this)
            }
        }
    }
}
