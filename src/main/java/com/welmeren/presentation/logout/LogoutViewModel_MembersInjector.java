/*
 * Writes LogoutViewModel's package-private downloadTracker field directly, without checking for
 * null; the component validates the value before calling it.
 */
package com.welmeren.presentation.logout;

import com.welmeren.common.utils.DownloadTracker;

public final class LogoutViewModel_MembersInjector {
  public static void injectDownloadTracker(LogoutViewModel instance,
      DownloadTracker downloadTracker) {
    instance.downloadTracker = downloadTracker;
  }
}
