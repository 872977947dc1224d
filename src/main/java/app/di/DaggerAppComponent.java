package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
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
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.DownloadTracker_MembersInjector;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.prefs.MmAuthManager;
import app.prefs.StartUpFileStore;

import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.CacheRepository;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;
import app.rentals2.SeriesRepository;
import app.rentals2.SessionRepository;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

import app.storage.Storage;

import app.theme.ThemeProvider;

import app.token.AuthToken;

import core.AnalyticsTracker;
import core.AppComponent;

import dagger.internal.DoubleCheck;

import app.delivery.AnalyticsHelper;
import app.delivery.UriBuilder;
import app.playback.StreamMediaSourceFactory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

import playback.PlayerController;

import login.AuthProvider;
import login.AuthProviderType;

import network.UserAgentProvider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import tv.accedo.ott.flow.demand.africa.R;

import uc.b_2;

import vd.a_2;

/**
 * The application graph. Everything it hands out is built once per component, on first use, and
 * shared by every screen afterwards; SSApplication builds one component per process.
 */
public final class DaggerAppComponent implements AppComponent {
    private final AppModule appModule;
    private final NetworkModule networkModule;
    private final HttpModule httpModule;
    private final DataModule dataModule;

    private a_2<Application> applicationProvider;
    private a_2<Context> contextProvider;
    private a_2<Resources> resourcesProvider;
    private a_2<SharedPreferences> sharedPreferencesProvider;
    private a_2<StartUpFileStore> startUpFileStoreProvider;
    private a_2<AppPreferences> appPreferencesProvider;
    private a_2<SharedPrefDataSource> sharedPrefDataSourceProvider;
    private a_2<ResourceProvider> resourceProvider;
    private a_2<FeatureFlags> featureFlagsProvider;
    private a_2<AccountDataSource> accountDataSourceProvider;
    private a_2<ClientConfigDataSource> clientConfigDataSourceProvider;
    private a_2<AnalyticsManager> analyticsManagerProvider;
    private a_2<Storage> storageProvider;
    private a_2<ThemeProvider> themeProvider;
    private a_2<HttpLoggingInterceptor> loggingInterceptorProvider;
    private a_2<Cache> cacheProvider;
    private a_2<AuthToken> authTokenProvider;
    private a_2<String> userAgentProvider;
    private a_2<String> cookieProvider;
    private a_2<Interceptor> authInterceptorProvider;
    private a_2<Interceptor> headerInterceptorProvider;
    private a_2<OkHttpClient> httpClientProvider;
    private a_2<OkHttpClient> secondaryHttpClientProvider;
    private a_2<Gson> gsonProvider;
    private a_2<Retrofit> retrofitProvider;
    private a_2<Retrofit> secondaryRetrofitProvider;
    private a_2<Retrofit> purchaseRetrofitProvider;
    private a_2<Retrofit> entitlementRetrofitProvider;
    private a_2<Retrofit> authRetrofitProvider;
    private a_2<Retrofit> mmAuthRetrofitProvider;
    private a_2<Retrofit> youboraRetrofitProvider;
    private a_2<APIDataSource> apiDataSourceProvider;
    private a_2<StreamDataSource> streamDataSourceProvider;
    private a_2<PurchaseDataSource> purchaseDataSourceProvider;
    private a_2<EntitlementDataSource> entitlementDataSourceProvider;
    private a_2<ExternalProductDataSource> externalProductDataSourceProvider;
    private a_2<AuthenticationDataSource> authenticationDataSourceProvider;
    private a_2<MmAuthDataSource> mmAuthDataSourceProvider;
    private a_2<MmAuthV3DataSource> mmAuthV3DataSourceProvider;
    private a_2<YouboraDataSource> youboraDataSourceProvider;
    private a_2<FirebaseAnalytics> firebaseAnalyticsProvider;
    private a_2<ApiClient> apiClientProvider;
    private a_2<AuthClient> authClientProvider;
    private a_2<SettingsRepository> settingsRepositoryProvider;
    private a_2<SeriesRepository> seriesRepositoryProvider;
    private a_2<ProfileRepository> profileRepositoryProvider;
    private a_2<PreferencesRepository> preferencesRepositoryProvider;
    private a_2<AnalyticsSource> analyticsSourceProvider;
    private a_2<StreamRepository> streamRepositoryProvider;
    private a_2<ReceiptRepository> receiptRepositoryProvider;
    private a_2<RentalsViewModel> rentalsViewModelProvider;
    private a_2<MmAuthManager> mmAuthManagerProvider;
    private a_2<AuthRepository> authRepositoryProvider;
    private a_2<CacheRepository> cacheRepositoryProvider;
    private a_2<UserRepository> userRepositoryProvider;
    private a_2<ExternalPlayerManager> externalPlayerManagerProvider;
    private a_2<SystemServiceProvider> systemServiceProvider;
    private a_2<SessionRepository> sessionRepositoryProvider;
    private a_2<PlayerController> playerControllerProvider;
    private a_2<MmAuthRepo> mmAuthRepoProvider;
    private a_2<WatchlistDataSource> watchlistDataSourceProvider;
    private a_2<RentalsRepository> rentalsRepositoryProvider;
    private a_2<DownloadsRepository> downloadsRepositoryProvider;
    private a_2<DownloadTracker> downloadTrackerProvider;
    private a_2<SectionsRepository> sectionsRepositoryProvider;
    private a_2<CompetitionsRepository> competitionsRepositoryProvider;
    private a_2<MoovDigitalDataSource> moovDigitalDataSourceProvider;
    private a_2<ClientBuildDataSource> clientBuildDataSourceProvider;

