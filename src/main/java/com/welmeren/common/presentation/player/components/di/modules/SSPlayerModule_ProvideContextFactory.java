/*
 * Exposes the Context stored in SSPlayerModule to the graph. get calls createContext, which passes
 * the held module to the static provideContext, where a null context raises NullPointerException
 * with the non-@Nullable message.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SSPlayerModule_ProvideContextFactory implements Factory
{
    private final SSPlayerModule module;

    @Override
    public Object get() {
        return createContext();
    }

    public SSPlayerModule_ProvideContextFactory(SSPlayerModule module) {
        this.module = module;
    }

    public Context createContext() {
        return provideContext(module);
    }

    public static SSPlayerModule_ProvideContextFactory create(SSPlayerModule module) {
        return new SSPlayerModule_ProvideContextFactory(module);
    }

    public static Context provideContext(SSPlayerModule instance) {
        // The check runs on each request, so a module built with a null context fails here and not
        // at construction.
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
