/*
 * Uses Dagger to wire a TV guide fragment from an app-level component. The builder takes the
 * AppComponent, build() checks that it was set, and inject gives the fragment the component's
 * external player manager as its player presenter.
 */
package com.welmeren.presentation.main.tvguide;

import core.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerTVGuideComponent implements TVGuideFragmentComponent {
  private final AppComponent appComponent;

  private DaggerTVGuideComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private TVGuideFragment injectFragment(TVGuideFragment instance) {
    // Fetches the manager again on each injection; a null return throws NullPointerException with
    // this message.
    TVGuideFragmentInjector.injectPlayerPresenter(instance, Preconditions.checkNotNull(appComponent.externalPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(TVGuideFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TVGuideFragmentComponent build() {
      // Throws IllegalStateException if appComponent() was never called; appComponent(null)
      // already fails with NullPointerException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTVGuideComponent(appComponent);
    }
  }
}
