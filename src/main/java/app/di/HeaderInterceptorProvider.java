/*
 * Creates an OkHttp Interceptor through HttpModule.createHeaderInterceptor from preferences, two
 * strings and a Context, resolving each dependency on every get(). Its shape matches
 * AuthInterceptorProvider; only the module method differs.
 */
package app.di;

import android.content.Context;

import okhttp3.Interceptor;

import app.prefs.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HeaderInterceptorProvider implements Provider<Interceptor> {
    private final HttpModule module;

    private final Provider<AppPreferences> configProvider;

    private final Provider<String> serviceNameProvider;

    private final Provider<Context> contextProvider;

    /**
     * Same type as serviceNameProvider, so the two are told apart only by position: this one
     * supplies the fourth argument, and an accidental swap in create() or the constructor compiles
     * without error.
     */
    private final Provider<String> tokenProvider;

    public HeaderInterceptorProvider(HttpModule httpModule, Provider<AppPreferences> provider, Provider<String> provider2, Provider<Context> provider3, Provider<String> provider4) {
        this.module = httpModule;
        this.configProvider = provider;
        this.serviceNameProvider = provider2;
        this.contextProvider = provider3;
        this.tokenProvider = provider4;
    }

    public static HeaderInterceptorProvider create(HttpModule module, Provider<AppPreferences> settingsStore, Provider<String> string, Provider<Context> context, Provider<String> getAuthToken) {
        return new HeaderInterceptorProvider(module, settingsStore, string, context, getAuthToken);
    }

    public static Interceptor provideHeaderInterceptor(HttpModule instance, AppPreferences settingsStore, String string, Context context, String getAuthToken) {
        return Preconditions.checkNotNullFromProvides(instance.createHeaderInterceptor(settingsStore, string, context, getAuthToken));
    }

    @Override
    public Interceptor get() {
        // A null Interceptor from the module throws NullPointerException here instead of surfacing
        // later in the client.
        return provideHeaderInterceptor(module, this.configProvider.get(), this.serviceNameProvider.get(), this.contextProvider.get(), this.tokenProvider.get());
    }
}
