package app.di;

import android.content.Context;

import okhttp3.Interceptor;

import app.prefs.AppPreferences;

import uc.b_2;

import vd.a_2;

/**
 * Two dependencies are plain Strings, so a swap compiles silently. The second constructor argument
 * feeds serviceNameProvider and the fourth feeds tokenProvider.
 */
public final class AuthInterceptorProvider implements a_2<Interceptor> {
    private final HttpModule module;

    private final a_2<AppPreferences> configProvider;

    private final a_2<String> serviceNameProvider;

    private final a_2<Context> contextProvider;

    private final a_2<String> tokenProvider;

    public AuthInterceptorProvider(HttpModule httpModule, a_2<AppPreferences> provider, a_2<String> provider2, a_2<Context> provider3, a_2<String> provider4) {
        this.module = httpModule;
        this.configProvider = provider;
        this.serviceNameProvider = provider2;
        this.contextProvider = provider3;
        this.tokenProvider = provider4;
    }

    public static AuthInterceptorProvider create(HttpModule module, a_2<AppPreferences> settingsStore, a_2<String> string, a_2<Context> context, a_2<String> getAuthToken) {
        return new AuthInterceptorProvider(module, settingsStore, string, context, getAuthToken);
    }

    /**
     * Takes the same inputs in the same order as HeaderInterceptorProvider, but builds through
     * createAuthInterceptor.
     */
    public static Interceptor provideAuthInterceptor(HttpModule instance, AppPreferences settingsStore, String string, Context context, String getAuthToken) {
        return b_2.d(instance.createAuthInterceptor(settingsStore, string, context, getAuthToken));
    }

    @Override
    public Interceptor get() {
        return provideAuthInterceptor(module, this.configProvider.get(), this.serviceNameProvider.get(), this.contextProvider.get(), this.tokenProvider.get());
    }
}
