/*
 * Copies two values out of an AppComponent into a SectionsFragment's fields. The Builder must
 * receive a non-null AppComponent before build(). Each inject call then reads
 * featureFlagDataSource and externalPlayerManager again and throws if either returns null.
 */
package com.welmeren.presentation.sections;

import core.AppComponent;

import dagger.internal.Preconditions;

/**
 * Fills the injectable fields of SectionsFragment (and its subclasses) from the AppComponent.
 */
public final class DaggerSectionsComponent {
  private final AppComponent appComponent;

  private DaggerSectionsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call overwrites both fields, so injecting the same fragment again replaces its earlier
   * values.
   */
  public void inject(SectionsFragment fragment) {
    fragment.featureFlags = Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method");
    fragment.externalPlayerManager = Preconditions.checkNotNull(appComponent.externalPlayerManager(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerSectionsComponent build() {
      // Calling build() without appComponent set throws here, instead of creating a component that
      // would fail later.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSectionsComponent(appComponent);
    }
  }
}
