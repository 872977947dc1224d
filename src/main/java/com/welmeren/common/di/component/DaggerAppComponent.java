/*
 * Wires the application's object graph by turning five modules into a chain of providers, and
 * hands out data sources, repositories, interactors, player managers and network clients through
 * the AppComponent methods. Construction goes through Builder, which requires an AppModule and
 * creates the other four modules itself. The constructor stores the modules, then initialize
 * builds every provider in dependency order. Providers wrapped in DoubleCheck create their object
 * once and return that same instance for the life of this component; the remaining accessors call
 * a module method on every request. The cached Context and SharedPrefDataSource sit at the root of
 * most chains, and two OkHttp clients feed nearly all of the per-service Retrofit objects.
 */
package com.welmeren.common.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.npaw.youbora.lib6.plugin.Options;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.welmeren.common.SSApplication;
import com.welmeren.common.SSApplication_MembersInjector;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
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
import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.di.module.APIModule;
import com.welmeren.common.di.module.APIModule_GetCookieFactory;
import com.welmeren.common.di.module.APIModule_ProvideAuthenticationRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideChuckInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideCompetitionsRetrofitBuilderFactory;
import com.welmeren.common.di.module.APIModule_ProvideEntitlementRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideGsonFactory;
import com.welmeren.common.di.module.APIModule_ProvideHeartBeatRetrofitBuilderFactory;
import com.welmeren.common.di.module.APIModule_ProvideHttpLoggingInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideMetadataRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideMmAuthRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideMoovDigitalRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideOkHttpClientFactory;
import com.welmeren.common.di.module.APIModule_ProvideOkHttpV3ClientFactory;
import com.welmeren.common.di.module.APIModule_ProvidePurchaseRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideRequireParamsInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideStreamRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideUserAgentFactory;
import com.welmeren.common.di.module.APIModule_ProvideV3ParamsInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideYouboraRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvidesStethoInterceptorFactory;
import com.welmeren.common.di.module.AppModule;
import com.welmeren.common.di.module.AppModule_GetDeviceTypeFactory;
import com.welmeren.common.di.module.AppModule_GetStartupUrlFactory;
import com.welmeren.common.di.module.AppModule_GetVersionNameFactory;
import com.welmeren.common.di.module.AppModule_ProvideAllowCrossProtocolRedirectsFactory;
import com.welmeren.common.di.module.AppModule_ProvideAppDatabaseFactory;
import com.welmeren.common.di.module.AppModule_ProvideApplicationFactory;
import com.welmeren.common.di.module.AppModule_ProvideAudioManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideClientBuildDataSourceFactory;
import com.welmeren.common.di.module.AppModule_ProvideClientConfigDataSourceFactory;
import com.welmeren.common.di.module.AppModule_ProvideContextFactory;
import com.welmeren.common.di.module.AppModule_ProvideDeviceIdFactory;
import com.welmeren.common.di.module.AppModule_ProvideDownloadTrackerFactory;
import com.welmeren.common.di.module.AppModule_ProvideDownloadedVideoDaoFactory;
import com.welmeren.common.di.module.AppModule_ProvideDownloadsMapperFactory;
import com.welmeren.common.di.module.AppModule_ProvideExoPlayerManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideExternalPlayerManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideFirebaseAnalyticsFactory;
import com.welmeren.common.di.module.AppModule_ProvideLoginConfigurationFactory;
import com.welmeren.common.di.module.AppModule_ProvideLoginTypeFactory;
import com.welmeren.common.di.module.AppModule_ProvideResourceProviderFactory;
import com.welmeren.common.di.module.AppModule_ProvideSystemServiceProviderFactory;
import com.welmeren.common.di.module.AppModule_ProvideYouboraOptionsFactory;
import com.welmeren.common.di.module.AppModule_ProvidesAnalyticsManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvidesResourcesFactory;
import com.welmeren.common.di.module.DataSourcesModule;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAPIDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAccountDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAuthenticationDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideDownloadsDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideEntitlementDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMmAuthDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMmAuthV3DataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMoovDigitalDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidePurchaseDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideSharedPreferencesDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideStreamDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesFeatureFlagDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesRentalsRepositoryFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesSharedPreferencesFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesStartUpFileDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesWatchlistDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesYouboraDataSourceFactory;
import com.welmeren.common.di.module.InteractorModule;
import com.welmeren.common.di.module.InteractorModule_ProvidesGetSectionsInteractorFactory;
import com.welmeren.common.di.module.InteractorModule_ProvidesGetShowInteractorFactory;
import com.welmeren.common.di.module.InteractorModule_ProvidesIsUserAllowedToWatchInteractorFactory;
import com.welmeren.common.di.module.InteractorModule_ProvidesObserveUseIdInteractorFactory;
import com.welmeren.common.di.module.RepositoriesModule;
import com.welmeren.common.di.module.RepositoriesModule_ProvideEntitlementRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideMoovDigitalRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidePurchaseRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideSearchRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideSeriesRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideShowRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideStartUpRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideStreamRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideYouboraRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesAdsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesAuthRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesCompetitionsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesDownloadsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesHeartBeatRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesLiveEventsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesMmAuthRepoFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesResumePlayRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesSaaSquatchRepoFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesSectionsRepositoryFactory;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.DownloadTracker_MembersInjector;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Each AppComponent method either reads a provider field or calls a module factory directly. The
 * provider fields stay null until initialize runs inside the constructor, so no accessor can be
 * used before construction ends. Cached objects belong to one component instance: a second
 * component built from the Builder holds its own separate set.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of the graph. Because it is wrapped in DoubleCheck, the first get() asks AppModule for
   * the Context once. Every later get() returns that same Context, including the calls inside
   * versionName(), deviceId(), resources() and audioManager().
   */
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<StartUpFileDataSource> providesStartUpFileDataSourceProvider;

  /**
   * One SharedPrefDataSource, built from the cached SharedPreferences and StartUpFileDataSource,
   * is shared by the account, resource, client-config, analytics, watchlist and rentals factories,
   * by both parameter interceptors, and by many accessors, so all of them see the same instance.
   */
  private Provider<SharedPrefDataSource> provideSharedPreferencesDataSourceProvider;

  private Provider<Options> provideYouboraOptionsProvider;

  private Provider<AccountDataSource> provideAccountDataSourceProvider;

  private Provider<SystemServiceProvider> provideSystemServiceProvider;

  private Provider<ClientBuildDataSource> provideClientBuildDataSourceProvider;

  /**
   * The single logging interceptor goes into both OkHttp clients and into the Youbora Retrofit.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ResourceProvider> provideResourceProvider;

  /**
   * The Youbora Retrofit factory is given the logging interceptor, Gson and ResourceProvider but
   * neither OkHttp client, so the parameter, Stetho and Chuck interceptors are not passed to it.
   */
  private Provider<Retrofit> provideYouboraRetrofitProvider;

  private Provider<YouboraDataSource> providesYouboraDataSourceProvider;

  private Provider<ClientConfigDataSource> provideClientConfigDataSourceProvider;

  private Provider<AdsRepository> providesAdsRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks AppModule for Resources again. The
   * redirect-flag provider below reads through this one.
   */
  private Provider<Resources> providesResourcesProvider;

  /**
   * Unscoped Boolean derived from Resources on every get(). The ExoPlayerManager and
   * DownloadTracker factories receive this provider itself, not a fixed Boolean value.
   */
  private Provider<Boolean> provideAllowCrossProtocolRedirectsProvider;

  private Provider<ExoPlayerManager> provideExoPlayerManagerProvider;

  /**
   * Device type, version name and cookie are all unscoped, so each get() on the cookie provider
   * recomputes it from a fresh device type and a fresh version name.
   */
  private Provider<String> provideDeviceTypeProvider;

  private Provider<String> provideVersionNameProvider;

  private Provider<String> getCookieProvider;

  /**
   * The user agent is cached, unlike the cookie it travels with into both parameter interceptors.
   */
  private Provider<String> provideUserAgentProvider;

  /**
   * Built from the same four inputs as the V3 interceptor (prefs, cookie provider, Context, user
   * agent), but through a different module method. This one goes into the main client, the V3 one
   * only into the V3 client.
   */
  private Provider<Interceptor> provideRequireParamsInterceptorProvider;

  /**
   * Not cached: each get() calls the module method. The Chuck interceptor, by contrast, is a
   * single instance shared by both clients.
   */
  private Provider<StethoInterceptor> providesStethoInterceptorProvider;

  private Provider<ChuckInterceptor> provideChuckInterceptorProvider;

  /**
   * Main client, assembled from logging, require-params, Stetho and Chuck interceptors. Every
   * Retrofit and Retrofit.Builder in this component except the Youbora one is built from it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideAuthenticationRetrofitProvider;

  private Provider<AuthenticationDataSource> provideAuthenticationDataSourceProvider;

  private Provider<Interceptor> provideV3ParamsInterceptorProvider;

  /**
   * The V3 client is used only by the MmAuth Retrofit factory.
   */
  private Provider<OkHttpClient> provideOkHttpV3ClientProvider;

  /**
   * This is the only Retrofit factory given both clients. Both MmAuth data sources are built from
   * this one cached Retrofit.
   */
  private Provider<Retrofit> provideMmAuthRetrofitProvider;

  private Provider<MmAuthDataSource> provideMmAuthDataSourceProvider;

  private Provider<MmAuthV3DataSource> provideMmAuthV3DataSourceProvider;

  /**
   * Application and Context both come from AppModule but are separate providers. Only the
   * analytics manager and the external player manager are built from the Application.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Used only by showRepository(), so every ShowRepository shares this one FirebaseAnalytics
   * instance.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<Retrofit> provideMetadataRetrofitProvider;

  private Provider<APIDataSource> provideAPIDataSourceProvider;

  private Provider<WatchlistDataSource> providesWatchlistDataSourceProvider;

  private Provider<Retrofit> provideStreamRetrofitProvider;

  private Provider<StreamDataSource> provideStreamDataSourceProvider;

  private Provider<SectionsRepository> providesSectionsRepositoryProvider;

  private Provider<Retrofit> providePurchaseRetrofitProvider;

  private Provider<PurchaseDataSource> providePurchaseDataSourceProvider;

  private Provider<Retrofit> provideEntitlementRetrofitProvider;

  private Provider<EntitlementDataSource> provideEntitlementDataSourceProvider;

  /**
   * The database, its DownloadedVideoDao and the downloads data source form a chain of single
   * instances; each link is created on the first get() of the next.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<DownloadedVideoDao> provideDownloadedVideoDaoProvider;

  private Provider<DownloadsDataSource> provideDownloadsDataSourceProvider;

  /**
   * Competitions and heartbeat receive a cached Retrofit.Builder instead of a built Retrofit. The
   * competitions builder is made without ResourceProvider, which is passed to the competitions
   * repository instead; the heartbeat builder gets it directly.
   */
  private Provider<Retrofit.Builder> provideCompetitionsRetrofitBuilderProvider;

  private Provider<CompetitionsRepository> providesCompetitionsRepositoryProvider;

  private Provider<Retrofit> provideMoovDigitalRetrofitProvider;

  private Provider<MoovDigitalDataSource> provideMoovDigitalDataSourceProvider;

  private Provider<Retrofit.Builder> provideHeartBeatRetrofitBuilderProvider;

  private Provider<ExternalPlayerManager> provideExternalPlayerManagerProvider;

  /**
   * Comes from DataSourcesModule, not RepositoriesModule, and combines the purchase data source
   * with SharedPrefDataSource.
   */
  private Provider<RentalsRepository> providesRentalsRepositoryProvider;

  /**
   * Created by an AppModule factory from Context, ExoPlayerManager and the redirect-flag provider.
   * injectDownloadTracker is not applied to this instance here, so its downloads repository is set
   * only when inject(DownloadTracker) is called on it.
   */
  private Provider<DownloadTracker> provideDownloadTrackerProvider;

  /**
   * Kept for accessors that call module methods on demand. APIModule has no field because
   * everything it produces is reached only through the providers built in initialize.
   */
  private final AppModule appModule;

  private final RepositoriesModule repositoriesModule;

  private final InteractorModule interactorModule;

  private final DataSourcesModule dataSourcesModule;

  /**
   * The module fields are assigned before initialize runs. initialize works from the parameters,
   * while the accessors later read the fields.
   */
  private DaggerAppComponent(AppModule appModule, DataSourcesModule dataSourcesModule, APIModule apiModule,
      RepositoriesModule repositoriesModule, InteractorModule interactorModule) {
    this.appModule = appModule;
    this.repositoriesModule = repositoriesModule;
    this.interactorModule = interactorModule;
    this.dataSourcesModule = dataSourcesModule;
    initialize(appModule, dataSourcesModule, apiModule, repositoriesModule, interactorModule);
  }

  /**
   * setAppModule must be called on the returned Builder before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Recomputed on each call from the cached Context. Its only use is as the last argument to
   * YouboraRepository.
   */
  private String versionName() {
    return AppModule_GetVersionNameFactory.getVersionName(appModule, provideContextProvider.get());
  }

  /**
   * Builds a new MmAuthRepo on every call from AppModule's login configuration, both MmAuth data
   * sources and SharedPrefDataSource. Only authRepository() calls it, so each AuthRepository gets
   * its own MmAuthRepo over shared data sources.
   */
  private MmAuthRepo mmAuthRepo() {
    return RepositoriesModule_ProvidesMmAuthRepoFactory.providesMmAuthRepo(repositoriesModule,
        AppModule_ProvideLoginConfigurationFactory.provideLoginConfiguration(appModule),
        provideMmAuthDataSourceProvider.get(),
        provideMmAuthV3DataSourceProvider.get(),
        provideSharedPreferencesDataSourceProvider.get());
  }

  /**
   * Recomputed from the cached Context on every call. Only authRepository() uses it.
   */
  private String deviceId() {
    return AppModule_ProvideDeviceIdFactory.provideDeviceId(appModule, provideContextProvider.get());
  }

  /**
   * Fresh Resources on every call. Only featureFlagDataSource() uses it.
   */
  private Resources resources() {
    return AppModule_ProvidesResourcesFactory.providesResources(appModule, provideContextProvider.get());
  }

  private void initialize(AppModule appModule, DataSourcesModule dataSourcesModule, APIModule apiModule,
      RepositoriesModule repositoriesModule, InteractorModule interactorModule) {
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule));
    this.providesSharedPreferencesProvider = DoubleCheck.provider(DataSourcesModule_ProvidesSharedPreferencesFactory.create(dataSourcesModule, provideContextProvider));
    this.providesStartUpFileDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesStartUpFileDataSourceFactory.create(dataSourcesModule, providesSharedPreferencesProvider));
    this.provideSharedPreferencesDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideSharedPreferencesDataSourceFactory.create(dataSourcesModule, providesSharedPreferencesProvider, providesStartUpFileDataSourceProvider));
    this.provideYouboraOptionsProvider = DoubleCheck.provider(AppModule_ProvideYouboraOptionsFactory.create(appModule, provideContextProvider));
    this.provideAccountDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAccountDataSourceFactory.create(dataSourcesModule, provideSharedPreferencesDataSourceProvider));
    this.provideSystemServiceProvider = DoubleCheck.provider(AppModule_ProvideSystemServiceProviderFactory.create(appModule, provideContextProvider));
    this.provideClientBuildDataSourceProvider = DoubleCheck.provider(AppModule_ProvideClientBuildDataSourceFactory.create(appModule, provideContextProvider));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(APIModule_ProvideHttpLoggingInterceptorFactory.create(apiModule));
    // The Gson factory takes no module instance.
    this.provideGsonProvider = DoubleCheck.provider(APIModule_ProvideGsonFactory.create());
    this.provideResourceProvider = DoubleCheck.provider(AppModule_ProvideResourceProviderFactory.create(appModule, provideContextProvider, provideSharedPreferencesDataSourceProvider));
    this.provideYouboraRetrofitProvider = DoubleCheck.provider(APIModule_ProvideYouboraRetrofitFactory.create(apiModule, provideHttpLoggingInterceptorProvider, provideGsonProvider, provideResourceProvider));
    this.providesYouboraDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesYouboraDataSourceFactory.create(dataSourcesModule, provideYouboraRetrofitProvider));
    this.provideClientConfigDataSourceProvider = DoubleCheck.provider(AppModule_ProvideClientConfigDataSourceFactory.create(appModule, provideResourceProvider, provideSharedPreferencesDataSourceProvider));
    this.providesAdsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesAdsRepositoryFactory.create(repositoriesModule, provideContextProvider));
    // Left unscoped, matching its field, so the redirect flag below is re-derived from fresh
    // Resources on every get().
    this.providesResourcesProvider = AppModule_ProvidesResourcesFactory.create(appModule, provideContextProvider);
    this.provideAllowCrossProtocolRedirectsProvider = AppModule_ProvideAllowCrossProtocolRedirectsFactory.create(appModule, providesResourcesProvider);
    this.provideExoPlayerManagerProvider = DoubleCheck.provider(AppModule_ProvideExoPlayerManagerFactory.create(appModule, provideContextProvider, provideAllowCrossProtocolRedirectsProvider));
    this.provideDeviceTypeProvider = AppModule_GetDeviceTypeFactory.create(appModule);
    this.provideVersionNameProvider = AppModule_GetVersionNameFactory.create(appModule, provideContextProvider);
    // Takes the two unscoped string providers rather than their values, and is itself unscoped.
    this.getCookieProvider = APIModule_GetCookieFactory.create(apiModule, provideDeviceTypeProvider, provideVersionNameProvider);
    this.provideUserAgentProvider = DoubleCheck.provider(APIModule_ProvideUserAgentFactory.create(apiModule, provideContextProvider));
    this.provideRequireParamsInterceptorProvider = DoubleCheck.provider(APIModule_ProvideRequireParamsInterceptorFactory.create(apiModule, provideSharedPreferencesDataSourceProvider, getCookieProvider, provideContextProvider, provideUserAgentProvider));
    this.providesStethoInterceptorProvider = APIModule_ProvidesStethoInterceptorFactory.create(apiModule);
    this.provideChuckInterceptorProvider = DoubleCheck.provider(APIModule_ProvideChuckInterceptorFactory.create(apiModule, provideContextProvider));
    // Both clients share the logging and Chuck singletons, but each client's factory receives the
    // unscoped Stetho provider.
    this.provideOkHttpClientProvider = DoubleCheck.provider(APIModule_ProvideOkHttpClientFactory.create(apiModule, provideHttpLoggingInterceptorProvider, provideRequireParamsInterceptorProvider, providesStethoInterceptorProvider, provideChuckInterceptorProvider));
    this.provideAuthenticationRetrofitProvider = DoubleCheck.provider(APIModule_ProvideAuthenticationRetrofitFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider, provideResourceProvider));
    this.provideAuthenticationDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAuthenticationDataSourceFactory.create(dataSourcesModule, provideAuthenticationRetrofitProvider));
    this.provideV3ParamsInterceptorProvider = DoubleCheck.provider(APIModule_ProvideV3ParamsInterceptorFactory.create(apiModule, provideSharedPreferencesDataSourceProvider, getCookieProvider, provideContextProvider, provideUserAgentProvider));
    this.provideOkHttpV3ClientProvider = DoubleCheck.provider(APIModule_ProvideOkHttpV3ClientFactory.create(apiModule, provideHttpLoggingInterceptorProvider, provideV3ParamsInterceptorProvider, providesStethoInterceptorProvider, provideChuckInterceptorProvider));
    // Must follow both client lines, since it receives both clients.
    this.provideMmAuthRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMmAuthRetrofitFactory.create(apiModule, provideOkHttpClientProvider, provideOkHttpV3ClientProvider, provideGsonProvider, provideResourceProvider));
    this.provideMmAuthDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMmAuthDataSourceFactory.create(dataSourcesModule, provideMmAuthRetrofitProvider));
    // Shares the MmAuth Retrofit with the data source on the previous line.
    this.provideMmAuthV3DataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMmAuthV3DataSourceFactory.create(dataSourcesModule, provideMmAuthRetrofitProvider));
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModule));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModule, provideContextProvider));
    // Built from the Application, not the Context, plus SharedPrefDataSource.
    this.providesAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsManagerFactory.create(appModule, provideApplicationProvider, provideSharedPreferencesDataSourceProvider));
    this.provideMetadataRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMetadataRetrofitFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider, provideResourceProvider));
    this.provideAPIDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAPIDataSourceFactory.create(dataSourcesModule, provideMetadataRetrofitProvider));
    this.providesWatchlistDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesWatchlistDataSourceFactory.create(dataSourcesModule, provideAPIDataSourceProvider, provideSharedPreferencesDataSourceProvider, provideResourceProvider));
    this.provideStreamRetrofitProvider = DoubleCheck.provider(APIModule_ProvideStreamRetrofitFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider, provideResourceProvider));
    this.provideStreamDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideStreamDataSourceFactory.create(dataSourcesModule, provideStreamRetrofitProvider));
    // Sections is cached, whereas search, show, series, resume-play and live-events repositories
    // are built per call in their accessors.
    this.providesSectionsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesSectionsRepositoryFactory.create(repositoriesModule, provideAPIDataSourceProvider, provideResourceProvider));
    this.providePurchaseRetrofitProvider = DoubleCheck.provider(APIModule_ProvidePurchaseRetrofitFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider, provideResourceProvider));
    this.providePurchaseDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidePurchaseDataSourceFactory.create(dataSourcesModule, providePurchaseRetrofitProvider));
    this.provideEntitlementRetrofitProvider = DoubleCheck.provider(APIModule_ProvideEntitlementRetrofitFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider, provideResourceProvider));
    this.provideEntitlementDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideEntitlementDataSourceFactory.create(dataSourcesModule, provideEntitlementRetrofitProvider));
    this.provideAppDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppDatabaseFactory.create(appModule, provideContextProvider));
    // The DAO is taken from the single cached AppDatabase, so every consumer of the downloads data
    // source works through one database instance.
    this.provideDownloadedVideoDaoProvider = DoubleCheck.provider(AppModule_ProvideDownloadedVideoDaoFactory.create(appModule, provideAppDatabaseProvider));
    this.provideDownloadsDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideDownloadsDataSourceFactory.create(dataSourcesModule, provideDownloadedVideoDaoProvider));
    this.provideCompetitionsRetrofitBuilderProvider = DoubleCheck.provider(APIModule_ProvideCompetitionsRetrofitBuilderFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider));
    this.providesCompetitionsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesCompetitionsRepositoryFactory.create(repositoriesModule, provideCompetitionsRetrofitBuilderProvider, provideResourceProvider));
    this.provideMoovDigitalRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMoovDigitalRetrofitFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider, provideResourceProvider));
    this.provideMoovDigitalDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMoovDigitalDataSourceFactory.create(dataSourcesModule, provideMoovDigitalRetrofitProvider));
    this.provideHeartBeatRetrofitBuilderProvider = DoubleCheck.provider(APIModule_ProvideHeartBeatRetrofitBuilderFactory.create(apiModule, provideOkHttpClientProvider, provideGsonProvider, provideResourceProvider));
    this.provideExternalPlayerManagerProvider = DoubleCheck.provider(AppModule_ProvideExternalPlayerManagerFactory.create(appModule, provideApplicationProvider));
    this.providesRentalsRepositoryProvider = DoubleCheck.provider(DataSourcesModule_ProvidesRentalsRepositoryFactory.create(dataSourcesModule, providePurchaseDataSourceProvider, provideSharedPreferencesDataSourceProvider));
    this.provideDownloadTrackerProvider = DoubleCheck.provider(AppModule_ProvideDownloadTrackerFactory.create(appModule, provideContextProvider, provideExoPlayerManagerProvider, provideAllowCrossProtocolRedirectsProvider));
  }

  @Override
  public void inject(SSApplication app) {
    // Member injection only; the application instance is filled in place.
    injectApplication(app);
  }

  @Override
  public void inject(DownloadTracker downloadTracker) {
    injectDownloadTracker(downloadTracker);
  }

  @Override
  public YouboraRepository youboraRepository() {
    // Not cached. Every call gathers eight cached objects plus a fresh versionName() and builds a
    // new YouboraRepository. streamRepository() calls this method, so each StreamRepository
    // receives its own YouboraRepository.
    return RepositoriesModule_ProvideYouboraRepositoryFactory.proxyProvideYouboraRepository(repositoriesModule, provideYouboraOptionsProvider.get(), provideAccountDataSourceProvider.get(), provideSystemServiceProvider.get(), provideClientBuildDataSourceProvider.get(), providesYouboraDataSourceProvider.get(), provideResourceProvider.get(), provideSharedPreferencesDataSourceProvider.get(), provideClientConfigDataSourceProvider.get(), versionName());
  }

  @Override
  public AdsRepository adsRepository() {
    return providesAdsRepositoryProvider.get();
  }

  @Override
  public ExoPlayerManager exoPlayerManager() {
    return provideExoPlayerManagerProvider.get();
  }

  @Override
  public AuthRepository authRepository() {
    // Each call returns a new AuthRepository with a new MmAuthRepo and a recomputed device id; the
    // other arguments are singletons. The first call also forces the lazy chains behind them. For
    // example, DownloadTracker creation triggers ExoPlayerManager, and rentals triggers the
    // purchase Retrofit and data source.
    return RepositoriesModule_ProvidesAuthRepositoryFactory.proxyProvidesAuthRepository(repositoriesModule, provideAuthenticationDataSourceProvider.get(), mmAuthRepo(), provideSharedPreferencesDataSourceProvider.get(), provideAccountDataSourceProvider.get(), provideResourceProvider.get(), deviceId(), providesWatchlistDataSourceProvider.get(), providesRentalsRepositoryProvider.get(), provideDownloadTrackerProvider.get());
  }

  @Override
  public StartUpRepository startUpRepository() {
    // The startup URL is asked of AppModule on every call and passed straight to the repository.
    return RepositoriesModule_ProvideStartUpRepositoryFactory.provideStartUpRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideSharedPreferencesDataSourceProvider.get(), provideAccountDataSourceProvider.get(), AppModule_GetStartupUrlFactory.getStartupUrl(appModule));
  }

  @Override
  public SectionsRepository sectionsRepository() {
    // Returns the cached repository, the same one getSectionsInteractor() uses.
    return providesSectionsRepositoryProvider.get();
  }

  @Override
  public SearchRepository searchRepository() {
    // A new SearchRepository per call, over the single APIDataSource.
    return RepositoriesModule_ProvideSearchRepositoryFactory.provideSearchRepository(repositoriesModule, provideAPIDataSourceProvider.get());
  }

  @Override
  public ShowRepository showRepository() {
    // A new ShowRepository per call; getShowInteractor() also goes through here.
    return RepositoriesModule_ProvideShowRepositoryFactory.provideShowRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideSharedPreferencesDataSourceProvider.get(), provideFirebaseAnalyticsProvider.get(), provideResourceProvider.get());
  }

  @Override
  public SeriesRepository seriesRepository() {
    // A new SeriesRepository per call, over the shared APIDataSource and ResourceProvider.
    return RepositoriesModule_ProvideSeriesRepositoryFactory.provideSeriesRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideResourceProvider.get());
  }

  @Override
  public StreamRepository streamRepository() {
    // A new StreamRepository per call, each with a fresh YouboraRepository and the shared
    // analytics manager.
    return RepositoriesModule_ProvideStreamRepositoryFactory.provideStreamRepository(repositoriesModule, provideStreamDataSourceProvider.get(), provideResourceProvider.get(), provideAccountDataSourceProvider.get(), youboraRepository(), providesAnalyticsManagerProvider.get());
  }

  @Override
  public PurchaseRepository purchaseRepository() {
    // A new PurchaseRepository per call, wrapping the one cached purchase data source.
    return RepositoriesModule_ProvidePurchaseRepositoryFactory.providePurchaseRepository(repositoriesModule, providePurchaseDataSourceProvider.get(), provideResourceProvider.get());
  }

  @Override
  public EntitlementRepository entitlementRepository() {
    // A new EntitlementRepository per call, over the single entitlement data source.
    return RepositoriesModule_ProvideEntitlementRepositoryFactory.provideEntitlementRepository(repositoriesModule, provideEntitlementDataSourceProvider.get());
  }

  @Override
  public DownloadsRepository downloadsRepository() {
    // A new DownloadsRepository per call, backed by the single DAO-based data source.
    // injectDownloadTracker also uses this method.
    return RepositoriesModule_ProvidesDownloadsRepositoryFactory.providesDownloadsRepository(repositoriesModule, provideDownloadsDataSourceProvider.get());
  }

  @Override
  public ResumePlayRepository resumePlayRepository() {
    // A new ResumePlayRepository per call, built from the metadata-backed APIDataSource and the
    // cached Context.
    return RepositoriesModule_ProvidesResumePlayRepositoryFactory.providesResumePlayRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideContextProvider.get());
  }

  @Override
  public LiveEventsRepository liveEventsRepository() {
    // A new LiveEventsRepository per call, over the shared APIDataSource.
    return RepositoriesModule_ProvidesLiveEventsRepositoryFactory.providesLiveEventsRepository(repositoriesModule, provideAPIDataSourceProvider.get());
  }

  @Override
  public AudioManager audioManager() {
    // Asks AppModule for an AudioManager on every call, using the cached Context.
    return AppModule_ProvideAudioManagerFactory.provideAudioManager(appModule, provideContextProvider.get());
  }

  @Override
  public LoginType loginType() {
    // Read from AppModule on every call; no Context is involved.
    return AppModule_ProvideLoginTypeFactory.provideLoginType(appModule);
  }

  @Override
  public ResourceProvider resourceProvider() {
    return provideResourceProvider.get();
  }

  @Override
  public SystemServiceProvider systemServiceProvider() {
    return provideSystemServiceProvider.get();
  }

  @Override
  public AccountDataSource accountDataSource() {
    return provideAccountDataSourceProvider.get();
  }

  @Override
  public SharedPrefDataSource sharedPrefDataSource() {
    return provideSharedPreferencesDataSourceProvider.get();
  }

  @Override
  public DownloadTracker downloadTracker() {
    // Returns the cached tracker; see the note on its field about member injection.
    return provideDownloadTrackerProvider.get();
  }

  @Override
  public DownloadsMapper downloadsMapper() {
    // A new DownloadsMapper per call, built over the shared ResourceProvider.
    return AppModule_ProvideDownloadsMapperFactory.provideDownloadsMapper(appModule, provideResourceProvider.get());
  }

  @Override
  public GetSectionsInteractor getSectionsInteractor() {
    // Mixes the cached sections and competitions repositories with a FeatureFlagDataSource rebuilt
    // from fresh Resources on this call.
    return InteractorModule_ProvidesGetSectionsInteractorFactory.providesGetSectionsInteractor(interactorModule, providesSectionsRepositoryProvider.get(), providesCompetitionsRepositoryProvider.get(), featureFlagDataSource(), provideSharedPreferencesDataSourceProvider.get());
  }

  @Override
  public GetShowInteractor getShowInteractor() {
    // Each interactor wraps its own newly built ShowRepository.
    return InteractorModule_ProvidesGetShowInteractorFactory.providesGetShowInteractor(interactorModule, showRepository());
  }

  @Override
  public IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor() {
    // Built per call around the cached AccountDataSource.
    return InteractorModule_ProvidesIsUserAllowedToWatchInteractorFactory.providesIsUserAllowedToWatchInteractor(interactorModule, provideAccountDataSourceProvider.get());
  }

  @Override
  public ObserveUserIdInteractor observeUserId() {
    return InteractorModule_ProvidesObserveUseIdInteractorFactory.providesObserveUseIdInteractor(interactorModule, provideSharedPreferencesDataSourceProvider.get());
  }

  @Override
  public FeatureFlagDataSource featureFlagDataSource() {
    // Rebuilt on every call from fresh Resources. SSApplication and getSectionsInteractor() each
    // receive their own instance.
    return DataSourcesModule_ProvidesFeatureFlagDataSourceFactory.providesFeatureFlagDataSource(dataSourcesModule, resources());
  }

  @Override
  public MoovDigitalRepository moovDigitalRepository() {
    // A new repository per call, over the single MoovDigital data source.
    return RepositoriesModule_ProvideMoovDigitalRepositoryFactory.provideMoovDigitalRepository(repositoriesModule, provideMoovDigitalDataSourceProvider.get());
  }

  @Override
  public AnalyticsManager analyticsManager() {
    return providesAnalyticsManagerProvider.get();
  }

  @Override
  public WatchlistDataSource watchlistDataSource() {
    return providesWatchlistDataSourceProvider.get();
  }

  @Override
  public HeartBeatRepository heartBeatRepository() {
    // A new HeartBeatRepository per call, but every one receives the same cached Retrofit.Builder.
    return RepositoriesModule_ProvidesHeartBeatRepositoryFactory.providesHeartBeatRepository(repositoriesModule, provideHeartBeatRetrofitBuilderProvider.get(), provideSharedPreferencesDataSourceProvider.get(), provideResourceProvider.get());
  }

  @Override
  public ExternalPlayerManager externalPlayerManager() {
    return provideExternalPlayerManagerProvider.get();
  }

  @Override
  public ClientConfigDataSource clientConfigDataSource() {
    return provideClientConfigDataSourceProvider.get();
  }

  @Override
  public ClientBuildDataSource clientBuildDataSource() {
    return provideClientBuildDataSourceProvider.get();
  }

  @Override
  public SaaSquatchRepo saaSquatchRepo() {
    // Shares the cached MmAuthV3 data source with the MmAuthRepo that authRepository() builds.
    return RepositoriesModule_ProvidesSaaSquatchRepoFactory.providesSaaSquatchRepo(repositoriesModule, provideMmAuthV3DataSourceProvider.get(), provideSharedPreferencesDataSourceProvider.get());
  }

  @Override
  public CompetitionsRepository competitionsRepository() {
    return providesCompetitionsRepositoryProvider.get();
  }

  @Override
  public RentalsRepository rentalsRepository() {
    return providesRentalsRepositoryProvider.get();
  }

  /**
   * Sets three members in this order: a fresh FeatureFlagDataSource, a new AuthRepository, then
   * the cached SharedPrefDataSource. Building the AuthRepository is what first creates the
   * DownloadTracker, ExoPlayerManager and rentals chains if nothing has requested them yet.
   */
  private SSApplication injectApplication(SSApplication instance) {
    SSApplication_MembersInjector.injectFeatureFlagDataSource(instance, featureFlagDataSource());
    SSApplication_MembersInjector.injectAuthRepository(instance, authRepository());
    SSApplication_MembersInjector.injectSharedPrefDataSource(instance, provideSharedPreferencesDataSourceProvider.get());
    return instance;
  }

  /**
   * Gives the tracker a newly built DownloadsRepository each time it is injected.
   */
  private DownloadTracker injectDownloadTracker(DownloadTracker instance) {
    DownloadTracker_MembersInjector.injectDownloadsRepository(instance, downloadsRepository());
    return instance;
  }

  /**
   * Only AppModule has a setter. The other module fields can be filled only by build, so they
   * always hold module instances that build created.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataSourcesModule dataSourcesModule;

    private APIModule apiModule;

    private RepositoriesModule repositoriesModule;

    private InteractorModule interactorModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null argument, so a null module is rejected
     * here rather than at build.
     */
    public Builder setAppModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * checkBuilderRequirement throws if setAppModule was never called. Calling build twice on one
     * Builder reuses the modules created by the first call, because those fields are no longer
     * null. It still returns a new component with its own cached objects.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (dataSourcesModule == null) {
        this.dataSourcesModule = new DataSourcesModule();
      }
      if (apiModule == null) {
        this.apiModule = new APIModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      return new DaggerAppComponent(appModule, dataSourcesModule, apiModule, repositoriesModule, interactorModule);
    }
  }
}
