/*
 * Chooses a feed path from the tile type, fetches the item on the io scheduler, unwraps the
 * envelope, reports analytics from the raw response and then maps it to a ShowUiModel. Analytics
 * go out before mapping, so the callback sees the response even if the mapping later fails.
 */
package com.welmeren.common.data.repositories;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a show, programme or replay from the catalogue and reports its analytics to the caller.
 */
public class ShowRepository {
    private final APIDataSource apiDataSource;
    private final SharedPrefDataSource sharedPrefDataSource;
    private final FirebaseAnalytics firebaseAnalytics;
    private final ResourceProvider resourceProvider;

    public ShowRepository(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
            FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.firebaseAnalytics = firebaseAnalytics;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Programmes and upcoming items come from the EPG info feed, replays from the replay info
     * feed, everything else from the show feed. The slug, when given, names the show instead of
     * the id.
     */
    public Observable<ShowUiModel> getShow(TileType tileType, String id, String slug,
            AnalyticsManager.AnalyticsCallback callback) {
        // A non-empty slug wins; a null or empty slug falls back to the id, so slug "" and id "7"
        // give the key "7".
        String key = slug != null && !slug.isEmpty() ? slug : id;
        // The key is appended to the chosen path: a PROGRAMME tile with key "7" asks for
        // "../epg/info/7", a REPLAY tile for "replay/info/7".
        return apiDataSource.getShow(infoPath(tileType) + key, "android")
                .subscribeOn(Schedulers.io())
                .map(APIResponse::getResponse)
                .doOnNext(show -> reportAnalytics(show, callback))
                .map(ShowMapper::toShowUiModel);
    }

    private static String infoPath(TileType tileType) {
        // LIVE tiles share the EPG path with programmes and upcoming items; a null tile type
        // matches none of these and falls through to the show path.
        if (tileType == TileType.PROGRAMME || tileType == TileType.LIVE || tileType == TileType.EPG_UPCOMING) {
            return "../epg/info/";
        }
        if (tileType == TileType.REPLAY) {
            return "replay/info/";
        }
        // Every other type, such as a plain show tile, reads the show feed.
        return "show/";
    }

    /**
     * Nothing is reported without a callback. Genre takes only the first entry, and a null or
     * empty genre list gives a null genre.
     */
    private static void reportAnalytics(ShowResponse show, AnalyticsManager.AnalyticsCallback callback) {
        if (callback != null) {
            // An exception thrown by the callback ends the stream with an error, so the show is
            // never mapped or delivered.
            callback.onResult(AnalyticsV2.newBuilder()
                    .title(show.getTitle())
                    .contentId(show.getId())
                    .contentType(show.getType())
                    .genre(show.getGenres() != null && !show.getGenres().isEmpty() ? show.getGenres().get(0) : null)
                    .channelName(show.getChannelName())
                    .seriesTitle(show.getSeriesTitle())
                    .build());
        }
    }
}
