/*
 * Supplies the logout screen's view models with their dependencies, drawing every one from a
 * parent AppComponent, which is the only state this class holds. A caller gets an instance through
 * Builder by supplying the AppComponent, then passes an already-created view model to one of the
 * four inject overloads. Each overload hands off to a private helper. The helper fills the fields
 * declared by BaseViewModel first, then the fields of that view model's own type through its own
 * members injector. Every value passes through Preconditions.checkNotNull, so a null from
 * AppComponent throws a NullPointerException at injection time instead of leaving a null field to
 * fail later.
 */
package com.welmeren.presentation.logout;

import core.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Nothing is cached between calls, so every injection asks AppComponent afresh for each dependency
 * it sets. Because the one field is final, an instance always draws from the AppComponent it was
 * built with.
 */
public final class DaggerLogoutActivityComponent implements LogoutActivityComponent {
  /**
   * Parent component behind every value injected here; Builder guarantees it is non-null before
   * the constructor runs.
   */
  private final AppComponent appComponent;

  /**
   * Private so that Builder.build, which checks that appComponent was set, is the only way to
   * obtain an instance.
   */
  private DaggerLogoutActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * The returned Builder must receive setAppComponent before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public overload forwards to its private helper and discards the returned instance,
   * because the caller already holds the reference that is filled in place.
   */
  @Override
  public void inject(SectionsViewModel viewModel) {
    injectSectionsViewModel(viewModel);
  }

  @Override
  public void inject(LiveEventsViewModel viewModel) {
    injectLiveEventsViewModel(viewModel);
  }

  @Override
  public void inject(CompetitionsViewModel viewModel) {
    injectCompetitionsViewModel(viewModel);
  }

  /**
   * LogoutActivity's view model comes through this overload, via LogoutViewModel.inject casting
   * its component to LogoutActivityComponent.
   */
  @Override
  public void inject(LogoutViewModel viewModel) {
    injectLogoutViewModel(viewModel);
  }

  /**
   * Sets the 15 BaseViewModel fields, then the five BaseSectionsViewModel fields. If any lookup
   * returns null, checkNotNull throws at that step. Every earlier field is already set and every
   * later one stays unset, so a view model whose injection threw must not be used.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // checkNotNull returns its argument unchanged when it is non-null, so each call both validates
    // the value and passes it straight to the setter. The string is only the message carried by
    // the NullPointerException when the value is null.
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
    // sectionsRepository is requested a second time because this setter belongs to
    // BaseSectionsViewModel's injector, separate from the BaseViewModel one above. Each setter
    // receives the result of its own call to appComponent.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.isUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    // The provision method observeUserId and the setter injectObserveUserIdInteractor have
    // different names, so the pairing rests on this call alone and must be kept if either side is
    // renamed.
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.observeUserId(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Repeats the same 15 BaseViewModel steps as the sections helper, in the same order, then adds a
   * single BaseLiveEventsViewModel field. A null anywhere stops injection at that point in the
   * same way.
   */
  private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel instance) {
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
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same base sequence, followed by the one field that CompetitionsViewModel's own injector sets,
   * its competitions repository.
   */
  private CompetitionsViewModel injectCompetitionsViewModel(CompetitionsViewModel instance) {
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
    CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNull(appComponent.competitionsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the base fields, then one field for BaseLogoutViewModel, then the download tracker that
   * LogoutViewModel itself declares.
   */
  private LogoutViewModel injectLogoutViewModel(LogoutViewModel instance) {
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
    // authRepository is looked up a second time because this setter belongs to
    // BaseLogoutViewModel's injector, distinct from the BaseViewModel setter above.
    BaseLogoutViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    // This step must stay. LogoutViewModel.logout calls removeAllDownloads on this field right
    // after the base logout, so leaving it unset would make logout throw.
    LogoutViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.downloadTracker(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required input. build can be called more than once, and each call returns
   * a new component over whichever AppComponent was set last.
   */
  public static final class Builder {
    /**
     * Stays null until setAppComponent is called; build rejects that case.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns this so the calls chain, as LogoutActivity.initViews does.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument throws a NullPointerException here, at setup time, rather than later
      // during injection.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LogoutActivityComponent build() {
      // Throws IllegalStateException naming AppComponent when setAppComponent was never called, so
      // no component can exist without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLogoutActivityComponent(appComponent);
    }
  }
}
