package com.welmeren.common.presentation.player.components;

import android.content.Context;

import com.welmeren.common.presentation.player.components.di.components.DaggerSSPlayersManagersProvider;
import com.welmeren.common.presentation.player.components.di.components.SSPlayersManagersProvider;
import com.welmeren.common.presentation.player.components.di.modules.SSPlayerModule;

/**
 *
 * This main SSPlayer manager class gives access to the players' components: call
 * {@link #getManagersProvider(Context, boolean)} with Context and allowCrossProtocolRedirects parameters. All injected
 * components that you need to use the players are available in the {@link SSPlayersManagersProvider}.
 * The provider is created on the first call and shared afterwards.
 *
 *  Example:
 *
 *  <pre>
 *  final SSPlayersManagersProvider managersProvider = SSPlayers
 *          .create()
 *          .getManagersProvider(getApplicationContext(), true);
 *
 *  ExoPlayerManager exoPlayerManager = managersProvider.getExoPlayerManager();
 *  CacheDataSourceFactory cacheDataSourceFactory = managersProvider.getCacheDataSourceFactory();
 *  </pre>
 *
 */

public class SSPlayers {

    /**
     * Static, so every SSPlayers instance shares one provider for the life of the process. It also
     * keeps the given Context reachable, which is why the example passes the application context.
     */
    private static SSPlayersManagersProvider managersProvider;

    public static SSPlayers create() {
        return new SSPlayers();
    }

    /**
     * Only the first call's context and allowCrossProtocolRedirects are used. Later calls return
     * the existing provider and ignore both arguments.
     */
    public SSPlayersManagersProvider getManagersProvider(Context context, boolean allowCrossProtocolRedirects) {
        if (managersProvider == null) {
            managersProvider = DaggerSSPlayersManagersProvider
                    .builder()
                    .setSsPlayerModule(new SSPlayerModule(context, allowCrossProtocolRedirects))
                    .build();
        }
        return managersProvider;
    }
}
