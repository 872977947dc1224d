/*
 * Builds an injector that fills the dependency fields of settings, player, live-program, section,
 * search, base-fragment and EPG objects from one application-wide AppComponent. Callers go through
 * builder(), must call setApplicationComponent before build(), and get back the private
 * SettingsComponentImpl typed as DownloadSettingsInjector. Each public inject method hands the
 * instance to a private helper. The helper calls AppComponent getters one at a time, null-checks
 * each result, and passes it to a static setter or binder for that type. Six helpers repeat the
 * same block of twenty MembersInjectors calls before adding type-specific bindings; the other
 * three skip that block and use only their own injectors or binders.
 */
package com.welmeren.presentation.settings;

import activities.ActivityMembersInjector;
import com.welmeren.presentation.base.BaseFragment;
import base.MembersInjectors;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;
import dagger.internal.Preconditions;
import core.AppComponent;
import epg.EpgFragment;
import epg.LiveProgramBindings;
import cardactions.SearchViewModel;
import app.injection.SectionViewModel;

public abstract class SettingsComponent {

    /**
     * The only way to obtain a Builder, since the Builder constructor is private; each call
     * returns a fresh Builder with no component set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * A mutable builder with a single field. Calling setApplicationComponent again replaces the
     * stored component. build() can be called more than once, and each call produces a new
     * SettingsComponentImpl around the same AppComponent.
     */
    public static final class Builder {
        private AppComponent applicationComponent;

        /** Sets the application-scoped component. Required. */
        public Builder setApplicationComponent(AppComponent c) {
            // Dagger's checkNotNull throws NullPointerException here on a null argument, so the
            // field never holds null once this setter has run.
            this.applicationComponent = Preconditions.checkNotNull(c);
            // Returning this allows chaining, as in builder().setApplicationComponent(c).build().
            return this;
        }

        /** Builds the feature component. Throws if applicationComponent is missing. */
        public DownloadSettingsInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming AppComponent when
            // setApplicationComponent was never called, so a component with no source of
            // dependencies cannot be created.
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            // Nothing is resolved at build time: the implementation only stores the reference and
            // queries the component inside each inject call.
            return new SettingsComponentImpl(applicationComponent);
        }