    private DaggerAppComponent(AppModule appModule, NetworkModule networkModule, HttpModule httpModule, DataModule dataModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.httpModule = httpModule;
        this.dataModule = dataModule;
        initialize();
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A provider that builds its value on the first get() and returns that value afterwards. */
    private static <T> a_2<T> single(a_2<T> factory) {
        javax.inject.Provider<T> cached = DoubleCheck.provider(factory);
        return cached::get;
    }

    private void initialize() {
        applicationProvider = single(() -> b_2.d(appModule.provideApplication()));
        contextProvider = single(() -> b_2.d(appModule.provideContext()));
        resourcesProvider = single(ResourcesProvider.create(appModule, contextProvider));
        sharedPreferencesProvider = single(() -> b_2.d(networkModule.provideSharedPreferences(contextProvider.get())));
        startUpFileStoreProvider = single(() -> b_2.d(networkModule.createPreferencesStore(sharedPreferencesProvider.get())));
        appPreferencesProvider = single(() -> b_2.d(networkModule.createSettingsStore(sharedPreferencesProvider.get(), startUpFileStoreProvider.get())));
        sharedPrefDataSourceProvider = single(() -> b_2.d(appModule.createSharedPrefDataSource(sharedPreferencesProvider.get())));
        resourceProvider = single(() -> b_2.d(appModule.createResourceProvider(contextProvider.get(), sharedPrefDataSourceProvider.get())));
        featureFlagsProvider = single(() -> b_2.d(networkModule.createResourcesHelper(resourcesProvider.get())));
        accountDataSourceProvider = single(() -> b_2.d(networkModule.createSessionStore(appPreferencesProvider.get(), resourceProvider.get())));
        clientConfigDataSourceProvider = single(() -> b_2.d(appModule.createClientConfigDataSource(resourceProvider.get(), sharedPrefDataSourceProvider.get())));
        analyticsManagerProvider = single(ApplicationConfigProvider.create(appModule, applicationProvider, sharedPrefDataSourceProvider));
        externalPlayerManagerProvider = single(() -> b_2.d(appModule.createExternalPlayerManager(contextProvider.get())));
        systemServiceProvider = single(() -> b_2.d(appModule.createSystemServiceProvider(contextProvider.get())));
        storageProvider = single(() -> b_2.d(appModule.createStorage(contextProvider.get())));
        themeProvider = single(ConfigProvider.create(appModule, contextProvider, analyticsManagerProvider, appPreferencesProvider, accountDataSourceProvider, resourceProvider, storageProvider));

        loggingInterceptorProvider = single(() -> b_2.d(httpModule.createLoggingInterceptor()));
        cacheProvider = single(() -> b_2.d(httpModule.createCache(contextProvider.get())));
        authTokenProvider = single(() -> b_2.d(httpModule.createAuthToken(appPreferencesProvider.get())));
        userAgentProvider = single(StringProvider.create(httpModule, contextProvider));
        cookieProvider = single(() -> b_2.d(httpModule.createCookie(contextProvider.get())));
        authInterceptorProvider = single(AuthInterceptorProvider.create(httpModule, appPreferencesProvider, cookieProvider, contextProvider, userAgentProvider));
        headerInterceptorProvider = single(HeaderInterceptorProvider.create(httpModule, appPreferencesProvider, cookieProvider, contextProvider, userAgentProvider));
        httpClientProvider = single(HttpClientProvider.create(httpModule, loggingInterceptorProvider, cacheProvider, authTokenProvider, authInterceptorProvider, appPreferencesProvider));
        secondaryHttpClientProvider = single(SecondaryHttpClientProvider.create(httpModule, loggingInterceptorProvider, cacheProvider, authTokenProvider, headerInterceptorProvider, appPreferencesProvider));
        gsonProvider = single(() -> b_2.d(httpModule.createGson()));
        retrofitProvider = single(RetrofitProvider.create(httpModule, httpClientProvider, gsonProvider, resourceProvider));
        secondaryRetrofitProvider = single(SecondaryRetrofitProvider.create(httpModule, secondaryHttpClientProvider, gsonProvider, resourceProvider));
        purchaseRetrofitProvider = single(() -> retrofit(R.string.base_purchase_url));
        entitlementRetrofitProvider = single(() -> retrofit(R.string.base_entitlement_url));
        authRetrofitProvider = single(() -> retrofit(R.string.base_auth_url));
        mmAuthRetrofitProvider = single(() -> retrofit(R.string.mm_auth_base_api_url));
        youboraRetrofitProvider = single(() -> retrofit(R.string.youbora_base_url));

        apiDataSourceProvider = single(ApiDataSourceProvider.create(networkModule, retrofitProvider));
        streamDataSourceProvider = single(() -> b_2.d(networkModule.createStreamDataSource(secondaryRetrofitProvider.get())));
        purchaseDataSourceProvider = single(() -> b_2.d(networkModule.createPurchaseDataSource(purchaseRetrofitProvider.get())));
        entitlementDataSourceProvider = single(() -> b_2.d(networkModule.createEntitlementDataSource(entitlementRetrofitProvider.get())));
        externalProductDataSourceProvider = single(() -> b_2.d(networkModule.createExternalProductDataSource(purchaseRetrofitProvider.get())));
        authenticationDataSourceProvider = single(() -> b_2.d(networkModule.createAuthenticationDataSource(authRetrofitProvider.get())));
        mmAuthDataSourceProvider = single(() -> b_2.d(networkModule.createMmAuthDataSource(mmAuthRetrofitProvider.get())));
        mmAuthV3DataSourceProvider = single(() -> b_2.d(networkModule.createMmAuthV3DataSource(mmAuthRetrofitProvider.get())));
        youboraDataSourceProvider = single(() -> b_2.d(networkModule.createYouboraDataSource(youboraRetrofitProvider.get())));
        firebaseAnalyticsProvider = single(() -> FirebaseAnalytics.getInstance(contextProvider.get()));

        apiClientProvider = single(() -> EntitlementRepositoryFactory.provideEntitlementRepository(dataModule, entitlementDataSourceProvider.get()));
        authClientProvider = single(() -> ExternalProductRepositoryFactory.provideExternalProductRepository(dataModule, externalProductDataSourceProvider.get()));
        settingsRepositoryProvider = single(() -> PurchaseRepositoryFactory.providePurchaseRepository(dataModule, purchaseDataSourceProvider.get(), resourceProvider.get(), featureFlagsProvider.get(), accountDataSourceProvider.get()));
        seriesRepositoryProvider = single(() -> ApiSessionFactory.provideApiSession(dataModule, apiDataSourceProvider.get(), resourceProvider.get()));
        profileRepositoryProvider = single(() -> AnalyticsRepositoryFactory.provideAnalyticsRepository(dataModule, apiDataSourceProvider.get(), appPreferencesProvider.get(), firebaseAnalyticsProvider.get(), resourceProvider.get()));
        preferencesRepositoryProvider = single(() -> b_2.d(dataModule.keyedApiRepository(apiDataSourceProvider.get(), appPreferencesProvider.get(), accountDataSourceProvider.get(), resourceProvider.get().getString(R.string.startup_url))));
        analyticsSourceProvider = single(() -> b_2.d(dataModule.youboraSession(contextProvider.get(), SettingsProvider.provideSettings(appModule, contextProvider.get()), youboraDataSourceProvider.get(), resourceProvider.get(), appPreferencesProvider.get(), clientConfigDataSourceProvider.get(), accountDataSourceProvider.get(), resourceProvider.get().getString(R.string.youbora_account_code))));
        streamRepositoryProvider = single(() -> b_2.d(dataModule.streamRepository(streamDataSourceProvider.get(), resourceProvider.get(), featureFlagsProvider.get(), accountDataSourceProvider.get(), analyticsSourceProvider.get(), analyticsManagerProvider.get(), appPreferencesProvider.get(), new UserAgentProvider(userAgentProvider))));
        receiptRepositoryProvider = single(() -> b_2.d(networkModule.createStreamSession(apiDataSourceProvider.get(), appPreferencesProvider.get(), resourceProvider.get(), analyticsManagerProvider.get())));
        rentalsViewModelProvider = single(() -> b_2.d(networkModule.createPurchaseSession(purchaseDataSourceProvider.get(), appPreferencesProvider.get(), featureFlagsProvider.get())));
        mmAuthManagerProvider = single(() -> b_2.d(dataModule.mmAuthManager(AuthProvider.LOGIN, mmAuthDataSourceProvider.get(), mmAuthV3DataSourceProvider.get(), appPreferencesProvider.get(), contextProvider.get())));
        // The com.welmeren.common screens' data sources and repositories, built once each as that
        // line's own modules build them.
        mmAuthRepoProvider = single(() -> new MmAuthRepo(LoginConfiguration.LOGIN, mmAuthDataSourceProvider.get(), mmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get()));
        watchlistDataSourceProvider = single(() -> new WatchlistDataSource(apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), resourceProvider.get().getString(R.string.client_auth_id)));
        rentalsRepositoryProvider = single(() -> new RentalsRepository(purchaseDataSourceProvider.get(), sharedPrefDataSourceProvider.get()));
        downloadsRepositoryProvider = single(() -> new DownloadsRepository(new DownloadsDataSource(contextProvider.get())));
        downloadTrackerProvider = single(() -> injectDownloadTracker(new DownloadTracker(contextProvider.get(), ThemeProvider.downloadManager(contextProvider.get()))));
        sectionsRepositoryProvider = single(() -> new SectionsRepository(apiDataSourceProvider.get(), resourceProvider.get()));
        competitionsRepositoryProvider = single(() -> new CompetitionsRepository(retrofitBuilder(), resourceProvider.get()));
        moovDigitalDataSourceProvider = single(() -> b_2.d(networkModule.createMoovDigitalDataSource(retrofit(R.string.moov_digital_base_api_url))));
        clientBuildDataSourceProvider = single(() -> new ClientBuildDataSource(contextProvider.get()));
        authRepositoryProvider = single(() -> b_2.d(dataModule.authenticationRepository(authenticationDataSourceProvider.get(), mmAuthManagerProvider.get(), appPreferencesProvider.get(), accountDataSourceProvider.get(), resourceProvider.get(), resourceProvider.get().getString(R.string.client_auth_id), receiptRepositoryProvider.get(), rentalsViewModelProvider.get(), themeProvider.get(), featureFlagsProvider.get(), preferencesRepositoryProvider.get(), mmAuthRepoProvider.get(), sharedPrefDataSourceProvider.get(), watchlistDataSourceProvider.get(), rentalsRepositoryProvider.get(), downloadTrackerProvider.get())));
        cacheRepositoryProvider = single(() -> b_2.d(dataModule.stringsRepository(apiDataSourceProvider.get(), contextProvider.get())));
        sessionRepositoryProvider = single(() -> b_2.d(dataModule.sessionRepository(retrofitBuilder(), resourceProvider.get(), appPreferencesProvider.get())));
        userRepositoryProvider = single(() -> b_2.d(dataModule.catalogRepository(apiDataSourceProvider.get(), resourceProvider.get())));
        // The player reads the stream of each item when it prepares it; the subject hands the
        // player to the media source factory once the controller has built it.
        playerControllerProvider = single(() -> {
            BehaviorSubject<Object> playerSource = BehaviorSubject.create();
            return new PlayerController(new StreamMediaSourceFactory(contextProvider.get(), streamRepositoryProvider.get(),
                    apiDataSourceProvider.get(), playerSource, new AnalyticsHelper(), new UriBuilder(),
                    analyticsManagerProvider.get(), appPreferencesProvider.get(), resourceProvider.get(),
                    analyticsSourceProvider.get(), userAgentProvider.get(),
                    BehaviorSubject.createDefault(new HashMap<String, String>()), false), playerSource);
        });
    }

