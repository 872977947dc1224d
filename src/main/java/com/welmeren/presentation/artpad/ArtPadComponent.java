/*
 * Builds the injector for the ArtPad screens and fills each screen's fields from one AppComponent.
 * A Builder takes the AppComponent, and build() returns an ArtPadInjector. Each on...Inject entry
 * point forwards to a private helper that pushes dependencies into the given object through static
 * injector classes. Most targets get the same shared batch of twenty MembersInjectors calls,
 * followed by a few calls specific to their type. The live details fragment, the ExoPlayer
 * fragment and the activity skip that batch. Nothing is cached: each dependency is requested from
 * the AppComponent at the moment of injection and null-checked first.
 */
package com.welmeren.presentation.artpad;

import activity.ArtPadActivityInjector;

import base.MembersInjectors;

import cardactions.SearchViewModel;

import com.welmeren.common.presentation.player.BasePlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import content.SectionViewModelInjector;

import core.AppComponent;

import epg.LiveProgramDetailsFragmentInjector;
import epg.SettingsFragment;

import screens.ArtPadInjector;
import screens.SeriesFragment;

import search.SearchViewModelInjector;

import app.injection.SectionViewModel;

import settings.SettingsFragmentInjector;

import dagger.internal.Preconditions;

import video.PlayerVideoView;
import video.PlayerVideoViewInjector;

/**
 * Component that injects the ArtPad screens with dependencies taken from the {@link AppComponent}.
 */
public abstract class ArtPadComponent {

    /**
     * Returns a fresh Builder on each call. Builders share no state, so two components can be
     * built independently from different AppComponents.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required input. build() may be called more than once, and each call
     * returns a new component over the same AppComponent.
     */
    public static final class Builder {
        private AppComponent appComponent;

        /**
         * Returns the implementation typed as ArtPadInjector, so callers see only the on...Inject
         * methods.
         */
        public ArtPadInjector build() {
            // Throws IllegalStateException when setAppComponent was never called, which keeps the
            // component's appComponent field non-null for every later inject.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ArtPadComponentImpl(appComponent);
        }

        private Builder() {}

