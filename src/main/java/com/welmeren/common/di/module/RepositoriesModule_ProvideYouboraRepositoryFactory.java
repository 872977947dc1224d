/*
 * Builds a YouboraRepository for dependency injection by taking one value from each of nine
 * providers and passing them, with the module, to RepositoriesModule.createYouboraRepository.
 * create stores the module and providers on a new instance. get delegates to
 * provideYouboraRepository, which resolves the providers and hands the values to the static proxy,
 * where the module's result is null-checked. The factory keeps no built repository, so every get
 * call runs the module method again.
 */
package com.welmeren.common.di.module;

import com.npaw.youbora.lib6.plugin.Options;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The fields are set only by create, since the class declares no constructor; an instance made
 * with the implicit constructor would have null providers and fail in provideYouboraRepository.
 */
public final class RepositoriesModule_ProvideYouboraRepositoryFactory implements Factory<YouboraRepository> {
  private RepositoriesModule module;

  private Provider<Options> options;

  private Provider<AccountDataSource> accountDataSource;

  private Provider<SystemServiceProvider> systemServiceProvider;

  private Provider<ClientBuildDataSource> clientBuildDataSource;

  private Provider<YouboraDataSource> youboraDataSource;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSource;

  private Provider<ClientConfigDataSource> clientConfigDataSource;

  private Provider<String> accountCode;

  /**
   * Each argument is stored in the field of the same name without being called, so nothing is
   * resolved until get runs.
   */
  public static RepositoriesModule_ProvideYouboraRepositoryFactory create(RepositoriesModule module, Provider<Options> options, Provider<AccountDataSource> accountDataSource, Provider<SystemServiceProvider> systemServiceProvider, Provider<ClientBuildDataSource> clientBuildDataSource, Provider<YouboraDataSource> youboraDataSource, Provider<ResourceProvider> resourceProvider, Provider<SharedPrefDataSource> sharedPrefDataSource, Provider<ClientConfigDataSource> clientConfigDataSource, Provider<String> accountCode) {
    RepositoriesModule_ProvideYouboraRepositoryFactory factory = new RepositoriesModule_ProvideYouboraRepositoryFactory();
    factory.module = module;
    factory.options = options;
    factory.accountDataSource = accountDataSource;
    factory.systemServiceProvider = systemServiceProvider;
    factory.clientBuildDataSource = clientBuildDataSource;
    factory.youboraDataSource = youboraDataSource;
    factory.resourceProvider = resourceProvider;
    factory.sharedPrefDataSource = sharedPrefDataSource;
    factory.clientConfigDataSource = clientConfigDataSource;
    factory.accountCode = accountCode;
    return factory;
  }

  @Override
  public YouboraRepository get() {
    return provideYouboraRepository();
  }

  public YouboraRepository provideYouboraRepository() {
    // Providers are resolved left to right on every call, so a provider that makes new objects
    // gives each repository fresh ones.
    return proxyProvideYouboraRepository(module, options.get(), accountDataSource.get(), systemServiceProvider.get(), clientBuildDataSource.get(), youboraDataSource.get(), resourceProvider.get(), sharedPrefDataSource.get(), clientConfigDataSource.get(), accountCode.get());
  }

  public static YouboraRepository proxyProvideYouboraRepository(RepositoriesModule instance, Options options, AccountDataSource accountDataSource, SystemServiceProvider systemServiceProvider, ClientBuildDataSource clientBuildDataSource, YouboraDataSource youboraDataSource, ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource, ClientConfigDataSource clientConfigDataSource, String accountCode) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive a null repository.
    return Preconditions.checkNotNull(instance.createYouboraRepository(options, accountDataSource, systemServiceProvider, clientBuildDataSource, youboraDataSource, resourceProvider, sharedPrefDataSource, clientConfigDataSource, accountCode), "Cannot return null from a non-@Nullable @Provides method");
  }

}