    /** A Retrofit over the shared client and Gson, for a repository that sets its own address. */
    private Retrofit.Builder retrofitBuilder() {
        return retrofit(R.string.base_entitlement_url).newBuilder();
    }

    private Retrofit retrofit(int baseUrl) {
        return b_2.d(httpModule.retrofit(httpClientProvider.get(), gsonProvider.get(), resourceProvider.get().getString(baseUrl)));
    }

    @Override
    public ResourceProvider resourceProvider() {
        return resourceProvider.get();
    }

    @Override
    public FeatureFlags featureFlags() {
        return featureFlagsProvider.get();
    }

    @Override
    public AccountDataSource accountDataSource() {
        return accountDataSourceProvider.get();
    }

    @Override
    public AppPreferences appPreferences() {
        return appPreferencesProvider.get();
    }

    @Override
    public AnalyticsManager analyticsManager() {
        return analyticsManagerProvider.get();
    }

    @Override
    public AnalyticsSource analyticsSource() {
        return analyticsSourceProvider.get();
    }

    @Override
    public AuthRepository authRepository() {
        return authRepositoryProvider.get();
    }

    @Override
    public ThemeProvider themeProvider() {
        return themeProvider.get();
    }

    @Override
    public UserRepository userRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public CacheRepository cacheRepository() {
        return cacheRepositoryProvider.get();
    }

