/*
 * Provides the player's LoadControl by calling the module's parameterless createLoadControl on
 * each get(). The static provide method raises a NullPointerException with the fixed message when
 * the module returns null.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayersManagersModule_ProvideDefaultLoadControlFactory implements Factory<LoadControl> {
  private final PlayersManagersModule module;

  public PlayersManagersModule_ProvideDefaultLoadControlFactory(PlayersManagersModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    return provideLoadControl(module);
  }

  public static PlayersManagersModule_ProvideDefaultLoadControlFactory create(
      PlayersManagersModule module) {
    return new PlayersManagersModule_ProvideDefaultLoadControlFactory(module);
  }

  public static LoadControl provideLoadControl(PlayersManagersModule instance) {
    // Callers receive the LoadControl interface type, so nothing here ties them to the concrete
    // class that the module creates.
    return Preconditions.checkNotNull(instance.createLoadControl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
