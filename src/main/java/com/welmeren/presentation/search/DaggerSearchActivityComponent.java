/*
 * Fills the injectable fields of the search screen's view models and results fragment from one
 * AppComponent, using Dagger's members injectors. A Builder must be given a non-null AppComponent
 * before build, which refuses to create the component without one. Each public inject method
 * forwards to a private helper that sets base view model fields first and subclass fields after,
 * in a fixed order. Every value is requested from appComponent at the moment of injection and
 * passed through checkNotNull, so a null from AppComponent throws NullPointerException with the
 * shown message and leaves the fields set before it in place.
 */
package com.welmeren.presentation.search;

import core.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.search.BaseSearchViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Keeps no state besides the AppComponent reference, so every injection reads its dependencies
 * through that single object and nothing is cached between calls.
 */
public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  /**
   * Set once in the constructor and never changed; it is non-null because Builder.appComponent
   * rejects null and build rejects an unset value.
   */
  private final AppComponent appComponent;

  /**
   * Private, so the only way to get an instance is Builder.build, which has already validated
   * appComponent before this constructor copies it.
   */
  private DaggerSearchActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns a new, empty Builder on each call, so separate callers never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SearchActivity activity) {}

  /**
   * Java picks among these overloads by the argument's static type, so a view model passed through
   * a wider reference type would reach a different overload.
   */
  @Override
  public void inject(SectionsViewModel viewModel) {
    // The helper's return value is ignored because injection works by setting fields on the passed
    // object itself.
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

  @Override
  public void inject(SearchActivityViewModel viewModel) {
    // Forwards to the only helper that also fills the search-level fields.
    injectSearchActivityViewModel(viewModel);
  }

  @Override
  public void inject(SearchResultsFragment fragment) {
    // The fragment goes through its own helper, which touches none of the view model injectors.
    injectSearchResultsFragment(fragment);
  }

  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // BaseViewModel fields come first, in this fixed order, for every view model handled here;
    // each call asks appComponent for the value at this moment, and checkNotNull throws
    // NullPointerException with the message if it is null, stopping the helper with earlier fields
    // already set.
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
    // This is the base-level sectionsRepository; the sections level asks appComponent for it again
    // below.
    BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNull(appComponent.rentalsRepository(), "Cannot return null from a non-@Nullable component method"));
    // A second, separate appComponent.sectionsRepository() call, this time stored through the
    // BaseSectionsViewModel injector; whether both fields hold the same object depends on what
    // AppComponent returns.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    // The four interactors follow the repository at this level, and among the types handled here
    // only SectionsViewModel receives them.
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.isUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.observeUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Hands back the same object it received, now with twenty fields set: fifteen at the base
    // level and five at the sections level.
    return instance;
  }

  /**
   * Runs the same fifteen BaseViewModel steps as the sections helper, then sets one live-events
   * field in place of the sections-level ones.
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
    // The only field added at the live events level; it is set last, after every base field has
    // succeeded.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fifteen base steps, then the competitions repository, for sixteen fields in all and no
   * interactors.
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
    // Goes through CompetitionsViewModel's own injector, so it targets that class directly rather
    // than a shared base class.
    CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNull(appComponent.competitionsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fifteen base steps, then three search-level fields, for eighteen injector calls in all.
   */
  private SearchActivityViewModel injectSearchActivityViewModel(SearchActivityViewModel instance) {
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
    // The search-level fields start here; sharedPrefDataSource and analyticsManager were already
    // passed to the base level above and are requested from appComponent again for this level.
    BaseSearchViewModel_MembersInjector.injectSearchRepository(instance, Preconditions.checkNotNull(appComponent.searchRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the external player manager, since the fragment goes through none of the view model
   * injectors and none of the base fields are touched.
   */
  private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
    SearchResultsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNull(appComponent.externalPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required AppComponent, and its private constructor means instances come
   * only from DaggerSearchActivityComponent.builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once on a null argument, so a null never
      // reaches build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Returning this allows chaining, as in builder().appComponent(app).build().
      return this;
    }

    public SearchActivityComponent build() {
      // Throws IllegalStateException when appComponent was never set, before any component is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The constructor copies the reference, so changing this Builder later does not affect a
      // component already built.
      return new DaggerSearchActivityComponent(this);
    }
  }
}
