/*
 * Declares the two entry points into the player graph: the ExoPlayer manager and a cache-backed
 * data source factory.
 */
package com.welmeren.common.presentation.player.components.di.components;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;

public interface SSPlayersManagersProvider {

    ExoPlayerManager getExoPlayerManager();

    CacheDataSourceFactory getCacheDataSourceFactory();
}
