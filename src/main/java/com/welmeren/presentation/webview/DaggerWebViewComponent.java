/*
 * Fills the dependency fields of web view, player, live-program, section, base, subscription and
 * search objects from a single AppComponent. Callers go through builder(), set the AppComponent
 * with appModule(...), call build(), then pass each object to one of the inject overloads. Each
 * overload forwards to a private helper that asks the AppComponent for every dependency and hands
 * it, one field at a time, to static injector helpers. The AppComponent is the only state, and
 * every injection done through one built component shares it. A null from any provision method
 * stops injection with a NullPointerException, and the fields set before that point stay in place.
 */
package com.welmeren.presentation.webview;

import com.welmeren.common.presentation.player.ErrorPanelBinding;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import cardactions.SearchViewModel;

import fragment.MembersInjectors;

import session.AuthSession;

import di.WebViewComponent;

import auth.AuthComponentFactory;
import auth.BaseInjectable;

import epg.LiveProgramDetailsInjector;
import epg.SubscriptionFragment;

import core.AppComponent;

import app.injection.SectionViewModel;

import search.SearchViewModelInjector;

import section.SectionViewModelInjector;

import base.BaseActivityInjector;

import dagger.internal.Preconditions;

/**
 * Holds only static members and cannot be instantiated directly, so builder() is the only entry
 * point to a component.
 */
public abstract class DaggerWebViewComponent {
    /**
     * Each call returns a fresh Builder with no AppComponent set, so builders are never shared
     * between callers and one caller's setter calls cannot affect another's.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps the single required input until build() is called. The field stays null until
     * appModule(...) runs, and build() checks for that case.
     */
    public static final class Builder {
        /**
         * Null until appModule(...) is called. Setting it again replaces the earlier value, so the
         * last call before build() wins.
         */
        private AppComponent appModule;

        /**
         * Returns a new WebViewComponentImpl on every call. Two builds from the same builder are
         * separate components that hold the same AppComponent object.
         */
        public WebViewComponent build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException when appModule was
            // never set. A missing setter call therefore fails here at build time, not as a
            // NullPointerException inside a later inject call.
            Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
            // The constructor receives a value already checked non-null by the line above and by
            // appModule(...).
            return new WebViewComponentImpl(appModule);
        }

        /**
         * Private so that builder() is the only way to obtain a Builder.
         */
        private Builder() {}

