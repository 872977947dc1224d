/*
 * Supplies a String built by HttpModule.createString from a Context, resolving the Context anew on
 * each get(); since checkNotNullFromProvides rejects null, the module must return a non-null value
 * or get() throws NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringProvider implements Provider<String> {
    private final HttpModule module;

    private final Provider<Context> contextProvider;

    public StringProvider(HttpModule httpModule, Provider<Context> provider) {
        this.module = httpModule;
        this.contextProvider = provider;
    }

    public static StringProvider create(HttpModule module, Provider<Context> context) {
        return new StringProvider(module, context);
    }

    public static String provideString(HttpModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.createString(context));
    }

    @Override
    public String get() {
        return provideString(module, this.contextProvider.get());
    }
}
