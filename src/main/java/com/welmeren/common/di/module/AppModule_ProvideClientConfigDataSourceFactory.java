/*
 * Builds a ClientConfigDataSource from a ResourceProvider and a SharedPrefDataSource, each
 * obtained from its own Provider. get() resolves both dependencies first and then calls
 * AppModule.provideClientConfigDataSource through the static proxy. Because the providers are
 * queried on every call, a provider that is not scoped yields fresh dependency instances each
 * time.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientConfigDataSourceFactory implements Factory<ClientConfigDataSource> {
  private final AppModule module;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPrefDataSource> sharedPrefDataSource;

  public AppModule_ProvideClientConfigDataSourceFactory(AppModule module,
      Provider<ResourceProvider> resourceProvider, Provider<SharedPrefDataSource> sharedPrefDataSource) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.sharedPrefDataSource = sharedPrefDataSource;
  }

  @Override
  public ClientConfigDataSource get() {
    // Arguments are evaluated left to right, so resourceProvider.get() runs before
    // sharedPrefDataSource.get(). Either one throwing prevents the module method from running.
    return proxyProvideClientConfigDataSource(module, resourceProvider.get(), sharedPrefDataSource.get());
  }

  public static AppModule_ProvideClientConfigDataSourceFactory create(AppModule module,
      Provider<ResourceProvider> resourceProvider, Provider<SharedPrefDataSource> sharedPrefDataSource) {
    return new AppModule_ProvideClientConfigDataSourceFactory(module, resourceProvider, sharedPrefDataSource);
  }

  /**
   * The argument order here must match AppModule.provideClientConfigDataSource: resources first,
   * then shared preferences. A null return is turned into a NullPointerException.
   */
  public static ClientConfigDataSource proxyProvideClientConfigDataSource(AppModule instance,
      ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNull(instance.provideClientConfigDataSource(resourceProvider, sharedPrefDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
