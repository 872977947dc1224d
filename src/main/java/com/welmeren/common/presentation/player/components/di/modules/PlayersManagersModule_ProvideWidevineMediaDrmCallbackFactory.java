/*
 * Supplies the WVMediaDrmCallback that the module's createMediaDrmCallback builds around an
 * OkHttpClient. get calls createWidevineMediaDrmCallback. That method takes the client from its
 * provider at that moment and passes it, with the held module, to the static
 * provideWidevineMediaDrmCallback, which rejects a null result.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.welmeren.common.presentation.player.components.exoplayer.drm.WVMediaDrmCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory implements Factory
{
    private final PlayersManagersModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    @Override
    public Object get() {
        return createWidevineMediaDrmCallback();
    }

    public PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory(PlayersManagersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public WVMediaDrmCallback createWidevineMediaDrmCallback() {
        // No result is kept here: every call reads the client provider and asks the module again.
        return provideWidevineMediaDrmCallback(module, okHttpClientProvider.get());
    }

    public static PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory create(PlayersManagersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory(module, okHttpClientProvider);
    }

    public static WVMediaDrmCallback provideWidevineMediaDrmCallback(PlayersManagersModule instance, OkHttpClient okHttpClient) {
        // A null from createMediaDrmCallback ends in NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.createMediaDrmCallback(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
