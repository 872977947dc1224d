/*
 * Assigns NewShowViewModel's three package-private fields directly, with no null checks.
 * injectShowRepository writes to showRepository2 and to no inherited field, so the repository that
 * onShowLoaded uses for show data arrives only through this method.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.data.repositories.ShowRepository;
import app.rentals2.StreamRepository;
import com.welmeren.common.utils.SystemServiceProvider;

public final class NewShowViewModel_MembersInjector {
  public static void injectSystemServiceProvider(NewShowViewModel instance,
      SystemServiceProvider systemServiceProvider) {
    instance.systemServiceProvider = systemServiceProvider;
  }

  public static void injectStreamRepository(NewShowViewModel instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }

  public static void injectShowRepository(NewShowViewModel instance, ShowRepository showRepository) {
    instance.showRepository2 = showRepository;
  }
}
