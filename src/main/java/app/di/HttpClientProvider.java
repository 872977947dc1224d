/*
 * Assembles the primary OkHttpClient by resolving a logging interceptor, cache, auth token, one
 * further interceptor and preferences, then calling HttpModule.createHttpClient.
 * SecondaryHttpClientProvider takes exactly the same inputs and differs only in calling
 * createSecondaryHttpClient. Every get() resolves all five providers again and asks the module for
 * a new client, since no instance is kept here.
 */
package app.di;

import okhttp3.Cache;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.prefs.AppPreferences;

import app.token.AuthToken;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpClientProvider implements Provider<OkHttpClient> {
    private final HttpModule module;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private final Provider<Cache> cacheProvider;

    private final Provider<AuthToken> tokenProvider;

    /**
     * create() names this parameter headerInterceptor; it is the only Interceptor besides the
     * logging one passed to the module.
     */
    private final Provider<Interceptor> interceptorProvider;

    private final Provider<AppPreferences> configProvider;

    public HttpClientProvider(HttpModule httpModule, Provider<HttpLoggingInterceptor> provider, Provider<Cache> provider2, Provider<AuthToken> provider3, Provider<Interceptor> provider4, Provider<AppPreferences> provider5) {
        this.module = httpModule;
        this.loggingInterceptorProvider = provider;
        this.cacheProvider = provider2;
        this.tokenProvider = provider3;
        this.interceptorProvider = provider4;
        this.configProvider = provider5;
    }

    public static HttpClientProvider create(HttpModule module, Provider<HttpLoggingInterceptor> loggingInterceptor, Provider<Cache> cache, Provider<AuthToken> accessToken, Provider<Interceptor> headerInterceptor, Provider<AppPreferences> settingsStore) {
        return new HttpClientProvider(module, loggingInterceptor, cache, accessToken, headerInterceptor, settingsStore);
    }

    /**
     * Static form for callers that already hold the five dependencies.
     */
    public static OkHttpClient provideHttpClient(HttpModule instance, HttpLoggingInterceptor loggingInterceptor, Cache cache, AuthToken accessToken, Interceptor headerInterceptor, AppPreferences settingsStore) {
        return Preconditions.checkNotNullFromProvides(instance.createHttpClient(loggingInterceptor, cache, accessToken, headerInterceptor, settingsStore));
    }

    @Override
    public OkHttpClient get() {
        // Providers are resolved left to right in field order; a null client from the module
        // throws NullPointerException.
        return provideHttpClient(module, this.loggingInterceptorProvider.get(), this.cacheProvider.get(), this.tokenProvider.get(), this.interceptorProvider.get(), this.configProvider.get());
    }
}
