package app.di;

import android.content.Context;
import android.content.res.Resources;

import uc.b_2;

import vd.a_2;

/**
 * Supplies Resources from AppModule.createResources. Each get() call resolves the context again
 * and keeps nothing.
 */
public final class ResourcesProvider implements a_2<Resources> {
    private final AppModule module;

    private final a_2<Context> contextProvider;

    public ResourcesProvider(AppModule appModule, a_2<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static ResourcesProvider create(AppModule module, a_2<Context> context) {
        return new ResourcesProvider(module, context);
    }

    public static Resources provideResources(AppModule instance, Context context) {
        return b_2.d(instance.createResources(context));
    }

    @Override
    public Resources get() {
        return provideResources(module, this.contextProvider.get());
    }
}
