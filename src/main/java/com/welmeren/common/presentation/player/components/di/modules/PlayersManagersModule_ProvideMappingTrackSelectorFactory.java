/*
 * Supplies a MappingTrackSelector to the dependency graph by having the module build one from a
 * TrackSelection.Factory. get goes through createMappingTrackSelector, which reads the factory
 * from its provider and passes it, with the held module, to the static
 * provideMappingTrackSelector.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideMappingTrackSelectorFactory implements Factory
{
    private final PlayersManagersModule module;
    private final Provider<TrackSelection.Factory> trackSelectionFactoryProvider;

    @Override
    public Object get() {
        return createMappingTrackSelector();
    }

    public PlayersManagersModule_ProvideMappingTrackSelectorFactory(PlayersManagersModule module, Provider<TrackSelection.Factory> trackSelectionFactoryProvider) {
        this.module = module;
        this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
    }

    public MappingTrackSelector createMappingTrackSelector() {
        // The provider is read on every call and nothing is cached here, so each request reaches
        // the module again.
        return provideMappingTrackSelector(module, trackSelectionFactoryProvider.get());
    }

    public static PlayersManagersModule_ProvideMappingTrackSelectorFactory create(PlayersManagersModule module, Provider<TrackSelection.Factory> trackSelectionFactoryProvider) {
        return new PlayersManagersModule_ProvideMappingTrackSelectorFactory(module, trackSelectionFactoryProvider);
    }

    public static MappingTrackSelector provideMappingTrackSelector(PlayersManagersModule instance, TrackSelection.Factory trackSelectionFactory) {
        // If the module's createMappingTrackSelector returns null, this throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.createMappingTrackSelector(trackSelectionFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
