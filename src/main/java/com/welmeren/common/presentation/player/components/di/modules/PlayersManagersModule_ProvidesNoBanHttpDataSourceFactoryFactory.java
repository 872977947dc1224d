/*
 * Supplies the HttpDataSource.Factory that the module creates from a user-agent string and a flag
 * for cross-protocol redirects. get runs createNoBanHttpDataSourceFactory, which reads both
 * providers and passes their values, with the held module, to the static
 * provideNoBanHttpDataSourceFactory. There a null result becomes a NullPointerException.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory implements Factory
{
    private final PlayersManagersModule module;
    private final Provider<String> userAgentProvider;
    /**
     * Boxed because providers yield objects. It is unboxed to a primitive before the module sees
     * it.
     */
    private final Provider<Boolean> allowCrossProtocolRedirectsProvider;

    @Override
    public Object get() {
        return createNoBanHttpDataSourceFactory();
    }

    public PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory(PlayersManagersModule module, Provider<String> userAgentProvider, Provider<Boolean> allowCrossProtocolRedirectsProvider) {
        this.module = module;
        this.userAgentProvider = userAgentProvider;
        this.allowCrossProtocolRedirectsProvider = allowCrossProtocolRedirectsProvider;
    }

    public HttpDataSource.Factory createNoBanHttpDataSourceFactory() {
        // booleanValue throws NullPointerException if the flag provider yields null. A provider
        // such as SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory, whose value is boxed
        // from a primitive, never does.
        return provideNoBanHttpDataSourceFactory(module, userAgentProvider.get(), allowCrossProtocolRedirectsProvider.get().booleanValue());
    }

    public static PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory create(PlayersManagersModule module, Provider<String> userAgentProvider, Provider<Boolean> allowCrossProtocolRedirectsProvider) {
        return new PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory(module, userAgentProvider, allowCrossProtocolRedirectsProvider);
    }

    public static HttpDataSource.Factory provideNoBanHttpDataSourceFactory(PlayersManagersModule instance, String userAgent, boolean allowCrossProtocolRedirects) {
        return Preconditions.checkNotNull(instance.createNoBanHttpDataSourceFactory(userAgent, allowCrossProtocolRedirects), "Cannot return null from a non-@Nullable @Provides method");
    }
}
