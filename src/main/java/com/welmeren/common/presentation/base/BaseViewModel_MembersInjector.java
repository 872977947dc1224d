/*
 * Sets each dependency field of BaseViewModel directly, with one static method per field. It lives
 * in the same package so it can write protected and package-private fields such as
 * startUpRepository and loginType. The methods only assign and check nothing, so a null argument
 * leaves the field null, and a second call replaces the earlier value. Each takes an existing
 * instance, so a field stays null until its inject method runs.
 */
package com.welmeren.common.presentation.base;

import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.ResourceProvider;

public final class BaseViewModel_MembersInjector {
  public static void injectPurchaseRepository(BaseViewModel instance,
      PurchaseRepository purchaseRepository) {
    instance.purchaseRepository = purchaseRepository;
  }

  public static void injectEntitlementRepository(BaseViewModel instance,
      EntitlementRepository entitlementRepository) {
    instance.entitlementRepository = entitlementRepository;
  }

  public static void injectAccountDataSource(BaseViewModel instance,
      AccountDataSource accountDataSource) {
    // getAccountDataSource returns this data source and handleSubscriptions writes subscriptions
    // into it, so it must be set before either runs.
    instance.accountDataSource = accountDataSource;
  }

  public static void injectStartUpRepository(BaseViewModel instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }

  public static void injectResourceProvider(BaseViewModel instance,
      ResourceProvider resourceProvider) {
    // resourceProvider backs isUserLoggedOut, which fetchSubscriptions and the entitlement checks
    // call, so it must be set before any of them run.
    instance.resourceProvider = resourceProvider;
  }

  public static void injectSharedPrefDataSource(BaseViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectLoginType(BaseViewModel instance, LoginType loginType) {
    instance.loginType = loginType;
  }

  public static void injectAuthRepository(BaseViewModel instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectFeatureFlagDataSource(BaseViewModel instance,
      FeatureFlagDataSource featureFlagDataSource) {
    // The playability, access and error-fallback checks of BaseViewModel read
    // featureFlagDataSource, so they throw a NullPointerException if called before this runs.
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectAnalyticsManager(BaseViewModel instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectWatchlistDataSource(BaseViewModel instance,
      WatchlistDataSource watchlistDataSource) {
    instance.watchlistDataSource = watchlistDataSource;
  }

  public static void injectResumePlayRepository(BaseViewModel instance,
      ResumePlayRepository resumePlayRepository) {
    instance.resumePlayRepository = resumePlayRepository;
  }

  public static void injectSectionsRepository(BaseViewModel instance,
      SectionsRepository sectionsRepository) {
    instance.sectionsRepository = sectionsRepository;
  }

  public static void injectClientConfigDataSource(BaseViewModel instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfigDataSource = clientConfigDataSource;
  }

  public static void injectRentalsRepository(BaseViewModel instance,
      RentalsRepository rentalsRepository) {
    instance.rentalsRepository = rentalsRepository;
  }
}
