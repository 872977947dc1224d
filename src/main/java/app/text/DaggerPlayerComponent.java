/*
 * Builds a member injector that copies dependencies out of one AppComponent into screens,
 * fragments, views and view models that already exist. Callers get a Builder from newBuilder, hand
 * it the AppComponent through setModule and then call build. The resulting PlayerComponentImpl
 * keeps that component as its only state. Each public inject method forwards to a private helper
 * for its target type. That helper asks the component for each dependency in turn, checks that the
 * result is non-null, and writes it into the target through a static setter class. Six helpers
 * open with the same block of twenty MembersInjectors setters and then add type-specific ones; the
 * other four use only type-specific setters.
 */
package app.text;

import com.welmeren.common.presentation.player.PlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import app.injection.SectionViewModel;

import base.MembersInjectors;

import cardactions.SearchViewModel;

import core.AppComponent;

import epg.EpgFragment;
import epg.LiveProgramDetailsInjector;

import playerview.AuthComponentFactory;
import playerview.PlayerView;

import search.SearchInjector;

import section.SectionViewModelInjector;

import session.AuthSession;

import dagger.internal.Preconditions;

/**
 * Has only static members and a nested builder; because it is abstract it is never instantiated
 * itself, so all use goes through newBuilder.
 */
@SuppressWarnings("ALL")
public abstract class DaggerPlayerComponent {

    /**
     * Each call returns a fresh Builder with no component set, so builders are not shared between
     * callers; the private Builder constructor makes this the only way to get one.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Holds the one input the injector needs; the field stays null until setModule succeeds, and
     * that null is what build checks for.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects a null component at once with a NullPointerException from Dagger's
         * Preconditions, so a bad argument fails here rather than at build. Calling it again
         * replaces the stored component, and the last value set is the one build uses. It returns
         * the same builder so the calls can be chained, as in
         * newBuilder().setModule(component).build().
         */
        public Builder setModule(AppComponent module) {
            this.appComponent = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Call setModule first. The stored component is passed to Preconditions.checkBuilderRequirement together with its class
         * before any construction. Each build() makes a new PlayerComponentImpl, but all of them
         * share the same AppComponent.
         */
        public AppMembersInjector build() {
            // If setModule was never called, the field is still null and this throws
            // IllegalStateException naming AppComponent as the missing requirement, so no
            // half-built injector is returned.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The new instance captures the field's current value in a final field, so a later
            // setModule on the same builder affects only injectors built after it.
            return new PlayerComponentImpl(appComponent);
        }
    }

    /**
     * Keeps no per-target state: every inject call invokes the component's accessors again. One
     * instance can therefore inject any number of targets, in any order, and calls for different
     * target types do not depend on one another.
     */
    private static final class PlayerComponentImpl implements AppMembersInjector {
        /**
         * Set once in the constructor and never reassigned; every dependency written into a target
         * comes from an accessor on this object.
         */
        private final AppComponent appComponent;
        private final PlayerComponentImpl self = this;

