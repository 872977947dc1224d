/*
 * Downloads a show, or removes its existing download, in the same way as the series view model,
 * but starting from onShowLoaded and using showRepository2 for show data. onShowLoaded checks the
 * download state, then the credential and network rule, then combines the download info with the
 * show data. startDownload skips expired links and passes the built DownloadData to
 * downloadTracker. Subscriptions are held until onCleared, and inject(...) must first be given a
 * NewShowActivityComponent.
 */
package com.welmeren.presentation.details.series;

import android.util.Pair;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.ShowRepository;
import app.rentals2.StreamRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.details.show.NewShowActivityComponent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NewShowViewModel extends BaseShowViewModel {

    SystemServiceProvider systemServiceProvider;

    StreamRepository streamRepository;

    /**
     * NewShowViewModel_MembersInjector.injectShowRepository assigns this field, and onShowLoaded
     * fetches show data from it rather than from any inherited repository.
     */
    ShowRepository showRepository2;

    private CompositeDisposable downloadDisposables = new CompositeDisposable();
    /**
     * Set to true only when the credential and network rule in isSubscribeAvailable fails.
     */
    public SingleLiveData<Boolean> noNetworkEvent = new SingleLiveData<>();

    @Override
    public void inject(SSActivityComponent daggerComponent) {
        // Needs a NewShowActivityComponent; any other component type throws ClassCastException
        // here.
        NewShowActivityComponent component = (NewShowActivityComponent) daggerComponent;
        component.inject(this);
    }

    public void onShowLoaded(ShowUiModel showUiModel) {
        // A show that is already downloaded is removed instead, so calling this twice toggles the
        // download on and off.
        if (downloadTracker.isDownloaded(showUiModel.getId())) { // if downloaded
            downloadTracker.removeDownload(showUiModel.getId());
            return;
        }
        if (!isSubscribeAvailable()) {
            noNetworkEvent.setValue(true);
            return;
        }

        // Emits again whenever either source emits, so startDownload may run more than once.
        // Errors are only printed as a stack trace, and noNetworkEvent is not set on this path.
        downloadDisposables.add(Observable.combineLatest(
                streamRepository.fetchDownloads(showUiModel.getId()),
                this.showRepository2.getShow(showUiModel.getType(), showUiModel.getId(),
                        showUiModel.getParentId(), this),
                NewShowViewModel::createResponsePair)
                .subscribeOn(Schedulers.io())
                .subscribe(this::startDownload, Throwable::printStackTrace));
    }

    private static Pair createResponsePair(DownloadsResponse downloadsResponse, ShowUiModel
            showUiModel) throws Exception {
        return new Pair<>(downloadsResponse, showUiModel);
    }

    @SuppressWarnings("unchecked")
    private void startDownload(Pair pair) throws Exception {
        // Expired links are skipped without any signal to the UI.
        if (!Utils.isExpired(((DownloadsResponse) pair.first)
                .getDownloadlinkValidUntil())) {
            DownloadData downloadData = buildDownloadData(
                    ((DownloadsResponse) pair.first),
                    ((ShowUiModel) pair.second));
            downloadTracker.startDownload(downloadData, downloadData.getDownloadLink());
        }
    }

    private DownloadData buildDownloadData(DownloadsResponse downloadsResponse,
                                           ShowUiModel showUiModel) {
        // The download link, DRM, expiry date, link validity and analytics response come from the
        // DownloadsResponse; everything else comes from the ShowUiModel.
        return new DownloadData.Builder()
                .id(showUiModel.getId())
                .downloadLink(downloadsResponse.getDownloadLink())
                .drm(downloadsResponse.getDrm())
                .title(showUiModel.getTitle())
                .subtitle(showUiModel.getSubtitle())
                .description(showUiModel.getDescription())
                .imageUrl(showUiModel.getImageUrl())
                .backgroundImageUrl(showUiModel.getBackgroundImageUrl())
                .seriesTitle(showUiModel.getSeriesTitle())
                .channelName(showUiModel.getChannelName())
                .duration(showUiModel.getDuration())
                .expiryDate(downloadsResponse.getExpiryDate())
                .seasonNumber(showUiModel.getSeasonNumber())
                .episodeNumber(showUiModel.getEpisodeNumber())
                .ageRating(showUiModel.getAgeRating())
                .releaseDate(showUiModel.getReleaseDate())
                .genres(showUiModel.getGenres())
                .downloadType(getDownloadType(showUiModel))
                .downloadLinkValidUntil(downloadsResponse
                        .getDownloadlinkValidUntil())
                .youboraAnalytics(downloadsResponse.getYouboraAnalyticsResponse())
                .build();
    }

    private DownloadData.DownloadType getDownloadType(ShowUiModel showUiModel) {
        // AUDIO gives an audio download, and every other type value becomes VIDEO. A null type
        // throws NullPointerException at the switch.
        switch (showUiModel.getType()) {

            case AUDIO:
                return DownloadData.DownloadType.AUDIO;
            default:
                return DownloadData.DownloadType.VIDEO;
        }
    }

    // A network connection is only required when credentials are saved.
    private boolean isSubscribeAvailable() {
        boolean isCredentialsSavedAvailable = sharedPrefDataSource.hasSavedCredentials();
        boolean isNetworkAvailable = Utils.isNetworkAvailable(this.systemServiceProvider.getConnectivityManager());
        // Returns false only when credentials are saved and there is no connection. With no saved
        // credentials the result is true whatever the connection state.
        return (!isCredentialsSavedAvailable) || isNetworkAvailable;
    }

    @Override
    protected void onCleared() {
        // Clearing before the base cleanup stops pending fetches from calling startDownload on a
        // cleared view model.
        downloadDisposables.clear();
        super.onCleared();
    }
}
