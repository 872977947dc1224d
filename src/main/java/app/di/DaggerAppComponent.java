/*
 * Wires the application's object graph by hand. The constructor stores four modules, and
 * initialize() assigns one lazy provider per shared object; each provider builds its object on its
 * first get() and keeps it for this component. Providers reach each other through get() inside
 * lambdas, so objects are created in the order they are first needed, not in the order they are
 * assigned. The AppComponent accessors either return one of these cached objects or construct a
 * new repository or interactor on each call from cached parts. Builder requires an AppModule and
 * supplies the remaining modules itself.
 */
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

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application graph. Everything it hands out is built once per component, on first use, and
 * shared by every screen afterwards; SSApplication builds one component per process.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The only module that carries the application; Builder creates the other three.
     */
    private final AppModule appModule;
    private final NetworkModule networkModule;
    private final HttpModule httpModule;
    private final DataModule dataModule;

    /**
     * There is one field per cached object. Each is assigned in initialize() before the
     * constructor returns and is read only through get().
     */
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    /**
     * Android Resources, taken from the context. It is a different object from resourceProvider
     * below, which holds the app's ResourceProvider.
     */
    private Provider<Resources> resourcesProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<StartUpFileStore> startUpFileStoreProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;
    private Provider<ResourceProvider> resourceProvider;
    private Provider<FeatureFlags> featureFlagsProvider;
    private Provider<AccountDataSource> accountDataSourceProvider;
    private Provider<ClientConfigDataSource> clientConfigDataSourceProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<Storage> storageProvider;
    private Provider<ThemeProvider> themeProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<Cache> cacheProvider;
    private Provider<AuthToken> authTokenProvider;
    /**
     * userAgentProvider and cookieProvider share the type Provider<String>. The interceptor
     * factories receive them by position, so swapping the two in a create call would still
     * compile.
     */
    private Provider<String> userAgentProvider;
    private Provider<String> cookieProvider;
    private Provider<Interceptor> authInterceptorProvider;
    private Provider<Interceptor> headerInterceptorProvider;
    /**
     * Two OkHttp clients: the primary one carries the auth interceptor and the secondary one the
     * header interceptor.
     */
    private Provider<OkHttpClient> httpClientProvider;
    private Provider<OkHttpClient> secondaryHttpClientProvider;
    private Provider<Gson> gsonProvider;
    /**
     * Seven Retrofit providers. retrofitProvider and secondaryRetrofitProvider are built by module
     * factories over the two clients. The five after them each go through retrofit(int) on the
     * primary client with their own base-URL string.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<Retrofit> secondaryRetrofitProvider;
    private Provider<Retrofit> purchaseRetrofitProvider;
    private Provider<Retrofit> entitlementRetrofitProvider;
    private Provider<Retrofit> authRetrofitProvider;
    private Provider<Retrofit> mmAuthRetrofitProvider;
    private Provider<Retrofit> youboraRetrofitProvider;
    private Provider<APIDataSource> apiDataSourceProvider;
    private Provider<StreamDataSource> streamDataSourceProvider;
    private Provider<PurchaseDataSource> purchaseDataSourceProvider;
    private Provider<EntitlementDataSource> entitlementDataSourceProvider;
    private Provider<ExternalProductDataSource> externalProductDataSourceProvider;
    private Provider<AuthenticationDataSource> authenticationDataSourceProvider;
    private Provider<MmAuthDataSource> mmAuthDataSourceProvider;
    private Provider<MmAuthV3DataSource> mmAuthV3DataSourceProvider;
    private Provider<YouboraDataSource> youboraDataSourceProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<ApiClient> apiClientProvider;
    private Provider<AuthClient> authClientProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<SeriesRepository> seriesRepositoryProvider;
    private Provider<ProfileRepository> profileRepositoryProvider;
    private Provider<PreferencesRepository> preferencesRepositoryProvider;
    private Provider<AnalyticsSource> analyticsSourceProvider;
    private Provider<StreamRepository> streamRepositoryProvider;
    private Provider<ReceiptRepository> receiptRepositoryProvider;
    private Provider<RentalsViewModel> rentalsViewModelProvider;
    private Provider<MmAuthManager> mmAuthManagerProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<CacheRepository> cacheRepositoryProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<ExternalPlayerManager> externalPlayerManagerProvider;
    private Provider<SystemServiceProvider> systemServiceProvider;
    private Provider<SessionRepository> sessionRepositoryProvider;
    private Provider<PlayerController> playerControllerProvider;
    private Provider<MmAuthRepo> mmAuthRepoProvider;
    private Provider<WatchlistDataSource> watchlistDataSourceProvider;
    private Provider<RentalsRepository> rentalsRepositoryProvider;
    private Provider<DownloadsRepository> downloadsRepositoryProvider;
    private Provider<DownloadTracker> downloadTrackerProvider;
    private Provider<SectionsRepository> sectionsRepositoryProvider;
    private Provider<CompetitionsRepository> competitionsRepositoryProvider;
    private Provider<MoovDigitalDataSource> moovDigitalDataSourceProvider;
    private Provider<ClientBuildDataSource> clientBuildDataSourceProvider;

    /**
     * initialize() only assigns providers, so constructing the component builds none of the
     * graph's objects; each is first created when an accessor asks for it.
     */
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
    private static <T> Provider<T> single(Provider<T> factory) {
        // DoubleCheck runs the factory at most once and returns the same instance afterwards,
        // locking so that concurrent first calls share one result. If the factory throws, nothing
        // is kept and the next get() runs it again.
        javax.inject.Provider<T> cached = DoubleCheck.provider(factory);
        // The method reference wraps the cached provider; get() on the result delegates to it.
        return cached::get;
    }

    /**
     * The lambdas given to single run only on their first get(). A provider may therefore read a
     * field assigned later in this method, as long as every field is set before any accessor is
     * called.
     */
    private void initialize() {
        // checkNotNullFromProvides throws NullPointerException when a module method returns null,
        // so a null is never cached and handed to dependants.
        applicationProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.provideApplication()));
        contextProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.provideContext()));
        resourcesProvider = single(ResourcesProvider.create(appModule, contextProvider));
        // Every preference-backed store below reads this one SharedPreferences instance, created
        // from the application context.
        sharedPreferencesProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.provideSharedPreferences(contextProvider.get())));
        startUpFileStoreProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createPreferencesStore(sharedPreferencesProvider.get())));
        // AppPreferences is built from the SharedPreferences and the StartUpFileStore, so first
        // use of either of these providers builds both.
        appPreferencesProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createSettingsStore(sharedPreferencesProvider.get(), startUpFileStoreProvider.get())));
        sharedPrefDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.createSharedPrefDataSource(sharedPreferencesProvider.get())));
        resourceProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.createResourceProvider(contextProvider.get(), sharedPrefDataSourceProvider.get())));
        // FeatureFlags is built from Android Resources (resourcesProvider), not from
        // ResourceProvider.
        featureFlagsProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createResourcesHelper(resourcesProvider.get())));
        accountDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createSessionStore(appPreferencesProvider.get(), resourceProvider.get())));
        clientConfigDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.createClientConfigDataSource(resourceProvider.get(), sharedPrefDataSourceProvider.get())));
        // This one AnalyticsManager is returned both by analyticsManager() and, typed as
        // AnalyticsTracker, by progressHandler().
        analyticsManagerProvider = single(ApplicationConfigProvider.create(appModule, applicationProvider, sharedPrefDataSourceProvider));
        externalPlayerManagerProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.createExternalPlayerManager(contextProvider.get())));
        systemServiceProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.createSystemServiceProvider(contextProvider.get())));
        storageProvider = single(() -> Preconditions.checkNotNullFromProvides(appModule.createStorage(contextProvider.get())));
        // Its first get() forces six other providers: context, AnalyticsManager, AppPreferences,
        // AccountDataSource, ResourceProvider and Storage.
        themeProvider = single(ConfigProvider.create(appModule, contextProvider, analyticsManagerProvider, appPreferencesProvider, accountDataSourceProvider, resourceProvider, storageProvider));

        loggingInterceptorProvider = single(() -> Preconditions.checkNotNullFromProvides(httpModule.createLoggingInterceptor()));
        // One HTTP cache, built from the context, is shared by both OkHttp clients.
        cacheProvider = single(() -> Preconditions.checkNotNullFromProvides(httpModule.createCache(contextProvider.get())));
        // The auth token is derived from AppPreferences.
        authTokenProvider = single(() -> Preconditions.checkNotNullFromProvides(httpModule.createAuthToken(appPreferencesProvider.get())));
        userAgentProvider = single(StringProvider.create(httpModule, contextProvider));
        cookieProvider = single(() -> Preconditions.checkNotNullFromProvides(httpModule.createCookie(contextProvider.get())));
        // The auth and header interceptors are built from the same four inputs. The auth
        // interceptor goes only into the primary client and the header interceptor only into the
        // secondary one.
        authInterceptorProvider = single(AuthInterceptorProvider.create(httpModule, appPreferencesProvider, cookieProvider, contextProvider, userAgentProvider));
        headerInterceptorProvider = single(HeaderInterceptorProvider.create(httpModule, appPreferencesProvider, cookieProvider, contextProvider, userAgentProvider));
        // Both clients share the logging interceptor, cache, auth token and AppPreferences; among
        // their inputs, only the interceptor in the fifth position differs.
        httpClientProvider = single(HttpClientProvider.create(httpModule, loggingInterceptorProvider, cacheProvider, authTokenProvider, authInterceptorProvider, appPreferencesProvider));
        secondaryHttpClientProvider = single(SecondaryHttpClientProvider.create(httpModule, loggingInterceptorProvider, cacheProvider, authTokenProvider, headerInterceptorProvider, appPreferencesProvider));
        gsonProvider = single(() -> Preconditions.checkNotNullFromProvides(httpModule.createGson()));
        // Both Retrofits share one Gson. retrofitProvider sits on the primary client and feeds
        // apiDataSourceProvider; the secondary one feeds only the stream data source.
        retrofitProvider = single(RetrofitProvider.create(httpModule, httpClientProvider, gsonProvider, resourceProvider));
        secondaryRetrofitProvider = single(SecondaryRetrofitProvider.create(httpModule, secondaryHttpClientProvider, gsonProvider, resourceProvider));
        // Each of these runs retrofit(int) once and keeps the result. The purchase Retrofit then
        // serves both the purchase and external-product data sources, and the MmAuth Retrofit
        // serves both MmAuth data sources.
        purchaseRetrofitProvider = single(() -> retrofit(R.string.base_purchase_url));
        entitlementRetrofitProvider = single(() -> retrofit(R.string.base_entitlement_url));
        authRetrofitProvider = single(() -> retrofit(R.string.base_auth_url));
        mmAuthRetrofitProvider = single(() -> retrofit(R.string.mm_auth_base_api_url));
        youboraRetrofitProvider = single(() -> retrofit(R.string.youbora_base_url));

        // The API data source is the most widely shared dependency, read by many repositories and
        // accessors below.
        apiDataSourceProvider = single(ApiDataSourceProvider.create(networkModule, retrofitProvider));
        streamDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createStreamDataSource(secondaryRetrofitProvider.get())));
        purchaseDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createPurchaseDataSource(purchaseRetrofitProvider.get())));
        entitlementDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createEntitlementDataSource(entitlementRetrofitProvider.get())));
        externalProductDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createExternalProductDataSource(purchaseRetrofitProvider.get())));
        authenticationDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createAuthenticationDataSource(authRetrofitProvider.get())));
        mmAuthDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createMmAuthDataSource(mmAuthRetrofitProvider.get())));
        mmAuthV3DataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createMmAuthV3DataSource(mmAuthRetrofitProvider.get())));
        youboraDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createYouboraDataSource(youboraRetrofitProvider.get())));
        // FirebaseAnalytics.getInstance returns the process-wide instance for the application
        // context; this call, unlike the module calls, gets no null check.
        firebaseAnalyticsProvider = single(() -> FirebaseAnalytics.getInstance(contextProvider.get()));

        // The accessors apiClient(), authClient(), settingsRepository(), seriesRepository() and
        // profileRepository() return what these five lines build, each from the DataModule factory
        // named in its lambda.
        apiClientProvider = single(() -> EntitlementRepositoryFactory.provideEntitlementRepository(dataModule, entitlementDataSourceProvider.get()));
        authClientProvider = single(() -> ExternalProductRepositoryFactory.provideExternalProductRepository(dataModule, externalProductDataSourceProvider.get()));
        settingsRepositoryProvider = single(() -> PurchaseRepositoryFactory.providePurchaseRepository(dataModule, purchaseDataSourceProvider.get(), resourceProvider.get(), featureFlagsProvider.get(), accountDataSourceProvider.get()));
        seriesRepositoryProvider = single(() -> ApiSessionFactory.provideApiSession(dataModule, apiDataSourceProvider.get(), resourceProvider.get()));
        profileRepositoryProvider = single(() -> AnalyticsRepositoryFactory.provideAnalyticsRepository(dataModule, apiDataSourceProvider.get(), appPreferencesProvider.get(), firebaseAnalyticsProvider.get(), resourceProvider.get()));
        // The startup URL is read from ResourceProvider once, when this repository is built;
        // startUpRepository() reads the same string again on each call.
        preferencesRepositoryProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.keyedApiRepository(apiDataSourceProvider.get(), appPreferencesProvider.get(), accountDataSourceProvider.get(), resourceProvider.get().getString(R.string.startup_url))));
        // A Settings object is built here through SettingsProvider. Because the lambda runs once,
        // only one Settings object ever goes into the analytics source, together with the Youbora
        // data source and account code.
        analyticsSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.youboraSession(contextProvider.get(), SettingsProvider.provideSettings(appModule, contextProvider.get()), youboraDataSourceProvider.get(), resourceProvider.get(), appPreferencesProvider.get(), clientConfigDataSourceProvider.get(), accountDataSourceProvider.get(), resourceProvider.get().getString(R.string.youbora_account_code))));
        // UserAgentProvider receives the provider itself, not a string, so the stream repository
        // obtains the user agent through it rather than holding a copied value.
        streamRepositoryProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.streamRepository(streamDataSourceProvider.get(), resourceProvider.get(), featureFlagsProvider.get(), accountDataSourceProvider.get(), analyticsSourceProvider.get(), analyticsManagerProvider.get(), appPreferencesProvider.get(), new UserAgentProvider(userAgentProvider))));
        // receiptRepository and rentalsViewModel are built by NetworkModule and are passed on into
        // the auth repository below.
        receiptRepositoryProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createStreamSession(apiDataSourceProvider.get(), appPreferencesProvider.get(), resourceProvider.get(), analyticsManagerProvider.get())));
        rentalsViewModelProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createPurchaseSession(purchaseDataSourceProvider.get(), appPreferencesProvider.get(), featureFlagsProvider.get())));
        // Uses AuthProvider.LOGIN, the same value authProviderType() reports, over both the older
        // and V3 MmAuth data sources.
        mmAuthManagerProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.mmAuthManager(AuthProvider.LOGIN, mmAuthDataSourceProvider.get(), mmAuthV3DataSourceProvider.get(), appPreferencesProvider.get(), contextProvider.get())));
        // The com.welmeren.common screens' data sources and repositories, built once each as that
        // line's own modules build them.
        mmAuthRepoProvider = single(() -> new MmAuthRepo(LoginConfiguration.LOGIN, mmAuthDataSourceProvider.get(), mmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get()));
        // The client auth id string is read again here and also by the auth repository, so both
        // take it from the same resource.
        watchlistDataSourceProvider = single(() -> new WatchlistDataSource(apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), resourceProvider.get().getString(R.string.client_auth_id)));
        rentalsRepositoryProvider = single(() -> new RentalsRepository(purchaseDataSourceProvider.get(), sharedPrefDataSourceProvider.get()));
        // The repository builds its own DownloadsDataSource, which is not cached elsewhere in the
        // graph.
        downloadsRepositoryProvider = single(() -> new DownloadsRepository(new DownloadsDataSource(contextProvider.get())));
        // After construction the tracker gets its DownloadsRepository through
        // injectDownloadTracker. That resolves the cached repository, so the tracker and
        // downloadsRepository() share one object.
        downloadTrackerProvider = single(() -> injectDownloadTracker(new DownloadTracker(contextProvider.get(), ThemeProvider.downloadManager(contextProvider.get()))));
        sectionsRepositoryProvider = single(() -> new SectionsRepository(apiDataSourceProvider.get(), resourceProvider.get()));
        // Receives a Retrofit.Builder from retrofitBuilder(), which is built once here because the
        // lambda runs once.
        competitionsRepositoryProvider = single(() -> new CompetitionsRepository(retrofitBuilder(), resourceProvider.get()));
        // The MoovDigital Retrofit is built inline. It is not one of the Retrofit fields, so
        // nothing else shares it.
        moovDigitalDataSourceProvider = single(() -> Preconditions.checkNotNullFromProvides(networkModule.createMoovDigitalDataSource(retrofit(R.string.moov_digital_base_api_url))));
        clientBuildDataSourceProvider = single(() -> new ClientBuildDataSource(contextProvider.get()));
        // Takes sixteen arguments, so the first get() here builds most of the graph, including the
        // theme provider, download tracker, watchlist and rentals objects, and both session
        // objects.
        authRepositoryProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.authenticationRepository(authenticationDataSourceProvider.get(), mmAuthManagerProvider.get(), appPreferencesProvider.get(), accountDataSourceProvider.get(), resourceProvider.get(), resourceProvider.get().getString(R.string.client_auth_id), receiptRepositoryProvider.get(), rentalsViewModelProvider.get(), themeProvider.get(), featureFlagsProvider.get(), preferencesRepositoryProvider.get(), mmAuthRepoProvider.get(), sharedPrefDataSourceProvider.get(), watchlistDataSourceProvider.get(), rentalsRepositoryProvider.get(), downloadTrackerProvider.get())));
        cacheRepositoryProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.stringsRepository(apiDataSourceProvider.get(), contextProvider.get())));
        // A new Retrofit.Builder per build; this repository gets its own, not the one
        // competitionsRepository received.
        sessionRepositoryProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.sessionRepository(retrofitBuilder(), resourceProvider.get(), appPreferencesProvider.get())));
        userRepositoryProvider = single(() -> Preconditions.checkNotNullFromProvides(dataModule.catalogRepository(apiDataSourceProvider.get(), resourceProvider.get())));
        // The player reads the stream of each item when it prepares it; the subject hands the
        // player to the media source factory once the controller has built it.
        playerControllerProvider = single(() -> {
            // Created inside the lambda, so each controller and its media source factory share
            // their own subject, which starts with no value.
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
        // Calls retrofit(), which is not cached, so every call builds a new Retrofit on the
        // entitlement base URL. newBuilder then copies its client and converter for the caller to
        // change.
        return retrofit(R.string.base_entitlement_url).newBuilder();
    }

    /**
     * Not cached itself: the callers that wrap it in single share the result, while the others get
     * a new Retrofit per call. The base URL is the string resource read through ResourceProvider.
     */
    private Retrofit retrofit(int baseUrl) {
        return Preconditions.checkNotNullFromProvides(httpModule.retrofit(httpClientProvider.get(), gsonProvider.get(), resourceProvider.get().getString(baseUrl)));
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
        // Calling downloadsRepository() builds the cached repository on first use, so every
        // injected tracker receives the same one.
        DownloadTracker_MembersInjector.injectDownloadsRepository(instance, downloadsRepository());
        return instance;
    }

    @Override
    public StartUpRepository startUpRepository() {
        // A new StartUpRepository on each call, over the cached data sources and the startup URL
        // read each time.
        return new StartUpRepository(apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), accountDataSourceProvider.get(), resourceProvider.get().getString(R.string.startup_url));
    }

    @Override
    public SectionsRepository sectionsRepository() {
        return sectionsRepositoryProvider.get();
    }

    @Override
    public SearchRepository searchRepository() {
        // Search, show, purchase and entitlement repositories are new on each call but share the
        // cached data sources beneath them.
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
        // The resume-play URL is read through the context's Android Resources, not through
        // ResourceProvider as most URLs here are.
        return new ResumePlayRepository(apiDataSourceProvider.get(), contextProvider.get().getResources().getString(R.string.resume_play_url));
    }

    @Override
    public LiveEventsRepository liveEventsRepository() {
        return new LiveEventsRepository(apiDataSourceProvider.get());
    }

    @Override
    public AudioManager audioManager() {
        // Looked up on the application context on each call; the result is cast without a null
        // check.
        return (AudioManager) contextProvider.get().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public LoginType loginType() {
        // The same LoginConfiguration.LOGIN that mmAuthRepoProvider is built with.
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
        // A fresh interactor over the cached sections and competitions repositories;
        // featureFlagDataSource() passes in the shared FeatureFlags object.
        return new GetSectionsInteractor(sectionsRepositoryProvider.get(), competitionsRepositoryProvider.get(), featureFlagDataSource(), sharedPrefDataSourceProvider.get());
    }

    @Override
    public GetShowInteractor getShowInteractor() {
        // showRepository() builds a new ShowRepository, so two interactors never share a
        // repository.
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
        // Each call wraps the cached MoovDigital data source in a new repository.
        return new MoovDigitalRepository(moovDigitalDataSourceProvider.get());
    }

    @Override
    public HeartBeatRepository heartBeatRepository() {
        // retrofitBuilder() builds a new Retrofit each time, so every heartbeat repository gets
        // its own builder.
        return new HeartBeatRepository(retrofitBuilder(), sharedPrefDataSourceProvider.get(), resourceProvider.get());
    }

    @Override
    public ClientBuildDataSource clientBuildDataSource() {
        return clientBuildDataSourceProvider.get();
    }

    @Override
    public SaaSquatchRepo saaSquatchRepo() {
        // Shares the cached MmAuth V3 data source with mmAuthManagerProvider and
        // mmAuthRepoProvider.
        return new SaaSquatchRepo(mmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get());
    }

    @Override
    public PlayerController playerController() {
        return playerControllerProvider.get();
    }

    @Override
    public AnalyticsTracker progressHandler() {
        // Returns the same cached AnalyticsManager as analyticsManager(), seen through its
        // AnalyticsTracker type.
        return analyticsManagerProvider.get();
    }

    /** The sign-in provider this build is configured with. */
    @Override
    public AuthProviderType authProviderType() {
        // Reports the same AuthProvider.LOGIN that mmAuthManagerProvider was built with.
        return AuthProvider.LOGIN.getType();
    }

    /**
     * Only AppModule is required: it carries the application. The other modules have no state
     * and are created here when not set.
     */
    public static final class Builder {
        /**
         * Stays null until setAppModule is called; build() checks it.
         */
        private AppModule appModule;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            // A null module is rejected here with NullPointerException rather than later in
            // build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException naming AppModule when setAppModule was never called.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Every build() makes new modules and a new component, so two calls give two graphs
            // with separate caches and separate instances.
            return new DaggerAppComponent(appModule, new NetworkModule(), new HttpModule(), new DataModule());
        }
    }
}