    @Override
    public PreferencesRepository preferencesRepository() {
        return preferencesRepositoryProvider.get();
    }

    @Override
    public StreamRepository streamRepository() {
        return streamRepositoryProvider.get();
    }

    @Override
    public ReceiptRepository receiptRepository() {
        return receiptRepositoryProvider.get();
    }

    @Override
    public AuthClient authClient() {
        return authClientProvider.get();
    }

    @Override
    public ProfileRepository profileRepository() {
        return profileRepositoryProvider.get();
    }

    @Override
    public ClientConfigDataSource clientConfigDataSource() {
        return clientConfigDataSourceProvider.get();
    }

    @Override
    public SettingsRepository settingsRepository() {
        return settingsRepositoryProvider.get();
    }

    @Override
    public ApiClient apiClient() {
        return apiClientProvider.get();
    }

    @Override
    public RentalsViewModel rentalsViewModel() {
        return rentalsViewModelProvider.get();
    }

    @Override
    public SeriesRepository seriesRepository() {
        return seriesRepositoryProvider.get();
    }

    @Override
    public ExternalPlayerManager externalPlayerManager() {
        return externalPlayerManagerProvider.get();
    }

    @Override
    public SessionRepository sessionRepository() {
        return sessionRepositoryProvider.get();
    }

