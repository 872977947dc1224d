package app.rentals2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import android.text.TextUtils;

import app.prefs.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Show details (a show, an episode, a programme or a replay) by id, with the analytics data of the
 * show handed to the caller as it arrives.
 */
public class ProfileRepository {

    private final APIDataSource apiDataSource;
    private final AppPreferences appPreferences;
    private final FirebaseAnalytics firebaseAnalytics;
    private final ResourceProvider resourceProvider;

    public ProfileRepository(APIDataSource apiDataSource, AppPreferences appPreferences, FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.appPreferences = appPreferences;
        this.firebaseAnalytics = firebaseAnalytics;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Programmes come from the guide, replays from the replay catalogue, everything else from the
     * show catalogue. A slug, when given, stands for the id.
     */
    public Observable<ShowUiModel> getShow(TileType tileType, String id, String slug, AnalyticsManager.AnalyticsCallback callback) {
        String key = !TextUtils.isEmpty(slug) ? slug : id;
        return fetch(infoPath(tileType) + key, callback == null ? null : callback::onResult);
    }

    /**
     * A show opened from a card: the show id when the card has one, else its content id, else its
     * item id.
     */
    public Observable<ShowUiModel> getShow(String contentId, String showId, String itemId, Function1<? super AnalyticsV2, Unit> analytics) {
        String key = !TextUtils.isEmpty(showId) ? showId : (!TextUtils.isEmpty(contentId) ? contentId : itemId);
        return fetch("show/" + key, analytics == null ? null : analytics::invoke);
    }

    private Observable<ShowUiModel> fetch(String path, java.util.function.Consumer<AnalyticsV2> analytics) {
        return apiDataSource.getShow(path, Utils.getDeviceType(resourceProvider.getContext(), false))
                .subscribeOn(Schedulers.io())
                .map(APIResponse::getResponse)
                .doOnNext(show -> {
                    if (analytics != null) {
                        analytics.accept(toAnalytics(show));
                    }
                })
                .map(ShowMapper::toShowUiModel);
    }

    private static String infoPath(TileType tileType) {
        if (tileType == TileType.PROGRAMME || tileType == TileType.LIVE || tileType == TileType.EPG_UPCOMING) {
            return "../epg/info/";
        }
        if (tileType == TileType.REPLAY) {
            return "replay/info/";
        }
        return "show/";
    }

    private static AnalyticsV2 toAnalytics(ShowResponse show) {
        return AnalyticsV2.newBuilder()
                .title(show.getTitle())
                .contentId(show.getId())
                .contentType(show.getType())
                .genre(show.getGenres() != null && !show.getGenres().isEmpty() ? show.getGenres().get(0) : null)
                .channelName(show.getChannelName())
                .seriesTitle(show.getSeriesTitle())
                .build();
    }
}