        /**
         * Private and reached only from Builder.build, which has already checked that the
         * component is non-null, so no null check is repeated here.
         */
        private PlayerComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        /**
         * Sets only the resource provider on the header, via HeaderInjector.
         * checkNotNullFromComponent throws NullPointerException if the component's
         * resourceProvider accessor returns null, and in that case the header is left unchanged.
         * Returns the same header it was given.
         */
        private Header injectHeader2(Header header) {
            HeaderInjector.injectMember(header, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            return header;
        }
        /**
         * Same shape as injectHeader2, but it writes through ProfileInjector, whose one method
         * takes a ContentProgressBarBinding; the binding ends up holding the component's resource
         * provider.
         */
        private ContentProgressBarBinding injectContentProgressBarBinding2(ContentProgressBarBinding contentProgressBarBinding) {
            ProfileInjector.injectMember(contentProgressBarBinding, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            return contentProgressBarBinding;
        }

        /**
         * Writes the twenty shared dependencies through MembersInjectors. The same twenty-line
         * block, in the same order, opens five other helpers, so a change to the shared set has to
         * be made in each of them.
         */
        private Stream injectStream2(Stream stream) {
            // Every line follows one pattern: call the accessor, pass the result through
            // checkNotNullFromComponent, which throws NullPointerException for a null instead of
            // storing it, then hand the value and the target to the static setter. The checks run
            // one after another. If an accessor in the middle returns null, the setters above it
            // have already been applied, and the target is left partly injected when the exception
            // propagates.
            MembersInjectors.setSettingsRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(stream, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            MembersInjectors.setAuthClient(stream, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(stream, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(stream, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(stream, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(stream, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(stream, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(stream, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(stream, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(stream, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(stream, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(stream, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(stream, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            // Returns the argument itself, so callers can keep using the instance they passed in.
            return stream;
        }

        /**
         * Does not use the shared MembersInjectors block; it writes exactly four values through
         * LiveProgramDetailsInjector. The featureFlags, resourceProvider and accountDataSource
         * accessors are ones the shared block also uses. The externalPlayerManager accessor is
         * read only here and in the ExoPlayerFragment helper.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            LiveProgramDetailsInjector.setExternalPlayerManager(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            LiveProgramDetailsInjector.setFeatureFlags(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            LiveProgramDetailsInjector.setResourceProvider(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            LiveProgramDetailsInjector.setAccountDataSource(liveProgramDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            return liveProgramDetailsFragment;
        }

        /**
         * Starts with the shared twenty MembersInjectors setters and then adds six
         * PlayerViewModelBinder setters. The featureFlags, resourceProvider, userRepository and
         * streamRepository accessors are each called once in the shared block and again for a
         * binder setter, so the screen receives what they return through two setters. The
         * playerApiClient accessor is read nowhere else in this class.
         */
        private PlayerScreen injectPlayerActivity(PlayerScreen playerScreen) {
            MembersInjectors.setSettingsRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            MembersInjectors.setAuthClient(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            PlayerViewModelBinder.setPlayerController(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.playerController()));
            PlayerViewModelBinder.setAccessRules(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            PlayerViewModelBinder.setDeviceInfo(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            PlayerViewModelBinder.setApiClient(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.playerApiClient()));
            PlayerViewModelBinder.setEpgRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            PlayerViewModelBinder.setSessionRepository(playerScreen, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            return playerScreen;
        }

        /**
         * Shared block plus one extra setter: AuthComponentFactory.setPlaybackRepository, which
         * receives the component's playbackRepository. No other helper here writes through
         * AuthComponentFactory.
         */
        private PlayerView injectPlayerView(PlayerView playerView) {
            MembersInjectors.setSettingsRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(playerView, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            MembersInjectors.setAuthClient(playerView, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(playerView, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(playerView, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(playerView, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(playerView, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(playerView, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(playerView, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(playerView, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(playerView, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(playerView, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(playerView, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            AuthComponentFactory.setPlaybackRepository(playerView, Preconditions.checkNotNullFromComponent(appComponent.playbackRepository()));
            return playerView;
        }

        /**
         * Shared block followed by three SearchInjector setters. The cacheRepository accessor is
         * called twice, once for MembersInjectors and once for SearchInjector, and each setter
         * receives what that accessor returned on its own call. The searchTermStore accessor is
         * read by no other helper.
         */
        private SearchViewModel injectSearchViewModel(SearchViewModel searchViewModel) {
            MembersInjectors.setSettingsRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            MembersInjectors.setAuthClient(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SearchInjector.setSearchTermStore(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.searchTermStore()));
            SearchInjector.setCacheRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            SearchInjector.setPlaybackRepository(searchViewModel, Preconditions.checkNotNullFromComponent(appComponent.playbackRepository()));
            return searchViewModel;
        }

        /**
         * Uses no shared block: six PlayerFragmentInjector setters run first, then six
         * ExoPlayerFragmentInjector setters. Of the twelve accessor calls, progressHandler is read
         * nowhere else in this class. The featureFlags, resourceProvider and analyticsSource
         * accessors are each called twice within this helper, once for each setter class.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment) {
            PlayerFragmentInjector.setPlayerController(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.playerController()));
            PlayerFragmentInjector.setAnalyticsManager(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            PlayerFragmentInjector.setAccountDataSource(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            PlayerFragmentInjector.setFeatureFlags(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            PlayerFragmentInjector.setResourceProvider(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            PlayerFragmentInjector.setAnalyticsSource(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            ExoPlayerFragmentInjector.setVideoController(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            ExoPlayerFragmentInjector.setAnalytics(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            ExoPlayerFragmentInjector.setPlaybackUi(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            ExoPlayerFragmentInjector.setProgressHandler(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.progressHandler()));
            ExoPlayerFragmentInjector.setCache(exoPlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            return exoPlayerFragment;
        }

        /**
         * Shared block plus AuthSession.setEpgRepository, which gets the component's
         * epgRepository; that accessor is called only here.
         */
        private EpgFragment injectEpgFragment(EpgFragment epgFragment) {
            MembersInjectors.setSettingsRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            MembersInjectors.setAuthClient(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            AuthSession.setEpgRepository(epgFragment, Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            return epgFragment;
        }

        /**
         * Shared block followed by four SectionViewModelInjector setters. Their accessors,
         * themeProvider, resourceProvider, accountDataSource and authRepository, were all already
         * called in the shared block. The view model therefore receives each of those values
         * through two separate setter classes, from two separate accessor calls.
         */
        private SectionViewModel injectSectionViewModel(SectionViewModel sectionViewModel) {
            MembersInjectors.setSettingsRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            MembersInjectors.setAuthClient(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            SectionViewModelInjector.setThemeProvider(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            SectionViewModelInjector.setResourceProvider(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            SectionViewModelInjector.setAccountDataSource(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            SectionViewModelInjector.setAuthRepository(sectionViewModel, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            return sectionViewModel;
        }

        /**
         * Each public inject method forwards to one private helper and drops its return value; a
         * caller needing the instance already holds it, since the helpers return their argument.
         */
        @Override
        public void injectHeader(Header header) {
            injectHeader2(header);
        }

        /**
         * Goes through ProfileInjector rather than HeaderInjector, even though both write only a
         * resource provider.
         */
        @Override
        public void injectContentProgressBarBinding(ContentProgressBarBinding contentProgressBarBinding) {
            injectContentProgressBarBinding2(contentProgressBarBinding);
        }

        @Override
        public void injectExoPlayerFragmentMember(ExoPlayerFragment exoPlayerFragment) {
            injectExoPlayerFragment(exoPlayerFragment);
        }

        /**
         * Goes through injectStream2, the one helper that applies the shared block and nothing
         * else.
         */
        @Override
        public void injectStream(Stream stream) {
            injectStream2(stream);
        }

        /**
         * Forwards to injectLiveProgramDetails, which writes only four fields and never touches
         * the shared block.
         */
        @Override
        public void injectLiveProgramDetailsMember(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            injectLiveProgramDetails(liveProgramDetailsFragment);
        }

        /**
         * The method name and helper name differ, PlayerScreen versus injectPlayerActivity; the
         * helper is the one that ends with the PlayerViewModelBinder setters.
         */
        @Override
        public void injectPlayerScreenMember(PlayerScreen playerScreen) {
            injectPlayerActivity(playerScreen);
        }

        /**
         * Forwards to the helper that adds only the playback repository after the shared block.
         */
        @Override
        public void injectPlayerViewMember(PlayerView playerView) {
            injectPlayerView(playerView);
        }

        /**
         * Forwards to the helper that writes cacheRepository through two setter classes.
         */
        @Override
        public void injectSearchViewModelMember(SearchViewModel searchViewModel) {
            injectSearchViewModel(searchViewModel);
        }

        /**
         * Forwards to the one helper that reads the component's epgRepository accessor.
         */
        @Override
        public void injectEpgFragmentMember(EpgFragment epgFragment) {
            injectEpgFragment(epgFragment);
        }

        /**
         * Forwards to the helper whose four extra setters repeat accessors from the shared block.
         */
        @Override
        public void injectSectionViewModelMember(SectionViewModel sectionViewModel) {
            injectSectionViewModel(sectionViewModel);
        }
    }
}
