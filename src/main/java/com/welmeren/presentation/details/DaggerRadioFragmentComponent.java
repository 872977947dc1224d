/*
 * Dagger component that fills RadioFragment's fields from an AppComponent. The builder must
 * receive a non-null AppComponent before build is called, or build throws. inject then copies the
 * resource provider and the account data source from the app component into the fragment.
 */
package com.welmeren.presentation.details;

import core.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerRadioFragmentComponent implements RadioFragmentComponent {
  private final AppComponent appComponent;

  private DaggerRadioFragmentComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RadioFragment radioFragment) {
    injectMembers(radioFragment);
  }

  private RadioFragment injectMembers(RadioFragment instance) {
    // Each value is null-checked before injection, so a null from the app component throws instead
    // of being stored.
    RadioFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));RadioFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RadioFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRadioFragmentComponent(appComponent);
    }
  }
}
