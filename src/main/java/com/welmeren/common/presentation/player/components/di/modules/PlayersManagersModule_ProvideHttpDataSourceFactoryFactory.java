/*
 * Builds an HttpDataSource.Factory by passing a user-agent String, a DefaultBandwidthMeter and a
 * Boolean, each from its own provider, to the module's createHttpDataSourceFactory. get() resolves
 * all three, and the static provide method throws a NullPointerException with the fixed message if
 * the module returns null.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  private final PlayersManagersModule module;

  private final Provider<String> userAgentProvider;

  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  /**
   * Its value reaches the provide method as the abrEnabled parameter.
   */
  private final Provider<Boolean> booleanProvider;

  public PlayersManagersModule_ProvideHttpDataSourceFactoryFactory(PlayersManagersModule module,
      Provider<String> userAgentProvider, Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<Boolean> booleanProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public HttpDataSource.Factory get() {
    // booleanProvider.get() returns a Boolean that is unboxed to the primitive parameter. A null
    // from that provider therefore throws a NullPointerException here, before
    // createHttpDataSourceFactory is called, while true or false passes straight through.
    return provideHttpDataSourceFactory(module, userAgentProvider.get(), bandwidthMeterProvider.get(), booleanProvider.get());
  }

  public static PlayersManagersModule_ProvideHttpDataSourceFactoryFactory create(
      PlayersManagersModule module, Provider<String> userAgentProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider, Provider<Boolean> booleanProvider) {
    return new PlayersManagersModule_ProvideHttpDataSourceFactoryFactory(module, userAgentProvider, bandwidthMeterProvider, booleanProvider);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(PlayersManagersModule instance,
      String userAgent, DefaultBandwidthMeter bandwidthMeter, boolean abrEnabled) {
    // The user agent and bandwidth meter are handed over as received, so any check on their values
    // happens inside the module method.
    return Preconditions.checkNotNull(instance.createHttpDataSourceFactory(userAgent, bandwidthMeter, abrEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
