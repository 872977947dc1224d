/*
 * Supplies a TrackSelection.Factory to the dependency graph by taking a DefaultBandwidthMeter from
 * its provider and handing it to the module's createTrackSelectionFactory. The static create
 * method builds this factory once, and get() may then run many times. The static provide method
 * holds the null check, so it can also be called directly without a factory instance.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory implements Factory<TrackSelection.Factory> {
  private final PlayersManagersModule module;

  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  public PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory(
      PlayersManagersModule module, Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public TrackSelection.Factory get() {
    // The bandwidth meter provider is asked again on every call, so each selection factory gets
    // whatever instance that provider yields at that moment.
    return provideTrackSelectionFactory(module, bandwidthMeterProvider.get());
  }

  public static PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory create(
      PlayersManagersModule module, Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    return new PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory(module, bandwidthMeterProvider);
  }

  public static TrackSelection.Factory provideTrackSelectionFactory(
      PlayersManagersModule instance, DefaultBandwidthMeter bandwidthMeter) {
    return Preconditions.checkNotNull(instance.createTrackSelectionFactory(bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
