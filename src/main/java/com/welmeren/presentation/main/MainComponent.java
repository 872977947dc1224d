/*
 * Wires dependencies into the objects of the main activity: screens, view models, player fragments
 * and a download list view holder. Each object is built elsewhere and then handed to an inject
 * overload. A caller first passes an AppComponent to Builder, and build() returns a
 * MainActivityComponent backed by the private MainComponentImpl. Each inject overload forwards to
 * a private routine that reads providers from the stored AppComponent at call time. That routine
 * passes each provider, after a Dagger non-null check, to a static injector helper that sets it on
 * the target. The component keeps no dependency objects of its own, so each injection asks the app
 * component afresh.
 */
package com.welmeren.presentation.main;

import com.welmeren.common.presentation.player.BasePlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel;
import com.welmeren.presentation.main.tvguide.TVGuideViewModelInjector;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import auth.AuthComponentFactory;
import com.welmeren.common.auth.AuthViewModel;

import base.BaseActivityInjector;
import base.MembersInjectors;

import cardactions.SearchViewModel;

import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.rentals.BaseRentalsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.downloads.DownloadShowViewHolder;
import com.welmeren.presentation.downloads.DownloadsViewModel;
import com.welmeren.presentation.downloads.DownloadsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.live.LiveViewModel;
import com.welmeren.presentation.myvideos.MyVideosViewModel;
import com.welmeren.presentation.rentals.RentalsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;
import com.welmeren.presentation.watchlist.WatchlistViewModel;

import core.AppComponent;

import epg.EpgViewModel;
import epg.LiveProgramDetailsInjector;

import searchui.SearchViewModelInjector;

import app.injection.SectionViewModel;

import sections.SectionViewModelInjector;
import dagger.internal.Preconditions;

/**
 * Builds the main activity component on top of the app component's dependencies.
 */
public abstract class MainComponent {
    /**
     * Creates a builder for the main activity component.
     */
    public static Builder builder() {
        // Each call returns a new, empty builder, so separate builders never share a stored
        // AppComponent.
        return new Builder();
    }

    /**
     * Builder that requires the app component before building.
     */
    public static final class Builder {
        /**
         * Stays null until appComponent(...) is called, and build() refuses to proceed while it is
         * null.
         */
        private AppComponent appComponent;

        /**
         * A private constructor means builder() is the only way to obtain one, so every builder
         * starts without an AppComponent.
         */
        private Builder() {
        }

