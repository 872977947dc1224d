/*
 * Supplies the user-agent string that SSPlayerModule builds from a Context. get calls
 * createUserAgent, which reads a Context from its provider and passes it, with the held module, to
 * the static provideUserAgent, where a null from buildUserAgent is rejected.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SSPlayerModule_ProvideUserAgentFactory implements Factory
{
    private final SSPlayerModule module;
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return createUserAgent();
    }

    public SSPlayerModule_ProvideUserAgentFactory(SSPlayerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public String createUserAgent() {
        // The Context comes from the provider, not from the module's own field, so buildUserAgent
        // sees whatever Context that provider yields.
        return provideUserAgent(module, contextProvider.get());
    }

    public static SSPlayerModule_ProvideUserAgentFactory create(SSPlayerModule module, Provider<Context> contextProvider) {
        return new SSPlayerModule_ProvideUserAgentFactory(module, contextProvider);
    }

    public static String provideUserAgent(SSPlayerModule instance, Context context) {
        return Preconditions.checkNotNull(instance.buildUserAgent(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