        private Builder() {}
    }

    /**
     * Holds no state apart from the AppComponent reference, so one instance can inject any number
     * of objects. Every inject call reads each dependency again from the component getters instead
     * of caching it in this class.
     */
    private static final class SettingsComponentImpl implements DownloadSettingsInjector {

        private final SettingsComponentImpl settingsComponentImpl = this;
        /**
         * The source of every injected value; it is assigned once in the constructor and never
         * reassigned.
         */
        private final AppComponent applicationComponent;

        private SettingsComponentImpl(AppComponent applicationComponent) {
            // Stored without a null check because the private constructor is reached only from
            // Builder.build, which has already rejected a missing component.
            this.applicationComponent = applicationComponent;
        }



        /* -------------------- inject methods implementation -------------------- */

        @Override
        public void injectDownloadSettingsFragment(DownloadSettingsInjector2 instance) {
            // The helper changes and returns the same instance it was given, so ignoring its
            // return value loses nothing.
            injectPlayerBase(instance);
        }

        /**
         * Applies the shared block of twenty MembersInjectors setters to a
         * DownloadSettingsInjector2. Each getter result is wrapped in checkNotNullFromComponent,
         * which throws NullPointerException when the component returns null. The calls run top to
         * bottom, so such a failure leaves the setters above it applied and those below it not,
         * and the instance ends up partly injected.
         */
        private DownloadSettingsInjector2 injectPlayerBase(DownloadSettingsInjector2 instance) {
            // Six helpers repeat this block of twenty calls line for line without sharing a
            // method: this one, injectPlayerSupport, injectGenericFragment, injectFeatureFragment,
            // injectBase and injectSearchHost. A dependency added to or removed from the block
            // must be changed in all six.
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository()));
            // The getter and setter names differ here: getClientConfigDataSource feeds
            // injectClientConfig.
            MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * Entry point for PlayerScreen; it delegates to injectPlayerSupport, which runs the shared
         * block first and the player-only binder calls after it.
         */
        @Override
        public void injectPlayerScreen(PlayerScreen instance) {
            injectPlayerSupport(instance);
        }

        /**
         * Runs the shared twenty setters, then six PlayerViewModelBinder setters taken from the
         * component. Because the binder calls come last, if a binder setter writes a field that
         * the shared block also wrote, the binder's value is the one that remains.
         */
        private PlayerScreen injectPlayerSupport(PlayerScreen instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            // PlayerScreen specific
            com.welmeren.common.presentation.player.PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPlaybackManager()));
            // Several binder setters get values from getters with different names: access rules
            // come from getFeatureFlags and device info from getResourceProvider. The API client
            // slot receives getApiClientWrapper, not the getApiClient value used in the shared
            // block.
            com.welmeren.common.presentation.player.PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            com.welmeren.common.presentation.player.PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            com.welmeren.common.presentation.player.PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiClientWrapper()));
            // The EPG repository slot receives getUserRepository and the session repository slot
            // receives getStreamRepository, the same getters the shared block already called
            // above.
            com.welmeren.common.presentation.player.PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository()));
            com.welmeren.common.presentation.player.PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            return instance;
        }

        /**
         * Entry point for DownloadSettingsActivity; unlike most other paths, it does not use the
         * shared MembersInjectors block at all.
         */
        @Override
        public void injectDownloadSettingsActivity(DownloadSettingsActivity instance) {
            injectDownloadSettings(instance);
        }

        /**
         * Injects only three values: the account data source through ActivityMembersInjector and
         * two values through DownloadSettingsBindings. A null from any of the three getters throws
         * NullPointerException before the remaining steps run.
         */
        private DownloadSettingsActivity injectDownloadSettings(DownloadSettingsActivity instance) {
            ActivityMembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));

            // bindRepository is handed the object returned by getAppPreferences.
            com.welmeren.presentation.settings.DownloadSettingsBindings.bindRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(applicationComponent.getAppPreferences())
            );

            // bindPresenter is handed the ThemeProvider from getThemeProvider; no presenter object
            // is created in this method.
            com.welmeren.presentation.settings.DownloadSettingsBindings.bindPresenter(
                    instance,
                    Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider())
            );
            return instance;
        }

        /**
         * Entry point for LiveProgramDetailsFragment; it receives four values through
         * LiveProgramBindings and nothing from the shared block.
         */
        @Override
        public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment instance) {
            injectLiveProgramDetails(instance);
        }

        /**
         * The order of the four binder calls matters only on failure: a null from
         * getExternalPlayerManager stops injection before feature flags, resources or account data
         * are bound.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(LiveProgramDetailsFragment instance) {
            LiveProgramBindings.bindExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExternalPlayerManager()));
            LiveProgramBindings.bindFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            LiveProgramBindings.bindResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            LiveProgramBindings.bindAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            return instance;
        }

        /**
         * Entry point for SectionViewModel; its helper runs the shared block and then four
         * ShowBindings calls.
         */
        @Override
        public void injectSection(SectionViewModel instance) {
            injectGenericFragment(instance);
        }

        /**
         * The theme provider, resource provider, account data source and auth repository are each
         * read from the component twice: once for the shared setter and once for the matching
         * ShowBindings call. Whether the two calls return the same object depends on the
         * AppComponent, not on this class.
         */
        private SectionViewModel injectGenericFragment(SectionViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            // SectionViewModel specific
            show.ShowBindings.bindThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider()));
            // These ShowBindings calls run after the whole shared block. Any field they write that
            // the shared block also wrote ends up holding the ShowBindings value.
            show.ShowBindings.bindResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            show.ShowBindings.bindAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            show.ShowBindings.bindAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthRepository()));
            return instance;
        }

        /**
         * Entry point for SearchViewModel; its helper adds three SearchBindings calls after the
         * shared block.
         */
        @Override
        public void injectFeature(SearchViewModel instance) {
            injectFeatureFragment(instance);
        }

        /**
         * getCacheRepository is called twice: once by the shared MembersInjectors setter and again
         * for SearchBindings.bindCacheRepository. The search API and the config repository come
         * only from the search-specific calls at the end.
         */
        private SearchViewModel injectFeatureFragment(SearchViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            // Feature module specific
            searchui.SearchBindings.bindSearchApi(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSearchApi()));
            searchui.SearchBindings.bindCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheRepository()));
            // getConfigRepository is not part of the shared block; only this helper and injectBase
            // read it.
            searchui.SearchBindings.bindConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getConfigRepository()));
            return instance;
        }

        /**
         * Entry point for BaseFragment; it runs the shared block plus one config-repository
         * injection.
         */
        @Override
        public void injectBaseFragment(BaseFragment instance) {
            injectBase(instance);
        }

        /**
         * After the shared twenty setters, AuthComponentFactory.injectConfigRepository adds the
         * config repository, the only value in this helper that the shared block does not cover.
         */
        private BaseFragment injectBase(BaseFragment instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            // BaseFragment specific
            auth.AuthComponentFactory.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getConfigRepository()));
            return instance;
        }

        /**
         * Entry point for ExoPlayerFragment; its helper skips the shared block and uses two binder
         * classes with six calls each.
         */
        @Override
        public void injectExoPlayer(ExoPlayerFragment instance) {
            injectExoPlayerFragment(instance);
        }

        /**
         * The ErrorPanelBinding calls run first and the ExoPlayerFragmentInjector calls second. A
         * null from any of the twelve getters throws NullPointerException and leaves the later
         * calls unapplied. Feature flags, the resource provider and the analytics source are each
         * read twice, once for each binder class.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            com.welmeren.common.presentation.player.ErrorPanelBinding.bindPlaybackManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPlaybackManager()));
            com.welmeren.common.presentation.player.ErrorPanelBinding.bindAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsManager()));
            com.welmeren.common.presentation.player.ErrorPanelBinding.bindAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            com.welmeren.common.presentation.player.ErrorPanelBinding.bindFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            com.welmeren.common.presentation.player.ErrorPanelBinding.bindResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            com.welmeren.common.presentation.player.ErrorPanelBinding.bindAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            // ExoPlayerFragment specific
            ExoPlayerFragmentInjector.setVideoController(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            // Setter names do not match the values they get: setVideoController receives
            // getFeatureFlags just above, setAnalytics receives getResourceProvider, and
            // setPlaybackUi receives getExternalPlayerManager.
            ExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            ExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExternalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            // getProgressHandler is read only in this helper; no other injection path in this
            // component uses it.
            ExoPlayerFragmentInjector.setProgressHandler(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProgressHandler()));
            // setCache receives the value of getAnalyticsSource, the same getter the
            // ErrorPanelBinding calls above already used.
            ExoPlayerFragmentInjector.setCache(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * Entry point for EpgFragment; the helper runs the shared block and then binds the session
         * store.
         */
        @Override
        public void injectEpg(EpgFragment instance) {
            injectSearchHost(instance);
        }

        /**
         * getSessionStore is read only here, and its bind call comes last, so a null from any
         * shared getter means the session store is never bound.
         */
        private EpgFragment injectSearchHost(EpgFragment instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsSource()));
            // EpgFragment specific
            session.SessionStoreBindings.bindSessionStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionStore()));
            return instance;
        }
    }
}
