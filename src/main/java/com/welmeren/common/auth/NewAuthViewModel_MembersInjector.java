/*
 * Sets each dependency of NewAuthViewModel by assigning straight to its package-visible or public
 * field, with one static method per field. These fields must be filled before startAuthFlow runs,
 * because it reads accountDataSource, resourceProvider and authRepository at once.
 */
package com.welmeren.common.auth;

import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Holds no state; each method takes the target view model and one dependency and does no null
 * check, so passing null leaves that field null.
 */
public final class NewAuthViewModel_MembersInjector {
  public static void injectAuthRepository(NewAuthViewModel instance, AuthRepository authRepository) {
    // authRepository backs every login, sign-up, logout and account check in the view model.
    instance.authRepository = authRepository;
  }

  public static void injectSharedPrefDataSource(NewAuthViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectAccountDataSource(NewAuthViewModel instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectPurchaseRepository(NewAuthViewModel instance,
      PurchaseRepository purchaseRepository) {
    // purchaseRepository is needed for entitlement verification during login as well as for
    // purchases.
    instance.purchaseRepository = purchaseRepository;
  }

  public static void injectWatchlistDataSource(NewAuthViewModel instance,
      WatchlistDataSource watchlistDataSource) {
    instance.watchlistDataSource = watchlistDataSource;
  }

  public static void injectFeatureFlagDataSource(NewAuthViewModel instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectResourceProvider(NewAuthViewModel instance,
      ResourceProvider resourceProvider) {
    // resourceProvider supplies the context for the webview check and the default error text.
    instance.resourceProvider = resourceProvider;
  }

  public static void injectAnalyticsManager(NewAuthViewModel instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectClientConfigDataSource(NewAuthViewModel instance,
      ClientConfigDataSource clientConfigDataSource) {
    // The last assignment; the injector never reads the fields back or changes their order of use.
    instance.clientConfigDataSource = clientConfigDataSource;
  }
}
