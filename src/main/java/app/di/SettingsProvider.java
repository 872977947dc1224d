package app.di;

import android.content.Context;

import app.common.Settings;

import uc.b_2;

import vd.a_2;

/**
 * Supplies Settings from AppModule.createSettings. Each get() call resolves the context and builds
 * again, with nothing cached in this class.
 */
public final class SettingsProvider implements a_2<Settings> {
    private final AppModule module;

    private final a_2<Context> contextProvider;

    public SettingsProvider(AppModule appModule, a_2<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static SettingsProvider create(AppModule module, a_2<Context> context) {
        return new SettingsProvider(module, context);
    }

    public static Settings provideSettings(AppModule instance, Context context) {
        return b_2.d(instance.createSettings(context));
    }

    @Override
    public Settings get() {
        return provideSettings(module, this.contextProvider.get());
    }
}
