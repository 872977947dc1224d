/*
 * Supplies a SystemServiceProvider to Dagger. get() obtains a Context from contextProvider and
 * delegates to AppModule.provideSystemServiceProvider. No instance is retained, so repeated calls
 * reach the module each time.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSystemServiceProviderFactory implements Factory<SystemServiceProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSystemServiceProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemServiceProvider get() {
    return proxyProvideSystemServiceProvider(module, contextProvider.get());
  }

  public static AppModule_ProvideSystemServiceProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSystemServiceProviderFactory(module, contextProvider);
  }

  /**
   * Static form used with a ready Context. Preconditions throws a NullPointerException with the
   * fixed message when the module returns null.
   */
  public static SystemServiceProvider proxyProvideSystemServiceProvider(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideSystemServiceProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
