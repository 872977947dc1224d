/*
 * Builds an analytics Bundle from a show's AnalyticsV2, under six fixed keys that each take one
 * getter's value.
 */
package com.welmeren.common.utils;

import android.os.Bundle;

import com.welmeren.common.data.models.api.models.AnalyticsV2;

/**
 * Puts a show's analytics data into the parameters of an analytics event; absent values are left
 * out.
 */
public final class GAHelper {

    private GAHelper() {
    }

    public static Bundle toBundle(AnalyticsV2 analytics) {
        Bundle bundle = new Bundle();
        put(bundle, "title", analytics.getTitle());
        put(bundle, "content_id", analytics.getContentId());
        put(bundle, "content_type", analytics.getContentType());
        put(bundle, "genre", analytics.getGenre());
        put(bundle, "channel_name", analytics.getChannelName());
        put(bundle, "series_title", analytics.getSeriesTitle());
        return bundle;
    }

    /**
     * A null is not put, so Bundle.containsKey tells a present value from a missing one, while an
     * empty string is still stored.
     */
    private static void put(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
