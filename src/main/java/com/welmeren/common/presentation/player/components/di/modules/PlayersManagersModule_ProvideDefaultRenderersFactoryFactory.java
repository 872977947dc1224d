/*
 * Builds a DefaultRenderersFactory from an Android Context supplied by its provider, using the
 * module's createRenderersFactory. get() resolves the Context on each call and delegates to the
 * static provide method. That method rejects a null module result with a NullPointerException and
 * the fixed message.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDefaultRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final PlayersManagersModule module;

  private final Provider<Context> contextProvider;

  public PlayersManagersModule_ProvideDefaultRenderersFactoryFactory(PlayersManagersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    // The Provider<Context> binding decides which Context arrives, and this class passes it on
    // unchanged.
    return provideDefaultRenderersFactory(module, contextProvider.get());
  }

  public static PlayersManagersModule_ProvideDefaultRenderersFactoryFactory create(
      PlayersManagersModule module, Provider<Context> contextProvider) {
    return new PlayersManagersModule_ProvideDefaultRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory provideDefaultRenderersFactory(PlayersManagersModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createRenderersFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
