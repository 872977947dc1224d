/*
 * Sets the tracker's package-private repository field after construction; until then the tracker
 * skips every repository step.
 */
package com.welmeren.common.utils;

import com.welmeren.common.data.repositories.DownloadsRepository;

public final class DownloadTracker_MembersInjector {
  public static void injectDownloadsRepository(DownloadTracker instance,
      DownloadsRepository downloadsRepository) {
    instance.downloadsRepository = downloadsRepository;
  }
}
