/*
 * Wires dependencies into the show-details view models by copying values from a parent
 * AppComponent into their fields. A caller gets a Builder from builder(), gives it a non-null
 * AppComponent, builds the component, and then calls one of the inject overloads. Each overload
 * that injects anything hands off to a private helper, which runs the members injectors in a fixed
 * order: BaseViewModel first, then the intermediate base class, then the concrete class. The
 * component holds no state except the AppComponent reference, so each such inject call asks the
 * AppComponent again for every dependency. A provider that returns null stops that injection with
 * a NullPointerException, and fields already written stay set.
 */
package com.welmeren.presentation.details.show;

import core.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

public final class DaggerShowActivityComponent implements ShowActivityComponent {
  /**
   * The only source of injected dependencies. It is final, so it is set once at construction and
   * never reassigned.
   */
  private final AppComponent appComponent;

  /**
   * Private, so the null and presence checks in Builder cannot be skipped; the parameter is stored
   * as given, with no check of its own.
   */
  private DaggerShowActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Returns a new Builder on every call, so separate components never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject overload forwards to its private helper and ignores the return value, which
   * is the same object that was passed in.
   */
  @Override
  public void inject(SectionsViewModel target) {
    injectSectionsViewModel(target);
  }

  @Override
  public void inject(LiveEventsViewModel target) {
    injectLiveEventsViewModel(target);
  }

  @Override
  public void inject(CompetitionsViewModel target) {
    injectCompetitionsViewModel(target);
  }

  @Override
  public void inject(ShowViewModel target) {
    injectShowViewModel(target);
  }

  /**
   * No AppComponent provider is called here, so this overload cannot fail on a null provider and
   * leaves the fragment unchanged.
   */
  @Override
  public void inject(DetailsInfoFragment detailsInfoFragment) {
    // Nothing is injected here.
  }

  /**
   * Fills a SectionsViewModel in two passes: the fifteen BaseViewModel fields, then the five
   * BaseSectionsViewModel fields. sectionsRepository() is called twice, once for each injector
   * level, so each setter gets whatever AppComponent returns on that call.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // Every line here follows one pattern: fetch from AppComponent, run checkNotNull with Dagger's
    // standard message, then pass the value to a static setter. For example, a null from
    // purchaseRepository() throws before any field of this instance is written.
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
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.isUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    // The observeUserId() provider feeds injectObserveUserIdInteractor; the provider and setter
    // names differ, so searching for one will not find the other.
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.observeUserId(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the same fifteen BaseViewModel setters as the sections helper, then the one
   * BaseLiveEventsViewModel setter for liveEventsRepository.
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
    // Runs last, so a null liveEventsRepository fails only after all fifteen base fields have been
    // assigned.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the same fifteen-field base pass, then the one CompetitionsViewModel setter for
   * competitionsRepository.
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
    // Because this is the final step, a null competitionsRepository leaves the view model with its
    // base fields set but this one unset.
    CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNull(appComponent.competitionsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The largest helper: fifteen BaseViewModel fields, then seven BaseShowViewModel fields, then
   * seven ShowViewModel fields. resourceProvider, accountDataSource, startUpRepository,
   * sharedPrefDataSource, downloadTracker and downloadsRepository are each fetched twice, and
   * authRepository three times, once for every injector level that has a setter for them.
   */
  private ShowViewModel injectShowViewModel(ShowViewModel instance) {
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
    // Starts the BaseShowViewModel pass; it needs the base pass to have finished, because a null
    // here leaves only the base fields assigned.
    BaseShowViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.downloadTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNull(appComponent.showRepository(), "Cannot return null from a non-@Nullable component method"));
    // getShowInteractor() feeds injectShowInteractor; the provider and setter names differ, which
    // matters when tracing where this field comes from.
    BaseShowViewModel_MembersInjector.injectShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    // The ShowViewModel setters run after the BaseShowViewModel ones, so if two levels write the
    // same field, the value written here is the one that stays.
    ShowViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.downloadTracker(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNull(appComponent.streamRepository(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectSystemServiceProvider(instance, Preconditions.checkNotNull(appComponent.systemServiceProvider(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required input, the AppComponent, before a component can be created. Its
   * constructor is private, so builder() is the only way to get one.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called; build() checks it before use.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Throws a NullPointerException at once on a null argument. A second call overwrites the
      // first value, and the method returns this so calls can be chained.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The return type is the interface, so callers see the component only through
     * ShowActivityComponent and its supertypes.
     */
    public ShowActivityComponent build() {
      // Throws an IllegalStateException naming AppComponent if appComponent(...) was never called,
      // so a component never exists without its source.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShowActivityComponent(appComponent);
    }
  }
}
