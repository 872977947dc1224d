/*
 * Builds an AuthRepository for dependency injection from the module and nine providers covering
 * authentication, stored preferences, account data, resources, account code, watchlist, rentals
 * and downloads. Unlike the Youbora factory, it takes its providers through a public constructor,
 * which create wraps. get goes through provideAuthRepository, which resolves every provider on
 * each call and passes the values to the static proxy. The proxy calls
 * RepositoriesModule.createAuthRepository and rejects a null result. No repository is cached here,
 * so each get call builds again.
 */
package com.welmeren.common.di.module;

import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesAuthRepositoryFactory implements Factory<AuthRepository> {
  private RepositoriesModule module;

  private Provider<AuthenticationDataSource> authenticationDataSource;

  private Provider<MmAuthRepo> mmAuthRepo;

  private Provider<SharedPrefDataSource> sharedPrefDataSource;

  private Provider<AccountDataSource> accountDataSource;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<String> accountCode;

  private Provider<WatchlistDataSource> watchlistDataSource;

  private Provider<RentalsRepository> rentalsRepository;

  private Provider<DownloadTracker> downloadTracker;

  /**
   * Stores the providers without calling them, so building this factory constructs no dependency;
   * the fields are set here and are not reassigned anywhere in the class.
   */
  public RepositoriesModule_ProvidesAuthRepositoryFactory(RepositoriesModule module, Provider<AuthenticationDataSource> authenticationDataSource, Provider<MmAuthRepo> mmAuthRepo, Provider<SharedPrefDataSource> sharedPrefDataSource, Provider<AccountDataSource> accountDataSource, Provider<ResourceProvider> resourceProvider, Provider<String> accountCode, Provider<WatchlistDataSource> watchlistDataSource, Provider<RentalsRepository> rentalsRepository, Provider<DownloadTracker> downloadTracker) {
    this.module = module;
    this.authenticationDataSource = authenticationDataSource;
    this.mmAuthRepo = mmAuthRepo;
    this.sharedPrefDataSource = sharedPrefDataSource;
    this.accountDataSource = accountDataSource;
    this.resourceProvider = resourceProvider;
    this.accountCode = accountCode;
    this.watchlistDataSource = watchlistDataSource;
    this.rentalsRepository = rentalsRepository;
    this.downloadTracker = downloadTracker;
  }

  /**
   * Static entry point that forwards its arguments unchanged and in the same order to the
   * constructor.
   */
  public static RepositoriesModule_ProvidesAuthRepositoryFactory create(RepositoriesModule module, Provider<AuthenticationDataSource> authenticationDataSource, Provider<MmAuthRepo> mmAuthRepo, Provider<SharedPrefDataSource> sharedPrefDataSource, Provider<AccountDataSource> accountDataSource, Provider<ResourceProvider> resourceProvider, Provider<String> accountCode, Provider<WatchlistDataSource> watchlistDataSource, Provider<RentalsRepository> rentalsRepository, Provider<DownloadTracker> downloadTracker) {
    return new RepositoriesModule_ProvidesAuthRepositoryFactory(module, authenticationDataSource, mmAuthRepo, sharedPrefDataSource, accountDataSource, resourceProvider, accountCode, watchlistDataSource, rentalsRepository, downloadTracker);
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository();
  }

  public AuthRepository provideAuthRepository() {
    // The arguments are resolved left to right each time this method runs; whether they are new
    // objects depends on the providers.
    return proxyProvidesAuthRepository(module, authenticationDataSource.get(), mmAuthRepo.get(), sharedPrefDataSource.get(), accountDataSource.get(), resourceProvider.get(), accountCode.get(), watchlistDataSource.get(), rentalsRepository.get(), downloadTracker.get());
  }

  public static AuthRepository proxyProvidesAuthRepository(RepositoriesModule instance, AuthenticationDataSource authenticationDataSource, MmAuthRepo mmAuthRepo, SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource, ResourceProvider resourceProvider, String accountCode, WatchlistDataSource watchlistDataSource, RentalsRepository rentalsRepository, DownloadTracker downloadTracker) {
    // Throws a NullPointerException with this message if createAuthRepository returns null; the
    // instance parameter lets a caller that already holds the values build without a factory.
    return Preconditions.checkNotNull(instance.createAuthRepository(authenticationDataSource, mmAuthRepo, sharedPrefDataSource, accountDataSource, resourceProvider, accountCode, watchlistDataSource, rentalsRepository, downloadTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

}
