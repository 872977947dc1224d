/*
 * Builds an OkHttp Interceptor through HttpModule.createAuthInterceptor from preferences, two
 * strings and a Context, resolving every dependency anew on each get(). It mirrors
 * HeaderInterceptorProvider except for which module method is called.
 */
package app.di;

import android.content.Context;

import okhttp3.Interceptor;

import app.prefs.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthInterceptorProvider implements Provider<Interceptor> {
    private final HttpModule module;

    private final Provider<AppPreferences> configProvider;

    /**
     * Both String providers share a type, so only position tells them apart: this one feeds the
     * second argument and tokenProvider the fourth; swapping them still compiles.
     */
    private final Provider<String> serviceNameProvider;

    private final Provider<Context> contextProvider;

    private final Provider<String> tokenProvider;

    public AuthInterceptorProvider(HttpModule httpModule, Provider<AppPreferences> provider, Provider<String> provider2, Provider<Context> provider3, Provider<String> provider4) {
        this.module = httpModule;
        this.configProvider = provider;
        this.serviceNameProvider = provider2;
        this.contextProvider = provider3;
        this.tokenProvider = provider4;
    }

    public static AuthInterceptorProvider create(HttpModule module, Provider<AppPreferences> settingsStore, Provider<String> string, Provider<Context> context, Provider<String> getAuthToken) {
        return new AuthInterceptorProvider(module, settingsStore, string, context, getAuthToken);
    }

    public static Interceptor provideAuthInterceptor(HttpModule instance, AppPreferences settingsStore, String string, Context context, String getAuthToken) {
        return Preconditions.checkNotNullFromProvides(instance.createAuthInterceptor(settingsStore, string, context, getAuthToken));
    }

    @Override
    public Interceptor get() {
        // A null interceptor from the module throws NullPointerException here rather than failing
        // later inside the HTTP client.
        return provideAuthInterceptor(module, this.configProvider.get(), this.serviceNameProvider.get(), this.contextProvider.get(), this.tokenProvider.get());
    }
}
