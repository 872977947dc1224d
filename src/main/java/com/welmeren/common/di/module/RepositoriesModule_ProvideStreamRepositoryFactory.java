/*
 * Supplies a StreamRepository to Dagger. On each get() it pulls the stream data source, resources,
 * account data, the Youbora repository and the analytics manager from five providers. These are
 * passed to RepositoriesModule.createStreamRepository through a static proxy that rejects null.
 * Unlike the other factories in this package, it has no static create() method, so it is built
 * with its constructor.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStreamRepositoryFactory implements Factory<StreamRepository> {
  /**
   * The fields are assigned only in the constructor and are not final. Nothing in this class
   * reassigns them after construction.
   */
  private RepositoriesModule module;

  private Provider<StreamDataSource> streamDataSourceProvider;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<AccountDataSource> accountDataSourceProvider;

  private Provider<YouboraRepository> youboraRepositoryProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  public RepositoriesModule_ProvideStreamRepositoryFactory(
      RepositoriesModule module,
      Provider<StreamDataSource> streamDataSourceProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<YouboraRepository> youboraRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.streamDataSourceProvider = streamDataSourceProvider;
    this.resourceProvider = resourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.youboraRepositoryProvider = youboraRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The providers are called in field order: stream source, resources, account, Youbora,
   * analytics. A failure in an earlier one prevents the later ones from running.
   */
  @Override
  public StreamRepository get() {
    return proxyProvideStreamRepository(module, streamDataSourceProvider.get(),
        resourceProvider.get(), accountDataSourceProvider.get(), youboraRepositoryProvider.get(),
        analyticsManagerProvider.get());
  }

  /**
   * The parameter order follows createStreamRepository. That method, in turn, reorders the values
   * for the StreamRepository constructor.
   */
  public static StreamRepository proxyProvideStreamRepository(
      RepositoriesModule instance,
      StreamDataSource streamDataSource,
      ResourceProvider resourceProvider,
      AccountDataSource accountDataSource,
      YouboraRepository youboraRepository,
      AnalyticsManager analyticsManager) {
    return Preconditions.checkNotNull(instance.createStreamRepository(streamDataSource,resourceProvider,
          accountDataSource, youboraRepository, analyticsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
