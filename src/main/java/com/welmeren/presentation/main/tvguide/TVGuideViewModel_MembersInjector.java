/*
 * Sets the view model's two repository fields by direct assignment, one static method per field.
 * There is no null check, so whatever is passed in is stored.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;

public final class TVGuideViewModel_MembersInjector {
  public static void injectSectionsRepository(TVGuideViewModel instance,
      SectionsRepository sectionsRepository) {
    instance.sectionsRepository4 = sectionsRepository;
  }

  public static void injectStartUpRepository(TVGuideViewModel instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository4 = startUpRepository;
  }
}
