/*
 * Creates the DefaultTrackSelector by giving the module's createTrackSelector a
 * TrackSelection.Factory from the injected provider. The provider's type matches what the adaptive
 * video track selection factory produces. If both come from those bindings, the selection factory
 * is built first and the selector second. get() delegates to the static provide method, which
 * throws a NullPointerException with the fixed message on a null result.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDefaultTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final PlayersManagersModule module;

  private final Provider<TrackSelection.Factory> trackSelectionFactoryProvider;

  public PlayersManagersModule_ProvideDefaultTrackSelectorFactory(PlayersManagersModule module,
      Provider<TrackSelection.Factory> trackSelectionFactoryProvider) {
    this.module = module;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // trackSelectionFactoryProvider.get() runs before createTrackSelector, so any failure while
    // building the selection factory surfaces from this call.
    return provideDefaultTrackSelector(module, trackSelectionFactoryProvider.get());
  }

  public static PlayersManagersModule_ProvideDefaultTrackSelectorFactory create(
      PlayersManagersModule module, Provider<TrackSelection.Factory> trackSelectionFactoryProvider) {
    return new PlayersManagersModule_ProvideDefaultTrackSelectorFactory(module, trackSelectionFactoryProvider);
  }

  public static DefaultTrackSelector provideDefaultTrackSelector(PlayersManagersModule instance,
      TrackSelection.Factory trackSelectionFactory) {
    return Preconditions.checkNotNull(instance.createTrackSelector(trackSelectionFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
