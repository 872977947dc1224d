/*
 * Writes NewSeriesViewModel's two package-private fields by direct assignment.
 * DaggerNewSeriesActivityComponent calls both methods after the base-class injectors, and neither
 * method checks for null.
 */
package com.welmeren.presentation.details.series;

import app.rentals2.StreamRepository;
import com.welmeren.common.utils.SystemServiceProvider;

public final class NewSeriesViewModel_MembersInjector {
  public static void injectSystemServiceProvider(NewSeriesViewModel instance,
      SystemServiceProvider systemServiceProvider) {
    instance.systemServiceProvider = systemServiceProvider;
  }

  public static void injectStreamRepository(NewSeriesViewModel instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