        /**
         * Returns this builder so the setter can be chained before build().
         */
        public Builder setAppComponent(AppComponent appComponent) {
            // A null argument is rejected here with a NullPointerException instead of failing
            // later at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

    /**
     * Holds only the AppComponent. Each helper reads its dependencies from it on demand, so a
     * screen receives whatever that component provides at the moment it is injected.
     */
    private static final class ArtPadComponentImpl implements ArtPadInjector {
        private final ArtPadComponentImpl self = this;
        private final AppComponent appComponent;

        /**
         * Only the builder calls this, after its requirement check, so appComponent is non-null
         * here.
         */
        private ArtPadComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Like every entry point below, this discards the helper's return value. The argument is
         * filled in place and is the same object the helper returns.
         */
        @Override
        public void onSettingsInject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        /**
         * Takes a SectionViewModel rather than a fragment. The target gets the shared batch plus
         * four SectionViewModelInjector writes.
         */
        @Override
        public void onDetailsInject(SectionViewModel screen) {
            injectDetailsFragment(screen);
        }

        /**
         * A SeriesFragment receives only the shared batch of twenty fields and nothing
         * type-specific.
         */
        @Override
        public void onSeriesInject(SeriesFragment fragment) {
            injectSeriesFragment(fragment);
        }

        /**
         * Unlike the screens above, the live details fragment skips the shared batch and gets four
         * fields through its own injector.
         */
        @Override
        public void onLiveDetailsInject(LiveProgramDetailsFragment fragment) {
            injectLiveProgramDetails(fragment);
        }

        /**
         * A PlayerScreen gets the shared batch plus six PlayerViewModelBinder setters. It does not
         * use the BasePlayerFragmentInjector path that ExoPlayerFragment uses.
         */
        @Override
        public void onPlayerInject(PlayerScreen fragment) {
            injectPlayerFragment(fragment);
        }

        /**
         * Although it is a view, PlayerVideoView goes through the same shared batch as the
         * fragments, plus one settings repository write.
         */
        @Override
        public void onVideoViewInject(PlayerVideoView view) {
            injectVideoPlayerView(view);
        }

        /**
         * The activity receives a single field, the analytics source.
         */
        @Override
        public void onActivityInject(ArtPadActivity view) {
            injectArtPadActivity(view);
        }

        /**
         * Takes a SearchViewModel and forwards it to injectGuideFragment, which adds three
         * SearchViewModelInjector writes after the shared batch.
         */
        @Override
        public void onGuideInject(SearchViewModel fragment) {
            injectGuideFragment(fragment);
        }

        /**
         * ExoPlayerFragment gets no MembersInjectors batch. It is filled through
         * BasePlayerFragmentInjector and then ExoPlayerFragmentInjector.
         */
        @Override
        public void onExoPlayerInject(ExoPlayerFragment fragment) {
            injectExoPlayerFragment(fragment);
        }

        /**
         * The shared batch is twenty MembersInjectors calls in a fixed order, repeated call for
         * call in five other helpers. Each provision passes through checkNotNullFromComponent,
         * which throws NullPointerException when the AppComponent returns null. The throw stops
         * the sequence: fields set before it stay set and later ones stay unset. A field added to
         * the shared batch has to be added to every copy to reach all six targets.
         */
        private SeriesFragment injectSeriesFragment(SeriesFragment seriesFragment) {
            // If accountDataSource() returns null, the check throws before any field of the
            // fragment has been written.
            MembersInjectors.injectAccountDataSource(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(seriesFragment, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            return seriesFragment;
        }

        /**
         * Same twenty-call batch as injectSeriesFragment, applied to a view instead of a fragment,
         * then one extra write through PlayerVideoViewInjector.
         */
        private PlayerVideoView injectVideoPlayerView(PlayerVideoView playerVideoView) {
            MembersInjectors.injectAccountDataSource(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            // The settings repository is the only dependency this view gets beyond the shared
            // batch. It comes from settingsRepository(), the same provision the search screen
            // uses.
            PlayerVideoViewInjector.injectSettingsRepository(playerVideoView, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            return playerVideoView;
        }

        /**
         * Two injector classes write here: first six BasePlayerFragmentInjector fields, then six
         * ExoPlayerFragmentInjector fields. Access rules, device info and receipt repository
         * appear in both groups. Each occurrence makes its own AppComponent call rather than
         * reusing the first result.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment) {
            // The player controller is written through BasePlayerFragmentInjector here. The shared
            // MembersInjectors batch never sets it for any target.
            BasePlayerFragmentInjector.injectPlayerController(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.playerController()));
            BasePlayerFragmentInjector.injectAnalyticsManager(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BasePlayerFragmentInjector.injectAnalyticsSource(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            BasePlayerFragmentInjector.injectAccessRules(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            BasePlayerFragmentInjector.injectDeviceInfo(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            BasePlayerFragmentInjector.injectReceiptRepository(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));

            // The ExoPlayerFragmentInjector writes add the external player manager, session
            // repository and stream repository to what the base group already wrote.
            ExoPlayerFragmentInjector.injectAccessRules(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            ExoPlayerFragmentInjector.injectDeviceInfo(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            ExoPlayerFragmentInjector.injectExternalPlayerManager(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            ExoPlayerFragmentInjector.injectSessionRepository(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            ExoPlayerFragmentInjector.injectStreamRepository(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            ExoPlayerFragmentInjector.injectReceiptRepository(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            return exoPlayerFragment;
        }

        /**
         * Shared batch first, then PlayerViewModelBinder setters for the player controller and
         * five further dependencies. Nothing here goes through BasePlayerFragmentInjector, unlike
         * injectExoPlayerFragment.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen playerFragment) {
            MembersInjectors.injectAccountDataSource(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            // The player controller reaches this screen only through PlayerViewModelBinder, since
            // the shared batch does not include it.
            PlayerViewModelBinder.setPlayerController(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.playerController()));

            // Access rules, device info, EPG repository and session repository were already
            // written by the shared batch above. These binder calls make a second, separate
            // request for each, while the API client is requested only here.
            PlayerViewModelBinder.setAccessRules(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            PlayerViewModelBinder.setDeviceInfo(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            PlayerViewModelBinder.setApiClient(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            PlayerViewModelBinder.setEpgRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            PlayerViewModelBinder.setSessionRepository(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            return playerFragment;
        }

        /**
         * Shared batch first, then the rentals repository through SettingsFragmentInjector. No
         * other target in this component receives the rentals repository.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
            MembersInjectors.injectAccountDataSource(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            SettingsFragmentInjector.injectRentalsRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.rentalsRepository()));
            return settingsFragment;
        }

        /**
         * The smallest fragment path: four writes through LiveProgramDetailsFragmentInjector and
         * no shared batch. This component sets none of the twenty shared fields on this fragment.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            // The external player manager also goes to ExoPlayerFragment, and both take it from
            // the same externalPlayerManager() provision.
            LiveProgramDetailsFragmentInjector.injectExternalPlayerManager(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            LiveProgramDetailsFragmentInjector.injectAccessRules(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            LiveProgramDetailsFragmentInjector.injectDeviceInfo(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            LiveProgramDetailsFragmentInjector.injectAnalyticsSource(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            return liveProgramDetailsFragment;
        }

        /**
         * Shared batch, then four SectionViewModelInjector writes. All four of those (theme
         * provider, device info, analytics source, auth repository) were also written by the
         * shared batch, each through its own AppComponent call.
         */
        private SectionViewModel injectDetailsFragment(SectionViewModel sectionViewModel) {
            MembersInjectors.injectAccountDataSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            SectionViewModelInjector.injectThemeProvider(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            SectionViewModelInjector.injectDeviceInfo(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            SectionViewModelInjector.injectAnalyticsSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SectionViewModelInjector.injectAuthRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            return sectionViewModel;
        }

        /**
         * Shared batch, then the search, preferences and settings repositories through
         * SearchViewModelInjector. The preferences repository is therefore requested twice, once
         * in the batch and once here.
         */
        private SearchViewModel injectGuideFragment(SearchViewModel screen) {
            MembersInjectors.injectAccountDataSource(screen, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(screen, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(screen, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(screen, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(screen, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(screen, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(screen, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(screen, Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(screen, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(screen, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(screen, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            // The search repository is requested only by this helper.
            SearchViewModelInjector.injectSearchRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.searchRepository()));
            SearchViewModelInjector.injectPreferencesRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            SearchViewModelInjector.injectSettingsRepository(screen, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            return screen;
        }

        /**
         * The activity only needs the analytics source. Unlike most screens, it is not passed
         * through the shared batch.
         */
        private ArtPadActivity injectArtPadActivity(ArtPadActivity activity) {
            ArtPadActivityInjector.injectAnalyticsSource(activity, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            return activity;
        }
    }
}
