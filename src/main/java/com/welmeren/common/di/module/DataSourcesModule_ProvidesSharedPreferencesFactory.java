/*
 * Supplies the app's SharedPreferences. get() takes a Context from contextProvider and calls
 * DataSourcesModule.provideSharedPreferences, which opens the private named file. Android reuses
 * one instance per file name, so repeated get() calls see the same preferences even without
 * scoping.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final DataSourcesModule module;

    private final Provider<Context> contextProvider;

    public DataSourcesModule_ProvidesSharedPreferencesFactory(DataSourcesModule module,
                                                              Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // A new Context is requested on every call. The preferences file itself is looked up by
        // name inside the module.
        return proxyProvideSharedPreferences(module, contextProvider.get());
    }

    public static DataSourcesModule_ProvidesSharedPreferencesFactory create(DataSourcesModule module,
                                                                            Provider<Context> contextProvider) {
        return new DataSourcesModule_ProvidesSharedPreferencesFactory(module, contextProvider);
    }

    /**
     * getSharedPreferences does not return null for a valid name, so the check mainly guards a
     * module override that returns null.
     */
    public static SharedPreferences proxyProvideSharedPreferences(DataSourcesModule instance,
                                                                  Context context) {
        return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return " +
                "null from a non-@Nullable @Provides method");
    }
}
