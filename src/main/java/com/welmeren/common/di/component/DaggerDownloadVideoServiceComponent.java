/*
 * Builds the download service's injector on top of an AppComponent. The Builder requires a
 * non-null AppComponent, and inject copies three dependencies from it into a DownloadVideoService
 * through its members injector.
 */
package com.welmeren.common.di.component;

import com.welmeren.common.service.DownloadVideoService;
import com.welmeren.common.service.DownloadVideoService_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDownloadVideoServiceComponent implements DownloadVideoServiceComponent {
  private final AppComponent appComponent;

  private DaggerDownloadVideoServiceComponent(AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DownloadVideoService service) {
    injectMembers(service);
  }

  /**
   * Each call asks appComponent again for ExoPlayerManager, DownloadsRepository and
   * AnalyticsManager and stops with NullPointerException at the first null, leaving any fields set
   * before it in place.
   */
  private DownloadVideoService injectMembers(DownloadVideoService instance) {
    DownloadVideoService_MembersInjector.injectExoPlayerManager(instance,
        Preconditions.checkNotNull(
            appComponent.exoPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    DownloadVideoService_MembersInjector.injectDownloadsRepository(instance,
        Preconditions.checkNotNull(
            appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    DownloadVideoService_MembersInjector.injectAnalyticsManager(instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here; build() separately throws IllegalStateException if appComponent was
      // never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DownloadVideoServiceComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDownloadVideoServiceComponent(appComponent);
    }
  }
}
