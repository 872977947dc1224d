/*
 * Declares the application-wide dependency graph. The two inject methods fill the fields of
 * SSApplication and DownloadTracker, and every other method exposes one shared dependency, from
 * repositories and data sources to player managers and system services, for dependent components
 * to read. DaggerDownloadVideoServiceComponent, for instance, pulls its ExoPlayerManager,
 * DownloadsRepository and AnalyticsManager through these methods and rejects a null result from
 * any of them.
 */
package com.welmeren.common.di.component;

import android.media.AudioManager;

import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AdsRepository;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

public interface AppComponent {
    /**
     * Fills the injectable fields of the given application instance.
     */
    void inject(SSApplication application);

    /**
     * DownloadTracker is both injected here and exposed by downloadTracker(); AppModule's
     * provideDownloadTracker builds it from a Context, a download manager and an ExoPlayerManager.
     */
    void inject(DownloadTracker downloadTracker);

    AdsRepository adsRepository();

    /**
     * Read by DaggerDownloadVideoServiceComponent, which throws NullPointerException if this
     * returns null.
     */
    ExoPlayerManager exoPlayerManager();

    AuthRepository authRepository();

    StartUpRepository startUpRepository();

    SectionsRepository sectionsRepository();

    SearchRepository searchRepository();

    ShowRepository showRepository();

    SeriesRepository seriesRepository();

    StreamRepository streamRepository();

    PurchaseRepository purchaseRepository();

    EntitlementRepository entitlementRepository();

    RentalsRepository rentalsRepository();

    ResumePlayRepository resumePlayRepository();

    LiveEventsRepository liveEventsRepository();

    /**
     * AppModule's provideAudioManager obtains this by casting the AUDIO_SERVICE system service.
     */
    AudioManager audioManager();

    /**
     * AppModule's provideLoginType reads this from LoginConfiguration.LOGIN, the same value that
     * decides which HTTP client and base URL APIModule.mmAuthRetrofit uses.
     */
    LoginType loginType();

    ResourceProvider resourceProvider();

    SystemServiceProvider systemServiceProvider();

    AccountDataSource accountDataSource();

    SharedPrefDataSource sharedPrefDataSource();

    DownloadTracker downloadTracker();

    CompetitionsRepository competitionsRepository();

    DownloadsMapper downloadsMapper();

    GetSectionsInteractor getSectionsInteractor();

    GetShowInteractor getShowInteractor();

    /**
     * Also read by the download service component; AppModule's provideAnalyticsManager builds it
     * from the Application and SharedPrefDataSource.
     */
    AnalyticsManager analyticsManager();

    /**
     * The third dependency the download service component pulls, alongside exoPlayerManager and
     * analyticsManager.
     */
    DownloadsRepository downloadsRepository();

    IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor();

    /**
     * Exposes ObserveUserIdInteractor under the method name observeUserId, so dependent components
     * call it by that name.
     */
    ObserveUserIdInteractor observeUserId();

    FeatureFlagDataSource featureFlagDataSource();

    WatchlistDataSource watchlistDataSource();

    MoovDigitalRepository moovDigitalRepository();

    HeartBeatRepository heartBeatRepository();

    ExternalPlayerManager externalPlayerManager();

    ClientConfigDataSource clientConfigDataSource();

    ClientBuildDataSource clientBuildDataSource();

    SaaSquatchRepo saaSquatchRepo();

    YouboraRepository youboraRepository();
}
