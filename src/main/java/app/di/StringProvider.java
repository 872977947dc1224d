package app.di;

import android.content.Context;

import uc.b_2;

import vd.a_2;

/**
 * Supplies a bare String from HttpModule.createString. Because the type is only String, it can be
 * wired into any String slot without a compiler error.
 */
public final class StringProvider implements a_2<String> {
    private final HttpModule module;

    private final a_2<Context> contextProvider;

    public StringProvider(HttpModule httpModule, a_2<Context> provider) {
        this.module = httpModule;
        this.contextProvider = provider;
    }

    public static StringProvider create(HttpModule module, a_2<Context> context) {
        return new StringProvider(module, context);
    }

    public static String provideString(HttpModule instance, Context context) {
        return b_2.d(instance.createString(context));
    }

    @Override
    public String get() {
        return provideString(module, this.contextProvider.get());
    }
}