    @Override
    public SystemServiceProvider systemServiceProvider() {
        return systemServiceProvider.get();
    }

    /** The application holds no injected fields of its own; the graph is reached through it. */
    @Override
    public void inject(SSApplication application) {
    }

    @Override
    public void inject(DownloadTracker downloadTracker) {
        injectDownloadTracker(downloadTracker);
    }

    private DownloadTracker injectDownloadTracker(DownloadTracker instance) {
        DownloadTracker_MembersInjector.injectDownloadsRepository(instance, downloadsRepository());
        return instance;
    }

    @Override
    public StartUpRepository startUpRepository() {
        return new StartUpRepository(apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), accountDataSourceProvider.get(), resourceProvider.get().getString(R.string.startup_url));
    }

    @Override
    public SectionsRepository sectionsRepository() {
        return sectionsRepositoryProvider.get();
    }

    @Override
    public SearchRepository searchRepository() {
        return new SearchRepository(apiDataSourceProvider.get());
    }

    @Override
    public ShowRepository showRepository() {
        return new ShowRepository(apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), firebaseAnalyticsProvider.get(), resourceProvider.get());
    }

    @Override
    public PurchaseRepository purchaseRepository() {
        return new PurchaseRepository(purchaseDataSourceProvider.get(), resourceProvider.get());
    }

    @Override
    public EntitlementRepository entitlementRepository() {
        return new EntitlementRepository(entitlementDataSourceProvider.get());
    }

    @Override
    public RentalsRepository rentalsRepository() {
        return rentalsRepositoryProvider.get();
    }

    @Override
    public ResumePlayRepository resumePlayRepository() {
        return new ResumePlayRepository(apiDataSourceProvider.get(), contextProvider.get().getResources().getString(R.string.resume_play_url));
    }

    @Override
    public LiveEventsRepository liveEventsRepository() {
        return new LiveEventsRepository(apiDataSourceProvider.get());
    }

    @Override
    public AudioManager audioManager() {
        return (AudioManager) contextProvider.get().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public LoginType loginType() {
        return LoginConfiguration.LOGIN.getLoginType();
    }

    @Override
    public SharedPrefDataSource sharedPrefDataSource() {
        return sharedPrefDataSourceProvider.get();
    }

    @Override
    public DownloadTracker downloadTracker() {
        return downloadTrackerProvider.get();
    }

    @Override
    public CompetitionsRepository competitionsRepository() {
        return competitionsRepositoryProvider.get();
    }

    @Override
    public GetSectionsInteractor getSectionsInteractor() {
        return new GetSectionsInteractor(sectionsRepositoryProvider.get(), competitionsRepositoryProvider.get(), featureFlagDataSource(), sharedPrefDataSourceProvider.get());
    }

    @Override
    public GetShowInteractor getShowInteractor() {
        return new GetShowInteractor(showRepository());
    }

    @Override
    public DownloadsRepository downloadsRepository() {
        return downloadsRepositoryProvider.get();
    }

    @Override
    public IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor() {
        return new IsUserAllowedToWatchInteractor(accountDataSourceProvider.get());
    }

    @Override
    public ObserveUserIdInteractor observeUserId() {
        return new ObserveUserIdInteractor(sharedPrefDataSourceProvider.get());
    }

    /** The one FeatureFlags object, under the name the com.welmeren.common screens read it by. */
    @Override
    public FeatureFlagDataSource featureFlagDataSource() {
        return featureFlagsProvider.get();
    }

    @Override
    public WatchlistDataSource watchlistDataSource() {
        return watchlistDataSourceProvider.get();
    }

    @Override
    public MoovDigitalRepository moovDigitalRepository() {
        return new MoovDigitalRepository(moovDigitalDataSourceProvider.get());
    }

    @Override
    public HeartBeatRepository heartBeatRepository() {
        return new HeartBeatRepository(retrofitBuilder(), sharedPrefDataSourceProvider.get(), resourceProvider.get());
    }

    @Override
    public ClientBuildDataSource clientBuildDataSource() {
        return clientBuildDataSourceProvider.get();
    }

    @Override
    public SaaSquatchRepo saaSquatchRepo() {
        return new SaaSquatchRepo(mmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get());
    }

    @Override
    public PlayerController playerController() {
        return playerControllerProvider.get();
    }

    @Override
    public AnalyticsTracker progressHandler() {
        return analyticsManagerProvider.get();
    }

    /** The sign-in provider this build is configured with. */
    @Override
    public AuthProviderType authProviderType() {
        return AuthProvider.LOGIN.getType();
    }

    /**
     * Only AppModule is required: it carries the application. The other modules have no state
     * and are created here when not set.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = b_2.b(appModule);
            return this;
        }

        public AppComponent build() {
            b_2.a(appModule, AppModule.class);
            return new DaggerAppComponent(appModule, new NetworkModule(), new HttpModule(), new DataModule());
        }
    }
}
