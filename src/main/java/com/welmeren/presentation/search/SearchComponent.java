/*
 * Fills search-related fragments, view models, items and the search activity with dependencies
 * taken from an AppComponent. A caller gets a Builder from builder(), supplies the AppComponent,
 * and build() returns a SearchComponentImpl typed as SearchComponent2. Each public inject method
 * forwards to a private helper that calls static setter classes one after another. Each helper
 * fetches every value from the AppComponent at that moment and checks it for null. The
 * AppComponent is the only state; it is fixed at construction and shared by every injection made
 * through that instance.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.presentation.player.BaseExoPlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import epg.LiveProgramDetailsInjector;
import epg.SearchFilter;

import app.fragment.BaseFragmentInjector;

import app.filter.SearchFilterInjector;

import app.result.SearchResult;
import app.result.SearchResultInjector;

import app.injection.SectionViewModel;

import app.section.SectionViewModelInjector;

import app.item.SearchItemInjector;

import app.list.SearchList;

import app.listing.SearchListInjector;

import app.base.SearchActivityInjector;

import core.AppComponent;

import dagger.internal.Preconditions;

/**
 * Has only static members and nested types; it groups the builder and the implementation.
 */
public abstract class SearchComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required AppComponent. Its constructor is private, so builder() is the only
     * way to get one.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Rejects null at once with NullPointerException. A second call replaces the first, so the
         * last call before build wins.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SearchComponent2 build() {
            // Throws IllegalStateException if appComponent was never set, so a forgotten call
            // fails here rather than at the first injection.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each call creates a new implementation, so two builds from one builder share the
            // same AppComponent but are separate objects.
            return new SearchComponentImpl(appComponent);
        }
    }

    /**
     * Caches nothing. Every inject call asks appComponent for each dependency again, so what a
     * target receives depends on how AppComponent provides each value.
     */
    private static final class SearchComponentImpl implements SearchComponent2 {
        private final SearchComponentImpl self = this;
        /**
         * Final and set once in the constructor, so an instance can never switch to another
         * AppComponent.
         */
        private final AppComponent appComponent;

        private SearchComponentImpl(AppComponent appComponentParam) {

            this.appComponent = appComponentParam;
        }

        @Override
        public void injectFilter(SearchFilter target) {
            injectSearchFilter(target);
        }

        @Override
        public void injectSectionModel(SectionViewModel target) {
            injectSearchResults(target);
        }

        @Override
        public void injectLiveDetails(LiveProgramDetailsFragment target) {
            injectLiveProgramDetails(target);
        }

        /**
         * Fills the SearchFragment only through SearchHeaderInjector, without the shared
         * BaseFragmentInjector block.
         */
        @Override
        public void injectHeader(SearchFragment searchFragment) {
            injectSearchHeader(searchFragment);
        }

        /**
         * The public methods discard the helper's returned instance, because the target is filled
         * in place.
         */
        @Override
        public void injectPlayer(PlayerScreen target) {
            injectPlayerFragment(target);
        }


        @Override
        public void injectResult(SearchResult target) {
            injectSearchResult(target);
        }

        @Override
        public void injectList(SearchList target) {
            injectSearchList(target);
        }

        @Override
        public void injectActivity(SearchActivity target) {
            injectSearchActivity(target);
        }

        @Override
        public void injectItem(SearchItem target) {
            injectSearchItem(target);
        }

        @Override
        public void injectExoPlayer(ExoPlayerFragment target) {
            injectExoPlayerFragment(target);
        }

        /**
         * Makes six BaseExoPlayerFragmentInjector calls, then six ExoPlayerFragmentInjector calls.
         * If any provision returns null, checkNotNullFromComponent throws NullPointerException.
         * Fields set before that point stay set, so the fragment is left partly injected.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            BaseExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(appComponent.playerController()));
            BaseExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseExoPlayerFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseExoPlayerFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseExoPlayerFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseExoPlayerFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            // featureFlags, resourceProvider and analyticsSource were already requested above, and
            // each is requested from appComponent again for these setters.
            ExoPlayerFragmentInjector.setVideoController(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            ExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            ExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            ExoPlayerFragmentInjector.setProgressHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.progressHandler()));
            ExoPlayerFragmentInjector.setCache(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            return instance;
        }

        /**
         * Makes twenty BaseFragmentInjector calls, then six PlayerViewModelBinder calls. The same
         * twenty-call block recurs unchanged in the filter, section, item, list and result
         * helpers. Every one of those six target types must therefore fit the parameter types of
         * the BaseFragmentInjector setters, and a new base dependency has to be added to all six
         * copies.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
            BaseFragmentInjector.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            BaseFragmentInjector.setApiClient(instance, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            BaseFragmentInjector.setAuthClient(instance, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseFragmentInjector.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseFragmentInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseFragmentInjector.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            BaseFragmentInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseFragmentInjector.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            BaseFragmentInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            BaseFragmentInjector.setUserRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            BaseFragmentInjector.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            BaseFragmentInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            BaseFragmentInjector.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            BaseFragmentInjector.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            BaseFragmentInjector.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            BaseFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            // The binder calls run after the base block, so a null here leaves the base fields
            // filled but the player fields partly unset.
            PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(appComponent.playerController()));
            PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(appComponent.playerApiClient()));
            PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            return instance;
        }

        /**
         * Applies the base block plus one SearchFilterInjector call. The search filter repository
         * is the only dependency beyond the shared set.
         */
        private SearchFilter injectSearchFilter(SearchFilter instance) {
            BaseFragmentInjector.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            BaseFragmentInjector.setApiClient(instance, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            BaseFragmentInjector.setAuthClient(instance, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseFragmentInjector.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseFragmentInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseFragmentInjector.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            BaseFragmentInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseFragmentInjector.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            BaseFragmentInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            BaseFragmentInjector.setUserRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            BaseFragmentInjector.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            BaseFragmentInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            BaseFragmentInjector.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            BaseFragmentInjector.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            BaseFragmentInjector.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            BaseFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SearchFilterInjector.setSearchFilterRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.searchFilterRepository()));
            return instance;
        }

        /**
         * Skips the base block, so the live details fragment gets only four fields, all through
         * LiveProgramDetailsInjector.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(LiveProgramDetailsFragment instance) {
            LiveProgramDetailsInjector.setExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            LiveProgramDetailsInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            LiveProgramDetailsInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            LiveProgramDetailsInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            return instance;
        }

        /**
         * Applies the fragment base block to a SectionViewModel, then makes four
         * SectionViewModelInjector calls. As a result, themeProvider, resourceProvider,
         * accountDataSource and authRepository are each requested from appComponent twice, once
         * for each injector class.
         */
        private SectionViewModel injectSearchResults(SectionViewModel instance) {
            BaseFragmentInjector.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            BaseFragmentInjector.setApiClient(instance, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            BaseFragmentInjector.setAuthClient(instance, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseFragmentInjector.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseFragmentInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseFragmentInjector.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            BaseFragmentInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseFragmentInjector.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            BaseFragmentInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            BaseFragmentInjector.setUserRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            BaseFragmentInjector.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            BaseFragmentInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            BaseFragmentInjector.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            BaseFragmentInjector.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            BaseFragmentInjector.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            BaseFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SectionViewModelInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            SectionViewModelInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            SectionViewModelInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            SectionViewModelInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            return instance;
        }

        /**
         * Reached from SearchItem.inject through injectItem. Applies the base block plus three
         * SearchItemInjector calls, so appPreferences and analyticsManager are each requested a
         * second time.
         */
        private SearchItem injectSearchItem(SearchItem instance) {
            BaseFragmentInjector.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            BaseFragmentInjector.setApiClient(instance, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            BaseFragmentInjector.setAuthClient(instance, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseFragmentInjector.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseFragmentInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseFragmentInjector.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            BaseFragmentInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseFragmentInjector.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            BaseFragmentInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            BaseFragmentInjector.setUserRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            BaseFragmentInjector.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            BaseFragmentInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            BaseFragmentInjector.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            BaseFragmentInjector.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            BaseFragmentInjector.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            BaseFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SearchItemInjector.setSearchItemRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.searchItemRepository()));
            SearchItemInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            SearchItemInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            return instance;
        }

        /**
         * Makes eight single assignments that go straight into SearchFragment fields.
         */
        private SearchFragment injectSearchHeader(SearchFragment instance) {
            // The value type, not the setter name, decides what each setter stores. For example,
            // setImageLoader takes appComponent.analyticsManager() and writes the fragment's
            // analyticsManager field.
            SearchHeaderInjector.setPlayerFragment(instance, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            SearchHeaderInjector.setConfig(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            SearchHeaderInjector.setUserRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            SearchHeaderInjector.setViewModelFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.seriesRepository()));
            SearchHeaderInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            SearchHeaderInjector.setSearchRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            SearchHeaderInjector.setNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            SearchHeaderInjector.setImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            return instance;
        }

        /**
         * Applies the base block plus three SearchListInjector calls, so cacheRepository is
         * requested twice, once for each injector class.
         */
        private SearchList injectSearchList(SearchList instance) {
            BaseFragmentInjector.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            BaseFragmentInjector.setApiClient(instance, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            BaseFragmentInjector.setAuthClient(instance, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseFragmentInjector.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseFragmentInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseFragmentInjector.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            BaseFragmentInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseFragmentInjector.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            BaseFragmentInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            BaseFragmentInjector.setUserRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            BaseFragmentInjector.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            BaseFragmentInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            BaseFragmentInjector.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            BaseFragmentInjector.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            BaseFragmentInjector.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            BaseFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SearchListInjector.setImageLoader(instance, Preconditions.checkNotNullFromComponent(appComponent.imageLoader()));
            SearchListInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            SearchListInjector.setSearchRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.searchRepository()));
            return instance;
        }

        /**
         * Applies the base block plus one SearchResultInjector call that supplies the search
         * repository.
         */
        private SearchResult injectSearchResult(SearchResult instance) {
            BaseFragmentInjector.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            BaseFragmentInjector.setApiClient(instance, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            BaseFragmentInjector.setAuthClient(instance, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseFragmentInjector.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseFragmentInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseFragmentInjector.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            BaseFragmentInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseFragmentInjector.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            BaseFragmentInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            BaseFragmentInjector.setUserRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            BaseFragmentInjector.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            BaseFragmentInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            BaseFragmentInjector.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            BaseFragmentInjector.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            BaseFragmentInjector.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            BaseFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SearchResultInjector.setSearchRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.searchRepository()));
            return instance;
        }

        /**
         * The activity needs only the account data source, which is set through
         * SearchActivityInjector.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            SearchActivityInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            return instance;
        }
    }
}
