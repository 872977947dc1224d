/*
 * Creates an ExoPlayerEventLogger from a MappingTrackSelector resolved by its provider, using the
 * module's createEventLogger. get() delegates to the static provide method, which throws a
 * NullPointerException with the fixed message when the module returns null.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.welmeren.common.presentation.player.components.utils.ExoPlayerEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideExoPlayerEventLoggerFactory implements Factory<ExoPlayerEventLogger> {
  private final PlayersManagersModule module;

  /**
   * The provider is typed as MappingTrackSelector, so it accepts an instance of any subclass that
   * the binding returns.
   */
  private final Provider<MappingTrackSelector> mappingTrackSelectorProvider;

  public PlayersManagersModule_ProvideExoPlayerEventLoggerFactory(PlayersManagersModule module,
      Provider<MappingTrackSelector> mappingTrackSelectorProvider) {
    this.module = module;
    this.mappingTrackSelectorProvider = mappingTrackSelectorProvider;
  }

  @Override
  public ExoPlayerEventLogger get() {
    // The selector is fetched on every call, so a new logger is tied to whatever selector the
    // provider yields at that moment.
    return provideExoPlayerEventLogger(module, mappingTrackSelectorProvider.get());
  }

  public static PlayersManagersModule_ProvideExoPlayerEventLoggerFactory create(
      PlayersManagersModule module,
      Provider<MappingTrackSelector> mappingTrackSelectorProvider) {
    return new PlayersManagersModule_ProvideExoPlayerEventLoggerFactory(module, mappingTrackSelectorProvider);
  }

  public static ExoPlayerEventLogger provideExoPlayerEventLogger(PlayersManagersModule instance,
      MappingTrackSelector mappingTrackSelector) {
    return Preconditions.checkNotNull(instance.createEventLogger(mappingTrackSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