        /**
         * Returns this so calls chain, for example builder().appModule(component).build().
         */
        public Builder appModule(AppComponent module) {
            // Rejects null at once with a NullPointerException from checkNotNull, so a null input
            // is reported at the setter rather than at build().
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Every inject method reads its dependencies straight from appModule at call time, and nothing
     * fetched is kept in this object. An object injected twice gets whatever the provision methods
     * return on the second call.
     */
    private static final class WebViewComponentImpl implements WebViewComponent {
        /**
         * The source of every provision. It is final and set once in the constructor, so a built
         * component cannot be pointed at another AppComponent.
         */
        private final AppComponent appModule;

        private final WebViewComponentImpl componentImpl = this;

        /**
         * Only Builder.build() calls this, after both the setter and the builder requirement check
         * have ruled out null.
         */
        private WebViewComponentImpl(AppComponent module) {
            this.appModule = module;
        }

        /**
         * Public entry for WebViewActivity. The helper's return value is dropped because injection
         * works by writing into the passed instance.
         */
        @Override
        public void inject(WebViewActivity activity) {
            injectWebViewActivity(activity);
        }

        /**
         * Sets one dependency, the account data source, through BaseActivityInjector. If
         * appModule.accountDataSource() returns null, checkNotNullFromComponent throws a
         * NullPointerException, so a misconfigured AppComponent fails during injection rather than
         * later when the field is first read.
         */
        private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
            BaseActivityInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            return instance;
        }

        /**
         * Public entry for ExoPlayerFragment; the injected instance itself is returned to nobody.
         */
        @Override
        public void inject(ExoPlayerFragment fragment) {
            injectPlayerFragment(fragment);
        }

        /**
         * Injects twelve values in two passes: six through ErrorPanelBinding, then six through
         * ExoPlayerFragmentInjector. Feature flags, resource provider and analytics source appear
         * in both passes, and each pass calls appModule again instead of reusing the value fetched
         * in the first pass.
         */
        private ExoPlayerFragment injectPlayerFragment(ExoPlayerFragment instance) {
            // The playback controller is fetched here and in injectPlaybackFragment, and nowhere
            // else in this component.
            ErrorPanelBinding.injectPlaybackController(instance, Preconditions.checkNotNullFromComponent(appModule.playbackController()));
            ErrorPanelBinding.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
            ErrorPanelBinding.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            ErrorPanelBinding.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            ErrorPanelBinding.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            ErrorPanelBinding.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsSource()));
            // The second pass runs after every ErrorPanelBinding call. If any provision above
            // returned null, the exception is thrown before any of these six fields is set.
            ExoPlayerFragmentInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            ExoPlayerFragmentInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            ExoPlayerFragmentInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appModule.externalPlayerManager()));
            ExoPlayerFragmentInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
            ExoPlayerFragmentInjector.injectProgressHandler(instance, Preconditions.checkNotNullFromComponent(appModule.progressHandler()));
            ExoPlayerFragmentInjector.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsSource()));
            return instance;
        }

        /**
         * Public entry for PlayerScreen, which receives the largest set of values in this
         * component.
         */
        @Override
        public void inject(PlayerScreen playerScreen) {
            injectPlaybackFragment(playerScreen);
        }

        /**
         * PlayerScreen receives 26 values: first the 20 shared MembersInjectors fields, then 6
         * PlayerViewModelBinder fields. Feature flags, resource provider, user repository and
         * stream repository are fetched and injected once in each group, so each of these four
         * reaches the instance twice.
         */
        private PlayerScreen injectPlaybackFragment(PlayerScreen instance) {
            // The twenty MembersInjectors calls, from the settings repository through the
            // analytics source, repeat in the same order in injectOverlayFragment, injectBase,
            // injectSubscriptionFragment and injectPlayerActivity. A dependency added to that
            // common set has to be added to all five helpers to keep them matching.
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(appModule.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(appModule.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appModule.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appModule.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appModule.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsSource()));
            // These are the binder-specific values. The API gateway on the fourth line of this
            // group is requested from appModule only here in the whole component.
            PlayerViewModelBinder.injectPlaybackController(instance, Preconditions.checkNotNullFromComponent(appModule.playbackController()));
            PlayerViewModelBinder.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            PlayerViewModelBinder.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            PlayerViewModelBinder.injectApiGateway(instance, Preconditions.checkNotNullFromComponent(appModule.apiGateway()));
            PlayerViewModelBinder.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
            PlayerViewModelBinder.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
            return instance;
        }

        /**
         * Public entry for LiveProgramDetailsFragment.
         */
        @Override
        public void inject(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            injectLiveProgramDetailsFragment(liveProgramDetailsFragment);
        }

        /**
         * Only four values are set, all through LiveProgramDetailsInjector; none of the shared
         * MembersInjectors set is applied to this type.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
            LiveProgramDetailsFragment instance) {
            // The external player manager is requested here and in injectPlayerFragment only.
            LiveProgramDetailsInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appModule.externalPlayerManager()));
            LiveProgramDetailsInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            LiveProgramDetailsInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            LiveProgramDetailsInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            return instance;
        }

        /**
         * Public entry for SectionViewModel, forwarded to injectOverlayFragment.
         */
        @Override
        public void inject(SectionViewModel sectionViewModel) {
            injectOverlayFragment(sectionViewModel);
        }

        /**
         * After the shared twenty values, four more go through SectionViewModelInjector. All four
         * (theme provider, resource provider, account data source and auth repository) were
         * already fetched for the shared set, and each is requested from appModule a second time.
         */
        private SectionViewModel injectOverlayFragment(SectionViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(appModule.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(appModule.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appModule.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appModule.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appModule.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsSource()));
            // These run only after all twenty shared calls succeed; a null from any shared
            // provision leaves these four unset.
            SectionViewModelInjector.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
            SectionViewModelInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            SectionViewModelInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            SectionViewModelInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appModule.authRepository()));
            return instance;
        }

        /**
         * Public entry for BaseInjectable, forwarded to injectBase.
         */
        @Override
        public void inject(BaseInjectable baseInjectable) {
            injectBase(baseInjectable);
        }

        /**
         * Sets the shared twenty values plus the auth helper. The auth helper goes through
         * AuthComponentFactory.setAuthHelper rather than a MembersInjectors call.
         */
        private BaseInjectable injectBase(BaseInjectable instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(appModule.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(appModule.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appModule.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appModule.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appModule.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsSource()));
            // This is the final step, so it is skipped whenever an earlier provision returns null.
            // The same appModule.authHelper() provision also feeds injectPlayerActivity.
            AuthComponentFactory.setAuthHelper(instance, Preconditions.checkNotNullFromComponent(appModule.authHelper()));
            return instance;
        }

        /**
         * Public entry for SubscriptionFragment.
         */
        @Override
        public void inject(SubscriptionFragment subscriptionFragment) {
            injectSubscriptionFragment(subscriptionFragment);
        }

        /**
         * Sets the shared twenty values plus a token store. The token store is passed through
         * AuthSession.setTokenStore.
         */
        private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(appModule.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(appModule.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appModule.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appModule.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appModule.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsSource()));
            // appModule.tokenStore() is requested by no other helper in this component, so only
            // SubscriptionFragment instances receive it here.
            AuthSession.setTokenStore(instance, Preconditions.checkNotNullFromComponent(appModule.tokenStore()));
            return instance;
        }

        /**
         * Public entry for SearchViewModel, forwarded to injectPlayerActivity.
         */
        @Override
        public void inject(SearchViewModel searchViewModel) {
            injectPlayerActivity(searchViewModel);
        }

        /**
         * Sets the shared twenty values plus three search values: the search repository, a second
         * cache repository fetch and the auth helper.
         */
        private SearchViewModel injectPlayerActivity(SearchViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(appModule.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(appModule.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(appModule.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appModule.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(appModule.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsSource()));
            // The search repository is requested from appModule only here in the whole component.
            SearchViewModelInjector.injectSearchRepository(instance, Preconditions.checkNotNullFromComponent(appModule.searchRepository()));
            // The cache repository was already injected through MembersInjectors above; this
            // writes it again through SearchViewModelInjector from a fresh appModule call.
            SearchViewModelInjector.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
            SearchViewModelInjector.injectAuthHelper(instance, Preconditions.checkNotNullFromComponent(appModule.authHelper()));
            return instance;
        }
    }
}
