/*
 * Starts an offline download of an episode for the series screen, or removes the download if one
 * already exists. downloadEpisode checks the download state, then the credential and network rule,
 * then combines the stream's download info with the episode's show data into a Pair. startDownload
 * checks that the link is still valid and hands buildDownloadData's result to downloadTracker.
 * Subscriptions stay in downloadDisposables until onCleared, and noNetworkEvent carries failures
 * back to the UI. The class's own fields are set only after inject(...) has run with a
 * NewSeriesActivityComponent.
 */
package com.welmeren.presentation.details.series;

import android.util.Pair;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.base.SingleLiveData;
import app.rentals2.StreamRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.series.BaseSeriesViewModel;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NewSeriesViewModel extends BaseSeriesViewModel {

    /**
     * Package-private so NewSeriesViewModel_MembersInjector can assign it; it is used only for the
     * connectivity check in refreshAccount.
     */
    SystemServiceProvider systemServiceProvider;

    StreamRepository streamRepository;

    /**
     * Holds every download subscription that downloadEpisode starts, so onCleared can cancel them
     * all together.
     */
    private CompositeDisposable downloadDisposables = new CompositeDisposable();
    /**
     * Set to true when the credential and network rule fails or when the stream or show fetch
     * errors.
     */
    public SingleLiveData<Boolean> noNetworkEvent = new SingleLiveData<>();

    @Override
    public void inject(SSActivityComponent daggerComponent) {
        // Throws ClassCastException if given any other SSActivityComponent implementation.
        NewSeriesActivityComponent component = (NewSeriesActivityComponent) daggerComponent;
        component.inject(this);
    }

    public void downloadEpisode(TileItemUiModel model) {
        // Works as a toggle: calling this on a downloaded episode removes the download and never
        // reaches the network check.
        if (downloadTracker.isDownloaded(model.getId())) { // if downloaded
            downloadTracker.removeDownload(model.getId());
            return;
        }
        if (!refreshAccount()) {
            // setValue runs on the caller's thread, whereas the error handler below runs on the io
            // scheduler and therefore uses postValue.
            noNetworkEvent.setValue(true);
            return;
        }

        // combineLatest emits once both sources have emitted, and again whenever either source
        // emits later. startDownload can therefore run more than once per call. Errors are
        // printed and reported to the UI through noNetworkEvent.
        downloadDisposables.add(Observable.combineLatest(
                streamRepository.fetchDownloads(model.getId()),
                showRepository.getShow(model.getType(), model.getId(),
                        model.getParentId(), this),
                NewSeriesViewModel::createResponsePair)
                .subscribeOn(Schedulers.io())
                .subscribe(this::startDownload, throwable -> {
                    throwable.printStackTrace();
                    noNetworkEvent.postValue(true);
                }));
    }

    /**
     * Declared to throw Exception so it fits the combiner function that combineLatest takes. The
     * raw Pair type it returns is why startDownload needs unchecked casts.
     */
    private static Pair createResponsePair(DownloadsResponse downloadsResponse, ShowUiModel
            episodeUiModel) throws Exception {
        return new Pair<>(downloadsResponse, episodeUiModel);
    }

    @SuppressWarnings("unchecked")
    private void startDownload(Pair pair) throws Exception {
        // When Utils.isExpired reports the link's valid-until value as expired, nothing is
        // downloaded and noNetworkEvent is not set.
        if (!Utils.isExpired(((DownloadsResponse) pair.first)
                .getDownloadlinkValidUntil())) {
            DownloadData downloadData = buildDownloadData(
                    ((DownloadsResponse) pair.first),
                    ((ShowUiModel) pair.second));
            downloadTracker.startDownload(downloadData, downloadData.getDownloadLink());
        }
    }

    private DownloadData buildDownloadData(DownloadsResponse downloadsResponse,
                                           ShowUiModel episodeUiModel) {
        // The link, DRM, expiry date, link validity and analytics response come from the
        // DownloadsResponse; the id and all descriptive metadata come from the episode's
        // ShowUiModel.
        return new DownloadData.Builder()
                .id(episodeUiModel.getId())
                .downloadLink(downloadsResponse.getDownloadLink())
                .drm(downloadsResponse.getDrm())
                .title(episodeUiModel.getTitle())
                .subtitle(episodeUiModel.getSubtitle())
                .description(episodeUiModel.getDescription())
                .imageUrl(episodeUiModel.getImageUrl())
                .backgroundImageUrl(episodeUiModel.getBackgroundImageUrl())
                .seriesTitle(episodeUiModel.getSeriesTitle())
                .seriesId(episodeUiModel.getSeriesId())
                .channelName(episodeUiModel.getChannelName())
                .duration(episodeUiModel.getDuration())
                .expiryDate(downloadsResponse.getExpiryDate())
                .seasonNumber(episodeUiModel.getSeasonNumber())
                .episodeNumber(episodeUiModel.getEpisodeNumber())
                .ageRating(episodeUiModel.getAgeRating())
                .releaseDate(episodeUiModel.getReleaseDate())
                .genres(episodeUiModel.getGenres())
                .downloadType(getDownloadType(episodeUiModel))
                .downloadLinkValidUntil(downloadsResponse
                        .getDownloadlinkValidUntil())
                .youboraAnalytics(downloadsResponse.getYouboraAnalyticsResponse())
                .build();
    }

    private DownloadData.DownloadType getDownloadType(ShowUiModel episodeUiModel) {
        // Only AUDIO maps to an audio download, and every other type value becomes VIDEO. A null
        // type would throw NullPointerException at the switch.
        switch (episodeUiModel.getType()) {

            case AUDIO:
                return DownloadData.DownloadType.AUDIO;
            default:
                return DownloadData.DownloadType.VIDEO;
        }
    }

    // A network connection is only required when credentials are saved.
    private boolean refreshAccount() {
        boolean isCredentialsSavedAvailable = sharedPrefDataSource.hasSavedCredentials();
        boolean isNetworkAvailable = Utils.isNetworkAvailable(this.systemServiceProvider.getConnectivityManager());
        // Example: saved credentials with no connection gives false, and downloadEpisode then
        // signals noNetworkEvent. Without saved credentials the result is true even when offline.
        return (!isCredentialsSavedAvailable) || isNetworkAvailable;
    }

    @Override
    protected void onCleared() {
        // clear() disposes the pending fetches so they cannot call startDownload after the view
        // model is gone, while leaving the container usable.
        downloadDisposables.clear();
        super.onCleared();
    }
}
