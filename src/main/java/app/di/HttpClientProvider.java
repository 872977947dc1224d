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
 * Supplies the primary OkHttpClient. It differs from SecondaryHttpClientProvider only in calling
 * createHttpClient instead of createSecondaryHttpClient.
 */
public final class HttpClientProvider implements a_2<OkHttpClient> {
    private final HttpModule module;

    private final a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

    private final a_2<Cache> cacheProvider;

    private final a_2<AuthToken> tokenProvider;

    private final a_2<Interceptor> interceptorProvider;

    private final a_2<AppPreferences> configProvider;

    public HttpClientProvider(HttpModule httpModule, a_2<HttpLoggingInterceptor> provider, a_2<Cache> provider2, a_2<AuthToken> provider3, a_2<Interceptor> provider4, a_2<AppPreferences> provider5) {
        this.module = httpModule;
        this.loggingInterceptorProvider = provider;
        this.cacheProvider = provider2;
        this.tokenProvider = provider3;
        this.interceptorProvider = provider4;
        this.configProvider = provider5;
    }

    public static HttpClientProvider create(HttpModule module, a_2<HttpLoggingInterceptor> loggingInterceptor, a_2<Cache> cache, a_2<AuthToken> accessToken, a_2<Interceptor> headerInterceptor, a_2<AppPreferences> settingsStore) {
        return new HttpClientProvider(module, loggingInterceptor, cache, accessToken, headerInterceptor, settingsStore);
    }

    /**
     * Static, so code that already holds the five dependencies can build a client without a
     * provider instance.
     */
    public static OkHttpClient provideHttpClient(HttpModule instance, HttpLoggingInterceptor loggingInterceptor, Cache cache, AuthToken accessToken, Interceptor headerInterceptor, AppPreferences settingsStore) {
        return b_2.d(instance.createHttpClient(loggingInterceptor, cache, accessToken, headerInterceptor, settingsStore));
    }

    /**
     * Every call resolves all five dependencies and runs createHttpClient again. Nothing in this
     * class keeps the result.
     */
    @Override
    public OkHttpClient get() {
        return provideHttpClient(module, this.loggingInterceptorProvider.get(), this.cacheProvider.get(), this.tokenProvider.get(), this.interceptorProvider.get(), this.configProvider.get());
    }
}
