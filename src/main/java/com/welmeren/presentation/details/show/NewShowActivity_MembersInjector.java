/*
 * Static setters that assign three dependencies straight into NewShowActivity's fields, which must
 * therefore be reachable from this package. Each call overwrites the field with its argument as
 * given, with no null check.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

public final class NewShowActivity_MembersInjector {
  public static void injectFeatureFlagDataSource(NewShowActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectResourceProvider(NewShowActivity instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectExternalPlayerManager(NewShowActivity instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }
}
