/*
 * Exposes the module's redirect flag to the graph. get calls createAllowCrossProtocolRedirects,
 * which passes the held module to the static provideAllowCrossProtocolRedirects. The primitive
 * that method returns is autoboxed to Boolean on the way out, so the value is never null.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import dagger.internal.Factory;

public final class SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory implements Factory
{
    private final SSPlayerModule module;

    @Override
    public Object get() {
        return createAllowCrossProtocolRedirects();
    }

    public SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory(SSPlayerModule module) {
        this.module = module;
    }

    public Boolean createAllowCrossProtocolRedirects() {
        return provideAllowCrossProtocolRedirects(module);
    }

    public static SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory create(SSPlayerModule module) {
        return new SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory(module);
    }

    public static boolean provideAllowCrossProtocolRedirects(SSPlayerModule instance) {
        // No null check is needed, since a primitive cannot be null.
        return instance.isAllowCrossProtocolRedirects();
    }
}
