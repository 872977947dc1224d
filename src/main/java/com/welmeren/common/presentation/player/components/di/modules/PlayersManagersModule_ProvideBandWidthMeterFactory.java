/*
 * Yields a DefaultBandwidthMeter by calling the module's createBandwidthMeter, which takes no
 * inputs, and fails fast with a NullPointerException if that method returns null.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayersManagersModule_ProvideBandWidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final PlayersManagersModule module;

  public PlayersManagersModule_ProvideBandWidthMeterFactory(PlayersManagersModule module) {
    this.module = module;
  }

  @Override
  public DefaultBandwidthMeter get() {
    // This class keeps no instance of its own, so every call to get() calls createBandwidthMeter
    // again.
    return provideBandwidthMeter(module);
  }

  public static PlayersManagersModule_ProvideBandWidthMeterFactory create(
      PlayersManagersModule module) {
    return new PlayersManagersModule_ProvideBandWidthMeterFactory(module);
  }

  public static DefaultBandwidthMeter provideBandwidthMeter(PlayersManagersModule instance) {
    return Preconditions.checkNotNull(instance.createBandwidthMeter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
