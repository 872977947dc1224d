/*
 * Builds the dependency graph for the new-series screen. A Builder takes an AppComponent, and each
 * public inject overload hands its target to a private helper. The helper pulls every dependency
 * from that AppComponent and writes it into the target through static member-injector methods,
 * base-class fields first, then the intermediate base class, then the concrete class. The only
 * state kept is the AppComponent reference, so every injection asks the AppComponent again;
 * whether it hands back shared or new objects is decided there. Any null dependency stops
 * injection with an exception.
 */
package com.welmeren.presentation.details.series;

import core.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.series.BaseSeriesViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.NewSeriesActivity_MembersInjector;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Implements NewSeriesActivityComponent for five targets: SectionsViewModel, LiveEventsViewModel,
 * CompetitionsViewModel, NewSeriesActivity and NewSeriesViewModel. Because the constructor is
 * private, instances can only be obtained through builder().
 */
public final class DaggerNewSeriesActivityComponent implements NewSeriesActivityComponent {
  /**
   * Sole source of every injected value. It is set once in the constructor and never reassigned,
   * so one component always draws from the same AppComponent.
   */
  private final AppComponent appComponent;

  /**
   * Private so that the only way in is Builder.build(), which first checks that an AppComponent
   * was supplied; this constructor does no null check of its own.
   */
  private DaggerNewSeriesActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Returns a fresh Builder on each call. Callers must pass appComponent(...) before build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills SectionsViewModel in two layers: fifteen BaseViewModel fields, then five
   * BaseSectionsViewModel fields. It returns the same instance so the call can be chained, but the
   * public inject method ignores the return value.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // Each provision is wrapped in checkNotNull, so a null from the AppComponent throws
    // NullPointerException with the quoted message. The instance is then left partly injected. For
    // example, if entitlementRepository() returns null, the purchase repository set on the line
    // before keeps its value, and every field after it stays unset.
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
    // sectionsRepository() is requested a second time here, for the BaseSectionsViewModel
    // injector. The two calls are separate, so each injector receives whatever the AppComponent
    // returns on its own call.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.isUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.observeUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects the same fifteen BaseViewModel fields as the other view models, in the same order,
   * then one live-events repository through the BaseLiveEventsViewModel injector.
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
   * Injects the same BaseViewModel block, then competitionsRepository through
   * CompetitionsViewModel's own injector, because that field is written by the concrete class's
   * injector rather than a shared base one.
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
   * The activity gets only two fields, featureFlagDataSource and resourceProvider, through
   * NewSeriesActivity's own injector. Nothing from the view-model base injectors is applied here.
   */
  private NewSeriesActivity injectNewSeriesActivity(NewSeriesActivity instance) {
    NewSeriesActivity_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    NewSeriesActivity_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills NewSeriesViewModel in three layers: fifteen BaseViewModel fields, six from
   * BaseSeriesViewModel_MembersInjector, and the two written by
   * NewSeriesViewModel_MembersInjector. Only after this returns are systemServiceProvider and
   * streamRepository set, and downloadEpisode relies on both of them.
   */
  private NewSeriesViewModel injectNewSeriesViewModel(NewSeriesViewModel instance) {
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
    // The BaseSeriesViewModel injector supplies the download tracker and the show repository,
    // among others; these are the names downloadEpisode reads for download state and episode data.
    BaseSeriesViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.downloadTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectSeriesRepository(instance, Preconditions.checkNotNull(appComponent.seriesRepository(), "Cannot return null from a non-@Nullable component method"));
    // accountDataSource() and watchlistDataSource() are requested again here for the
    // BaseSeriesViewModel injector, after the BaseViewModel block above already injected them
    // once.
    BaseSeriesViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNull(appComponent.showRepository(), "Cannot return null from a non-@Nullable component method"));
    // These two fields are package-private in NewSeriesViewModel, which is why their injector
    // lives in the same package and assigns them directly.
    NewSeriesViewModel_MembersInjector.injectSystemServiceProvider(instance, Preconditions.checkNotNull(appComponent.systemServiceProvider(), "Cannot return null from a non-@Nullable component method"));
    NewSeriesViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNull(appComponent.streamRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each inject overload delegates to its private helper and drops the returned instance. Java
   * picks the overload from the argument's compile-time type, so the caller's variable type
   * decides which helper runs.
   */
  @Override
  public void inject(SectionsViewModel sectionsViewModel) {
    injectSectionsViewModel(sectionsViewModel);
  }

  @Override
  public void inject(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEventsViewModel(liveEventsViewModel);
  }

  @Override
  public void inject(CompetitionsViewModel competitionsViewModel) {
    injectCompetitionsViewModel(competitionsViewModel);
  }

  /**
   * Activity injection is independent of the view-model injections; calling one inject method
   * fills no other target.
   */
  @Override
  public void inject(NewSeriesActivity newSeriesActivity) {
    injectNewSeriesActivity(newSeriesActivity);
  }

  /**
   * Reached from NewSeriesViewModel.inject(SSActivityComponent), which casts its component to
   * NewSeriesActivityComponent and passes itself in.
   */
  @Override
  public void inject(NewSeriesViewModel newSeriesViewModel) {
    injectNewSeriesViewModel(newSeriesViewModel);
  }

  /**
   * Collects the one required dependency. Its constructor is private, so it is created only
   * through DaggerNewSeriesActivityComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() rejects that state.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so a missing AppComponent is caught at the
      // setter rather than at the first injection. Calling it again replaces the earlier value,
      // and it returns the same builder so calls can be chained.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NewSeriesActivityComponent build() {
      // Throws IllegalStateException naming AppComponent if appComponent(...) was never called, as
      // in builder().build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every build() call creates a new component. Two builds from the same builder share the
      // AppComponent but are separate component instances.
      return new DaggerNewSeriesActivityComponent(appComponent);
    }
  }
}
