/*
 * Base type for analytics clients. Every method has an empty body, so an instance of this class
 * accepts each call and records nothing. Subclasses override the calls they support and inherit
 * these no-ops for the rest. application is kept in a protected field for their use.
 */
package com.welmeren.common.analytics;

import android.app.Activity;
import android.app.Application;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.util.List;

public class AnalyticsClient {

    protected final Application application;

    public AnalyticsClient(Application application){
        this.application = application;
    }

    public void reset(){

    }

    public void trackActivity(Activity activity){

    }

    public void setUser(AnalyticsManager.AnalyticsUser user) {

    }

    /**
     * AnalyticsManager passes the most recent page name as previousEventType, or an empty string
     * when no page has been recorded.
     */
    public void trackPlayback(SharedPrefDataSource dataSource, PlaybackItem item, String eventName, String eventType, String previousEventType){

    }

    public void setRegion(SharedPrefDataSource dataSource, String queryParam) {

    }

    public void trackAnalytics(AnalyticsV2 analyticsV2){

    }

    public void trackPlaybackStart(PlaybackItem playbackItem, String eventName, String eventType){

    }

    public void trackPlaybackStopped(PlaybackItem playbackItem, String type, String duration) {

    }

    public void trackEvent(String eventName, String additionalInfo){

    }

    public void trackTimedEvent(String eventName, String category, String action, long startTime){

    }

    /**
     * events is the whole page history recorded so far, not just the newest entry.
     */
    public void trackEventWithTags(String eventName, List<String> events) {

    }

    public void logError(Throwable throwable) {

    }

    public void setUserProperty(String key, String value) {

    }

    public void setSuperProperty(String key, String value) {

    }
}
