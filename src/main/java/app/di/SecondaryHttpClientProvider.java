package app.di;

import okhttp3.Cache;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.prefs.AppPreferences;

import app.token.AuthToken;

import uc.b_2;

import vd.a_2;

/**
 * Supplies the second OkHttpClient. It takes the same five inputs as HttpClientProvider but builds
 * through createSecondaryHttpClient.
 */
public final class SecondaryHttpClientProvider implements a_2<OkHttpClient> {
    private final HttpModule module;

    private final a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

    private final a_2<Cache> cacheProvider;

    private final a_2<AuthToken> tokenProvider;

    private final a_2<Interceptor> interceptorProvider;

    private final a_2<AppPreferences> configProvider;

    public SecondaryHttpClientProvider(HttpModule httpModule, a_2<HttpLoggingInterceptor> provider, a_2<Cache> provider2, a_2<AuthToken> provider3, a_2<Interceptor> provider4, a_2<AppPreferences> provider5) {
        this.module = httpModule;
        this.loggingInterceptorProvider = provider;
        this.cacheProvider = provider2;
        this.tokenProvider = provider3;
        this.interceptorProvider = provider4;
        this.configProvider = provider5;
    }

    public static SecondaryHttpClientProvider create(HttpModule module, a_2<HttpLoggingInterceptor> loggingInterceptor, a_2<Cache> cache, a_2<AuthToken> accessToken, a_2<Interceptor> headerInterceptor, a_2<AppPreferences> settingsStore) {
        return new SecondaryHttpClientProvider(module, loggingInterceptor, cache, accessToken, headerInterceptor, settingsStore);
    }

    /**
     * Static, so code that already holds the dependencies can build this client without a provider
     * instance.
     */
    public static OkHttpClient provideHttpClient(HttpModule instance, HttpLoggingInterceptor loggingInterceptor, Cache cache, AuthToken accessToken, Interceptor headerInterceptor, AppPreferences settingsStore) {
        return b_2.d(instance.createSecondaryHttpClient(loggingInterceptor, cache, accessToken, headerInterceptor, settingsStore));
    }

    /**
     * Every call resolves all five dependencies and runs createSecondaryHttpClient again. This
     * class keeps no result.
     */
    @Override
    public OkHttpClient get() {
        return provideHttpClient(module, this.loggingInterceptorProvider.get(), this.cacheProvider.get(), this.tokenProvider.get(), this.interceptorProvider.get(), this.configProvider.get());
    }
}
