/*
 * Builds the repositories. Each one wraps the Retrofit data sources, local data sources or
 * configuration values passed in, and every method constructs a new instance. Several repositories
 * share the same SharedPrefDataSource and ResourceProvider, so their persisted state and string
 * resources come from one place. Dependencies between repositories flow in one direction:
 * MmAuthRepo feeds AuthRepository, and YouboraRepository feeds StreamRepository. Plain String
 * arguments such as startUpFileKey, brandId and versionCode are supplied by whatever binding the
 * component has for them; this module does not resolve them.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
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
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import retrofit2.Retrofit;

public class RepositoriesModule {

    /**
     * The startUpFileKey String is passed through unchanged. The caller decides its value.
     */
    public StartUpRepository createStartUpRepository(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
                                                     AccountDataSource accountDataSource, String startUpFileKey) {
        return new StartUpRepository(apiDataSource, sharedPrefDataSource, accountDataSource, startUpFileKey);
    }

    /**
     * Gathers nine collaborators for authentication: the auth and MmAuth sources, both preference
     * stores, the watchlist, rentals and the download tracker. brandId arrives as a plain String.
     * The constructor receives the arguments in the same order as this method declares them.
     */
    public AuthRepository createAuthRepository(AuthenticationDataSource authenticationDataSource,
                                               MmAuthRepo mmAuthRepo,
                                               SharedPrefDataSource sharedPref,
                                               AccountDataSource accountDataSource, ResourceProvider resourceProvider,
                                               String brandId,
                                               WatchlistDataSource watchlistDataSource,
                                               RentalsRepository rentalsRepository,
                                               DownloadTracker tracker) {
        return new AuthRepository(authenticationDataSource, mmAuthRepo, sharedPref, accountDataSource,
                resourceProvider,
                brandId, watchlistDataSource, rentalsRepository, tracker);
    }

    /**
     * Sections are built only from the API source and resources. CompetitionsRepository, needed by
     * GetSectionsInteractor, is created separately below.
     */
    public SectionsRepository createSectionsRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        return new SectionsRepository(apiDataSource, resourceProvider);
    }

    public SearchRepository createSearchRepository(APIDataSource apiDataSource) {
        return new SearchRepository(apiDataSource);
    }

    /**
     * FirebaseAnalytics is injected as a dependency rather than obtained inside ShowRepository.
     */
    public ShowRepository createShowRepository(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
                                               FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
        return new ShowRepository(apiDataSource, sharedPrefDataSource, firebaseAnalytics,resourceProvider);
    }

    public SeriesRepository createSeriesRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        return new SeriesRepository(apiDataSource, resourceProvider);
    }

    public StreamRepository createStreamRepository(StreamDataSource streamDataSource,
                                                   ResourceProvider resourceProvider,
                                                   AccountDataSource accountDataSource, YouboraRepository youboraRepository,
                                                   AnalyticsManager analyticsManager) {
        // The StreamRepository constructor takes youboraRepository second, before resourceProvider
        // and accountDataSource. This differs from the order of this method's parameters, so keep
        // the mapping when editing either signature.
        return new StreamRepository(streamDataSource, youboraRepository, resourceProvider,
                accountDataSource,analyticsManager);
    }

    public PurchaseRepository createPurchaseRepository(PurchaseDataSource purchaseDataSource,
                                                       ResourceProvider resourceProvider) {
        return new PurchaseRepository(purchaseDataSource, resourceProvider);
    }

    public EntitlementRepository createEntitlementRepository(EntitlementDataSource entitlementDataSource) {
        return new EntitlementRepository(entitlementDataSource);
    }

    public MoovDigitalRepository createMoovDigitalRepository(MoovDigitalDataSource moovDigitalDataSource) {
        return new MoovDigitalRepository(moovDigitalDataSource);
    }

    /**
     * Only needs a Context; no network data source is passed to the ads repository.
     */
    public AdsRepository createAdsRepository(Context context) {
        return new AdsRepository(context);
    }

    /**
     * Assembles playback-analytics configuration from nine inputs, including the Youbora Options,
     * account, device services, build info, client config and a versionCode String. They are
     * passed to the constructor in the same order as declared here.
     */
    public YouboraRepository createYouboraRepository(Options options,
                                                     AccountDataSource accountDataSource,
                                                     SystemServiceProvider systemServiceProvider,
                                                     ClientBuildDataSource clientBuildDataSource,
                                                     YouboraDataSource youboraDataSource,
                                                     ResourceProvider resourceProvider,
                                                     SharedPrefDataSource sharedPrefDataSource,
                                                     ClientConfigDataSource clientConfigDataSource,
                                                     String versionCode) {
        return new YouboraRepository(options, accountDataSource, systemServiceProvider,
                clientBuildDataSource, youboraDataSource,resourceProvider,
                sharedPrefDataSource,
                clientConfigDataSource, versionCode);
    }

    public DownloadsRepository createDownloadsRepository(DownloadsDataSource downloadsDataSource) {
        return new DownloadsRepository(downloadsDataSource);
    }

    public ResumePlayRepository createResumePlayRepository(APIDataSource apiDataSource, Context context) {
        // The resume_play_url string resource is read once at construction through
        // context.getResources(). The repository keeps that String, not the Context.
        return new ResumePlayRepository(apiDataSource,
                context.getResources().getString(R.string.resume_play_url));
    }

    public LiveEventsRepository createLiveEventsRepository(APIDataSource apiDataSource) {
        return new LiveEventsRepository(apiDataSource);
    }

    /**
     * HeartBeatRepository receives a Retrofit.Builder rather than a built Retrofit instance, along
     * with the preferences and resources.
     */
    public HeartBeatRepository createHeartBeatRepository(Retrofit.Builder retroFitBuilder,
                                                         SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
        return new HeartBeatRepository(retroFitBuilder, sharedPrefDataSource, resourceProvider);
    }

    /**
     * MmAuthRepo combines the login configuration with both MmAuth API versions and shared
     * preferences. It is the MmAuthRepo that createAuthRepository expects.
     */
    public MmAuthRepo createMmAuthRepo(LoginConfiguration loginConfiguration,
                                       MmAuthDataSource mmAuthDataSource,
                                       MmAuthV3DataSource mmAuthV3DataSource,
                                       SharedPrefDataSource sharedPrefDataSource) {
        return new MmAuthRepo(loginConfiguration, mmAuthDataSource, mmAuthV3DataSource,
                sharedPrefDataSource);
    }


    /**
     * Uses only the V3 MmAuth source together with shared preferences.
     */
    public SaaSquatchRepo createSaaSquatchRepo(
            MmAuthV3DataSource mmAuthV3DataSource,
            SharedPrefDataSource sharedPrefDataSource) {
        return new SaaSquatchRepo(mmAuthV3DataSource, sharedPrefDataSource);
    }

    /**
     * Like HeartBeatRepository, this receives a Retrofit.Builder and a ResourceProvider rather
     * than a ready data source.
     */
    public CompetitionsRepository createCompetitionsRepository(Retrofit.Builder retroFitBuilder,
                                                               ResourceProvider resourceProvider) {
        return new CompetitionsRepository(retroFitBuilder, resourceProvider);
    }
}
