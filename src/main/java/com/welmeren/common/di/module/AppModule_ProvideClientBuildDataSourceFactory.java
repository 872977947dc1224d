/*
 * Supplies a ClientBuildDataSource to Dagger. It pulls a Context from contextProvider on every
 * get() and delegates to AppModule.provideClientBuildDataSource, so a new Context lookup happens
 * per request. Caching, if any, has to come from elsewhere.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.ClientBuildDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientBuildDataSourceFactory implements
    Factory<ClientBuildDataSource> {

  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideClientBuildDataSourceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public ClientBuildDataSource get() {
    return proxyProvideClientBuildDataSource(module, contextProvider.get());
  }

  public static AppModule_ProvideClientBuildDataSourceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideClientBuildDataSourceFactory(module, contextProvider);
  }

  /**
   * A null from provideClientBuildDataSource stops here with a NullPointerException rather than
   * reaching the injected class.
   */
  public static ClientBuildDataSource proxyProvideClientBuildDataSource(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideClientBuildDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
