/*
 * Static setters that write five dependencies straight into fields of a StartUpViewModel, so those
 * fields must be visible from this package. The start-up component calls them after the base-class
 * injectors, which makes these the last writes applied to the instance.
 */
package com.welmeren.presentation.startup;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

public final class StartUpViewModel_MembersInjector {
  /**
   * No null check is done here; the start-up component passes only values it has already run
   * through checkNotNull.
   */
  public static void setRepository(StartUpViewModel instance, StartUpRepository repository) {
    instance.repository = repository;
  }

  public static void setDownloadTracker(StartUpViewModel instance, DownloadTracker downloadTracker) {
    instance.downloadTracker = downloadTracker;
  }

  public static void setResourceProvider(StartUpViewModel instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void setSystemServiceProvider(StartUpViewModel instance,
      SystemServiceProvider systemServiceProvider) {
    instance.systemServiceProvider = systemServiceProvider;
  }

  public static void setFeatureFlagDataSource(StartUpViewModel instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }
}