        /**
         * May be called more than once. Each call replaces the stored value with what Preconditions.checkNotNull
         * returns for the new argument.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * May be called more than once. Each call builds a separate MainComponentImpl that holds
         * the same AppComponent reference, and none of the components caches anything.
         */
        public MainActivityComponent build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming AppComponent
            // when the field is still null. For example, MainComponent.builder().build() fails
            // here before any component exists.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The AppComponent reference is handed over as is, so all later injections read from
            // the very object given to the builder.
            return new MainComponentImpl(appComponent);
        }
    }

    /**
     * Implements the activity-level injection contract by delegation only. Every member it sets
     * comes from appComponent at the moment inject runs, so two injections of the same type see
     * whatever the app component returns on each of those calls.
     */
    private static final class MainComponentImpl implements MainActivityComponent {

        /**
         * The single source for every dependency below. It is final and assigned once in the
         * constructor, so a built component can never switch to another app component.
         */
        private final AppComponent appComponent;

        private final MainComponentImpl selfRef;

        /**
         * Reachable only through Builder.build(), which has already rejected a null AppComponent,
         * so no null check is repeated here.
         */
        private MainComponentImpl(
                AppComponent appComponentParam) {
            this.selfRef = this;
            this.appComponent = appComponentParam;
        }

        /**
         * The "inject" methods dispatch to the functional "inject" methods below
         */
        public void inject(EpgViewModel fragment) {
            // The private routine returns the instance, but the result is dropped. The caller
            // keeps its own reference, which has been filled in place.
            injectEpgViewModel(fragment);
        }

        @Override
        public void inject(SectionViewModel target) {
            // Java picks the overload from the declared type of the argument at compile time. A
            // SectionViewModel must therefore be passed through a reference of that type to reach
            // this routine.
            injectSectionViewModel(target);
        }

        @Override
        public void inject(LiveProgramDetailsFragment fragment) {
            // Routes to a routine that sets four members through LiveProgramDetailsInjector and
            // none through MembersInjectors.
            injectLiveProgramDetails(fragment);
        }

        @Override
        public void inject(MainViewModel fragment) {
            // MainViewModel receives the shared MembersInjectors set and nothing more.
            injectMainViewModel(fragment);
        }

        @Override
        public void injectPlayerScreen(PlayerScreen fragment) {
            // The public name differs from the inject overloads. PlayerScreen goes to
            // injectPlayerControls, which adds PlayerViewModelBinder setters after the shared set.
            injectPlayerControls(fragment);
        }

        /**
         * A distinct method name rather than an inject overload, so callers that want an
         * AuthViewModel filled must call this name explicitly.
         */
        public void injectAuthViewModelFromInterface(AuthViewModel target) {
            injectAuthViewModel(target);
        }

        @Override
        public void inject(MainActivity target) {
            // MainActivity gets a short path: one BaseActivityInjector member followed by
            // MainActivityInjector members.
            injectMainActivity(target);
        }

        /**
         * Like the auth entry point, this is a separately named method, so the overload set of
         * inject does not cover SearchViewModel.
         */
        public void injectSearchViewModelFromInterface(SearchViewModel fragment) {
            injectSearchViewModel(fragment);
        }

        @Override
        public void inject(ExoPlayerFragment fragment) {
            // ExoPlayerFragment is filled only through the player fragment injectors, never
            // through MembersInjectors.
            injectExoPlayerFragment(fragment);
        }

        @Override
        public void inject(TVGuideViewModel fragment) {
            // Although the private routine is named for a fragment, it receives the
            // TVGuideViewModel passed here.
            injectTvGuideFragment(fragment);
        }

        /**
         * Sets twenty-one members through MembersInjectors, in a fixed order. Each provider is
         * fetched from appComponent right before its setter runs. Changing the order only matters
         * if a getter can return null, since that decides which members are already set when the
         * check throws.
         */
        private EpgViewModel injectEpgViewModel(EpgViewModel instance) {
            // checkNotNullFromComponent runs before the setter. If a getter returns null, a
            // NullPointerException leaves this setter and all later ones unapplied, while earlier
            // setters have already written.
            MembersInjectors.injectSettingsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            // The client config member is fed by getClientConfigDataSource, so the setter name and
            // the getter name differ.
            MembersInjectors.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            // rentalsViewModel() is the one accessor in this shared set without a get prefix. The
            // auth and search routines leave this member out, so they set twenty members instead
            // of twenty-one.
            MembersInjectors.injectRentalsViewModel(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * Runs the same twenty-one MembersInjectors setters as the EPG routine, then four
         * SectionViewModelInjector setters. Those four read their providers from appComponent a
         * second time.
         */
        private SectionViewModel injectSectionViewModel(SectionViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            // The theme provider, resource provider, account data source and auth repository are
            // requested again here. Each getter runs twice per injection, and the result depends
            // on what the app component returns on each call.
            SectionViewModelInjector.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            SectionViewModelInjector.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            SectionViewModelInjector.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            // Last step before returning. A null from getAuthRepository at this point leaves all
            // twenty-one shared members and the three preceding section members already set.
            SectionViewModelInjector.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            return instance;
        }

        /**
         * Needs only four members, all set through LiveProgramDetailsInjector. None of the shared
         * MembersInjectors setters apply to this fragment.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(
                LiveProgramDetailsFragment instance) {
            // getExternalPlayerManager is read here and again in the ExoPlayerFragment routine,
            // and each read is a separate call.
            LiveProgramDetailsInjector.injectExternalPlayerManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getExternalPlayerManager()));
            LiveProgramDetailsInjector.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            LiveProgramDetailsInjector.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            LiveProgramDetailsInjector.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            return instance;
        }

        /**
         * Identical in content and order to the shared block used by the EPG and section routines,
         * with no type-specific setters afterwards.
         */
        private MainViewModel injectMainViewModel(MainViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            // Like the other full shared blocks, this one includes the rentals view model member.
            MembersInjectors.injectRentalsViewModel(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * First fills the twenty-one shared members, then applies six PlayerViewModelBinder
         * setters. Each setter receives whatever provider its argument line names, so the pairing
         * of setter and getter is decided entirely by these lines.
         */
        private PlayerScreen injectPlayerControls(PlayerScreen instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            // getPlayerController is requested here and again in the ExoPlayerFragment routine.
            // The binder step only begins once every shared setter has succeeded.
            PlayerViewModelBinder.setPlayerController(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPlayerController()));
            PlayerViewModelBinder.setAccessRules(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            PlayerViewModelBinder.setDeviceInfo(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            PlayerViewModelBinder.setApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            PlayerViewModelBinder.setEpgRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            PlayerViewModelBinder.setSessionRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            // By this point twenty-seven setter calls have run, and a null from any getter would
            // have stopped the sequence at that call.
            return instance;
        }

        /**
         * Sets six members through BasePlayerFragmentInjector, then six through
         * ExoPlayerFragmentInjector. Several getters, such as the feature flags, resource provider
         * and analytics source ones, are called once in each group.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            BasePlayerFragmentInjector.injectPlayerController(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPlayerController()));
            BasePlayerFragmentInjector.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            BasePlayerFragmentInjector.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            BasePlayerFragmentInjector.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            BasePlayerFragmentInjector.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            BasePlayerFragmentInjector.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            // The ExoPlayerFragmentInjector setters start here. Each is paired with the getter
            // named on its argument line, and a change here must keep that pairing intentional.
            ExoPlayerFragmentInjector.setVideoController(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            ExoPlayerFragmentInjector.setAnalytics(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            ExoPlayerFragmentInjector.setPlaybackUi(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getExternalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            // getProgressHandler is read nowhere else in this component, so the ExoPlayerFragment
            // is its only consumer here.
            ExoPlayerFragmentInjector.setProgressHandler(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProgressHandler()));
            ExoPlayerFragmentInjector.setCache(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * Twenty shared members in the usual order. The rentals view model setter is absent, and
         * nothing type-specific follows.
         */
        private AuthViewModel injectAuthViewModel(AuthViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            // The analytics source follows the rentals repository directly because the rentals
            // view model step is left out of this sequence.
            MembersInjectors.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * Sets one base activity member, then six MainActivityInjector members.
         * MainActivityInjector carries no import, so Java resolves it from this file's own
         * package.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            // The base activity step runs first, so the account data source is already set if a
            // later getter fails its null check.
            BaseActivityInjector.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MainActivityInjector.injectNavigation(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MainActivityInjector.injectDeepLinkHandler(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MainActivityInjector.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MainActivityInjector.injectRouter(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MainActivityInjector.injectSession(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MainActivityInjector.injectSettings(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            return instance;
        }

        /**
         * Runs the full twenty-one shared setters, then two TVGuideViewModelInjector setters.
         * Those two request the user and preferences repositories from appComponent a second time.
         */
        private TVGuideViewModel injectTvGuideFragment(TVGuideViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            // Guide and config setters come after the shared block, so they can only run once
            // every shared member has passed its null check.
            TVGuideViewModelInjector.injectGuideRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            TVGuideViewModelInjector.injectConfigRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            return instance;
        }

        /**
         * Runs twenty shared setters without the rentals view model, then two
         * SearchViewModelInjector setters. The cache repository is therefore fetched twice in one
         * injection.
         */
        private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectAnalyticsSource(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsSource()));
            // searchRepository() uses the plain naming style, unlike the get-prefixed accessors in
            // the shared block. It is the only read of it in this component.
            SearchViewModelInjector.injectSearchRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.searchRepository()));
            SearchViewModelInjector.injectCacheRepository(instance,
                    Preconditions.checkNotNullFromComponent(this.appComponent.getCacheRepository()));
            return instance;
        }

        /**
         * Calls the base pass first, then seven BaseShowViewModel setters. The resource provider,
         * account data source and auth repository are fetched once in each stage, through the
         * plain-named accessors both times.
         */
        @Override
        public void inject(LiveViewModel instance) {
            // Must come first. A null from a base accessor throws before any show-level member is
            // set.
            injectBaseViewModel(instance);
            BaseShowViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadsRepository()));
            BaseShowViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadTracker()));
            BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseShowViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.showRepository()));
            // getShowInteractor uses the get-prefixed style, while the other accessors in this
            // method use plain names. The same accessor also feeds the sections view model.
            BaseShowViewModel_MembersInjector.injectShowInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getShowInteractor()));
        }

        /**
         * Base pass first, then three download-specific setters. The third one receives a newly
         * built object instead of one read from appComponent.
         */
        @Override
        public void inject(DownloadsViewModel instance) {
            injectBaseViewModel(instance);
            DownloadsViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadsRepository()));
            DownloadsViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadTracker()));
            // A new DownloadsMapper is constructed on every injection from the resource provider.
            // Two injected view models therefore hold different mapper objects, and the app
            // component never sees them.
            DownloadsViewModel_MembersInjector.injectDownloadsMapper(instance, new com.welmeren.common.data.mappers.DownloadsMapper(Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())));
        }

        /**
         * No base pass runs, so the only member set on the view holder is the download tracker,
         * read fresh from appComponent.
         */
        @Override
        public void inject(DownloadShowViewHolder instance) {
            DownloadsViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadTracker()));
        }

        /**
         * Base pass plus one show repository setter from BaseRentalsViewModel_MembersInjector.
         */
        @Override
        public void inject(RentalsViewModel instance) {
            injectBaseViewModel(instance);
            BaseRentalsViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.showRepository()));
        }

        /**
         * Needs only the fifteen base members. The same holds for MyVideosViewModel below.
         */
        @Override
        public void inject(WatchlistViewModel instance) {
            injectBaseViewModel(instance);
        }

        @Override
        public void inject(MyVideosViewModel instance) {
            injectBaseViewModel(instance);
        }

        /**
         * The base pass already hands sectionsRepository() to the base injector, and the first
         * line after it requests the same accessor again for BaseSectionsViewModel. The remaining
         * four setters add interactors.
         */
        @Override
        public void inject(SectionsViewModel instance) {
            injectBaseViewModel(instance);
            // A second call to sectionsRepository() within this one injection. Whether both calls
            // yield the same object depends on the app component.
            BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.sectionsRepository()));
            BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
            BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getShowInteractor()));
            BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.isUserAllowedToWatchInteractor()));
            BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.observeUserIdInteractor()));
        }

        /**
         * Base pass followed by a single live events repository setter.
         */
        @Override
        public void inject(LiveEventsViewModel instance) {
            injectBaseViewModel(instance);
            BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.liveEventsRepository()));
        }

        /**
         * Base pass, then the competitions repository is set directly on the instance. No
         * members-injector helper is involved.
         */
        @Override
        public void inject(CompetitionsViewModel instance) {
            injectBaseViewModel(instance);
            // The null check runs before the setter is invoked, so a null repository throws and
            // setCompetitionsRepository is never called.
            instance.setCompetitionsRepository(Preconditions.checkNotNullFromComponent(appComponent.competitionsRepository()));
        }

        /**
         * The members every older (common.presentation.base) view model reads.
         */
        private void injectBaseViewModel(BaseViewModel instance) {
            // Fifteen setters, all reading plain-named accessors. Callers pass subclasses, but the
            // parameter is typed BaseViewModel, so only base-level members are reached. Every
            // caller except the view holder path runs this before its own setters.
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.purchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.entitlementRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.startUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.sharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(appComponent.loginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.watchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.resumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.sectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            // The rentals repository comes last. A null here means the other fourteen base members
            // are set, while any subclass-specific setters in the caller are never reached.
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsRepository()));
        }
    }
}
