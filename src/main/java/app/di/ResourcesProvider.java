/*
 * Supplies Android Resources by resolving a Context on each get() and passing it to
 * AppModule.createResources; the result is null-checked, throwing NullPointerException on null,
 * and is not cached in this class.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesProvider implements Provider<Resources> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ResourcesProvider(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static ResourcesProvider create(AppModule module, Provider<Context> context) {
        return new ResourcesProvider(module, context);
    }

    public static Resources provideResources(AppModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.createResources(context));
    }

    @Override
    public Resources get() {
        return provideResources(module, this.contextProvider.get());
    }
}
