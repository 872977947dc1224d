/*
 * Supplies the app's Settings by resolving a Context on each get() and passing it to
 * AppModule.createSettings; nothing is cached here, and a null result throws NullPointerException.
 * DataModule.youboraSession is one method that takes a Settings as input.
 */
package app.di;

import android.content.Context;

import app.common.Settings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsProvider implements Provider<Settings> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public SettingsProvider(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static SettingsProvider create(AppModule module, Provider<Context> context) {
        return new SettingsProvider(module, context);
    }

    public static Settings provideSettings(AppModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.createSettings(context));
    }

    @Override
    public Settings get() {
        return provideSettings(module, this.contextProvider.get());
    }
}
