/*
 * Fills the dependency fields of the start-up screen's view model and activity from a shared
 * AppComponent. A caller gets a Builder through builder(), passes the AppComponent to
 * setComponent, then calls build(). The resulting component keeps only that AppComponent
 * reference. injectViewModel and injectActivity each hand off to a private method, which pulls
 * every dependency from the AppComponent at call time and passes it to the matching members
 * injector. If any getter returns null, injection stops with a NullPointerException, and the
 * fields written before it stay set.
 */
package com.welmeren.presentation.startup;

import core.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.startup.BaseStartUpViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Nothing is cached between calls, so every injection queries the AppComponent again for each
 * dependency, and one component can inject any number of view models or activities.
 */
public final class DaggerStartUpActivityComponent implements StartUpActivityComponent {
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already made sure the
   * AppComponent is non-null.
   */
  private DaggerStartUpActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Returns a new, empty Builder each time; build() fails until setComponent has been called on
   * it.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectViewModel(StartUpViewModel viewModel) {
    // Forwards to the private injector and discards the instance it returns; injectActivity below
    // works the same way.
    injectStartUpViewModel(viewModel);
  }

  @Override
  public void injectActivity(StartUpActivity activity) {
    injectStartUpActivity(activity);
  }

  /**
   * Writes fields in three layers: the base view model injector first, then the start-up base
   * injector, then StartUpViewModel's own setters. sharedPrefDataSource, authRepository and
   * accountDataSource are each requested and written twice. startUpRepository, resourceProvider
   * and featureFlagDataSource are each requested and written three times, once for each layer that
   * has an injector for them.
   */
  private StartUpViewModel injectStartUpViewModel(StartUpViewModel instance) {
    // Each AppComponent getter is declared non-null, so a null here makes checkNotNull throw
    // NullPointerException with this message before the field is written, and the remaining lines
    // do not run.
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNull(appComponent.rentalsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Start-up base layer: these six values were already given to the base view model injector
    // above, and here they are fetched from the AppComponent and written again.
    BaseStartUpViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    // StartUpViewModel's own setters run last. setRepository receives a third startUpRepository()
    // result, and downloadTracker and systemServiceProvider are injected only here.
    StartUpViewModel_MembersInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    StartUpViewModel_MembersInjector.setDownloadTracker(instance, Preconditions.checkNotNull(appComponent.downloadTracker(), "Cannot return null from a non-@Nullable component method"));
    StartUpViewModel_MembersInjector.setResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    StartUpViewModel_MembersInjector.setSystemServiceProvider(instance, Preconditions.checkNotNull(appComponent.systemServiceProvider(), "Cannot return null from a non-@Nullable component method"));
    StartUpViewModel_MembersInjector.setFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The instance is returned so the call can be chained, but injectViewModel ignores the result.
    return instance;
  }

  /**
   * The activity gets a single dependency; a null clientConfigDataSource() throws before anything
   * is written.
   */
  private StartUpActivity injectStartUpActivity(StartUpActivity instance) {
    StartUpActivity_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gathers the one required AppComponent before a component can be built.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      // Null is rejected at once with NullPointerException rather than at build(); calling this
      // again replaces the earlier value.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public StartUpActivityComponent build() {
      // Throws IllegalStateException when setComponent was skipped, so a component never exists
      // without an AppComponent.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerStartUpActivityComponent(component);
    }
  }
}
