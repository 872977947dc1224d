/*
 * Turns an AppComponent into an injector that fills fields on fragments, an activity and view
 * models. A caller gets a Builder from builder(), gives it a non-null AppComponent through
 * setComponent, then calls build(), which returns the implementation typed as
 * DownloadsEmptyLayoutBinding. Each inject overload forwards to one private helper, which asks the
 * app component for every dependency at that moment, null-checks it and passes it to static
 * injector methods that write the target's fields. The implementation keeps only the AppComponent,
 * so nothing fetched is cached here and each injection asks the app component again.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.presentation.player.BasePlayerFragmentInjector;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import cardactions.ContentNotAvailableBinding;
import cardactions.SearchViewModel;

import base.MembersInjectors;

import session.AuthSession;

import auth.AuthComponentFactory;
import com.welmeren.presentation.base.BaseFragment;

import downloads.DownloadsEmptyLayoutBinding;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import epg.LiveProgramDetailsFragmentInjector;
import epg.ShowFragment;

import base.BaseActivityInjector;

import sections.SectionViewModelInjector;

import app.injection.SectionViewModel;

import searchui.SearchViewModelInjector;

import com.welmeren.common.data.repositories.SearchRepository;

import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.CacheRepository;
import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;
import app.rentals2.SeriesRepository;
import app.rentals2.SettingsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

import core.AnalyticsTracker;
import com.welmeren.common.utils.ResourceProvider;

import playback.PlayerController;

import com.welmeren.common.analytics.AnalyticsManager;

import dagger.internal.Preconditions;

import core.AppComponent;

import login.AuthProviderType;

import app.theme.ThemeProvider;

// Dagger component wiring the show screens with dependencies from the app component.
public abstract class ShowComponent {

    /**
     * Each call returns a new, empty Builder, so an AppComponent set on one builder never carries
     * over to another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the one required input until build() runs; because the constructor is private,
     * builder() is the only way to get an instance.
     */
    public static final class Builder {
        /**
         * Stays null until setComponent is called, and build() refuses to run in that state.
         */
        private AppComponent component;

        private Builder() {
        }

        /**
         * Fails at once with a NullPointerException from Dagger's Preconditions when given null,
         * so a missing app component shows up here rather than later during an injection. A second
         * call replaces the earlier value, and returning this lets the call be chained straight
         * into build().
         */
        public Builder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent when setComponent was never called.
         * Each call creates a separate implementation, but none of them caches anything, so two
         * built from the same AppComponent hand out dependencies the same way.
         */
        public DownloadsEmptyLayoutBinding build() {
            Preconditions.checkBuilderRequirement(component, AppComponent.class);

            return new ShowComponentImpl(component);
        }
    }

    /**
     * Holds the app component and implements every inject overload of DownloadsEmptyLayoutBinding
     * by delegating to a private helper per target type.
     */
    private static final class ShowComponentImpl implements DownloadsEmptyLayoutBinding {
        /**
         * The source of every injected value; set once in the constructor and read again on each
         * inject call.
         */
        private final AppComponent component;
        private final ShowComponentImpl self;

        private ShowComponentImpl(AppComponent component) {
            self = this;
            this.component = component;
        }

        /**
         * Sets the twenty values shared by most helpers here through MembersInjectors, then the
         * content repository through AuthComponentFactory. If any provision method returns null,
         * checkNotNullFromComponent throws a NullPointerException at that line, so fields written
         * by earlier lines stay set while later ones are never written; the same holds in every
         * helper below.
         */
        private BaseFragment injectBaseFragment(BaseFragment instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(component.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(component.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(component.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(component.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(component.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(component.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(component.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(component.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(component.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(component.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(component.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(component.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(component.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(component.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            // This is the only value this helper adds beyond the shared twenty, and
            // injectDetailsFragment gets its content repository from the same contentRepository()
            // call.
            AuthComponentFactory.injectContentRepository(instance, Preconditions.checkNotNullFromComponent(component.contentRepository()));
            return instance;
        }

        /**
         * Fills the fragment through two injector classes, BasePlayerFragmentInjector first and
         * ExoPlayerFragmentInjector second, and none of the shared MembersInjectors calls. Feature
         * flags, resource provider and analytics source go to both classes, each time from a
         * separate call to the same provision method; if both injectors write the same field, the
         * value from the second call is the one left.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            // The player controller comes first; the other player-related helpers here also get
            // theirs from playerController().
            BasePlayerFragmentInjector.injectPlayerController(instance, Preconditions.checkNotNullFromComponent(component.playerController()));
            BasePlayerFragmentInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.analyticsManager()));
            BasePlayerFragmentInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            BasePlayerFragmentInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            BasePlayerFragmentInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            BasePlayerFragmentInjector.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            ExoPlayerFragmentInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            ExoPlayerFragmentInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            // The external player manager, stream repository and resource loader are set only
            // through ExoPlayerFragmentInjector, not through the base player injector above.
            ExoPlayerFragmentInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(component.externalPlayerManager()));
            ExoPlayerFragmentInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(component.streamRepository()));
            ExoPlayerFragmentInjector.injectResourceLoader(instance, Preconditions.checkNotNullFromComponent(component.resourceLoader()));
            ExoPlayerFragmentInjector.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            return instance;
        }

        /**
         * Sets the same twenty shared values as injectBaseFragment, without the content
         * repository, then six player bindings through PlayerViewModelBinder.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(component.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(component.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(component.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(component.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(component.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(component.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(component.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(component.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(component.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(component.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(component.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(component.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(component.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(component.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            // Each binder setter takes the provision call on its own line, for example
            // setAccessRules gets featureFlags(), setDeviceInfo gets resourceProvider() and
            // setEpgRepository gets userRepository(); to change what a setter receives, change the
            // provision call beside it.
            PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(component.playerController()));
            PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            // setApiClient receives playbackRepository(), while apiClient() already went to
            // MembersInjectors above, so the two come from different provision methods.
            PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(component.playbackRepository()));
            PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(component.userRepository()));
            // setSessionRepository gets streamRepository(), which MembersInjectors also set a few
            // lines earlier from a separate call.
            PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(component.streamRepository()));
            return instance;
        }

        /**
         * Sets the shared twenty values, then one extra value, the show repository, so a new
         * dependency for this fragment belongs after the shared block.
         */
        private ShowFragment injectShowFragment(ShowFragment instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(component.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(component.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(component.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(component.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(component.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(component.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(component.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(component.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(component.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(component.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(component.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(component.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(component.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(component.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            // Set through AuthSession from showRepository(); no other helper here asks for the
            // show repository.
            AuthSession.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(component.showRepository()));
            return instance;
        }

        /**
         * Unlike the fragment helpers above, this one makes no MembersInjectors calls and sets
         * only four values through LiveProgramDetailsFragmentInjector, so any field filled by the
         * shared set on other targets is not written here.
         */
        private LiveProgramDetailsFragment injectLiveProgramFragment(LiveProgramDetailsFragment instance) {
            LiveProgramDetailsFragmentInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(component.externalPlayerManager()));
            LiveProgramDetailsFragmentInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            LiveProgramDetailsFragmentInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            LiveProgramDetailsFragmentInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            return instance;
        }

        /**
         * Sets the account data source through BaseActivityInjector, then nine values through
         * ContentNotAvailableBinding, then the player controller. The account data source is
         * passed twice, once to each of the first two injector classes, from separate
         * accountDataSource() calls.
         */
        private NewShowActivity injectNewShowActivity(NewShowActivity instance) {
            BaseActivityInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            // The series repository on the next line is requested only by this helper.
            ContentNotAvailableBinding.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(component.profileRepository()));
            ContentNotAvailableBinding.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(component.seriesRepository()));
            ContentNotAvailableBinding.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            ContentNotAvailableBinding.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            ContentNotAvailableBinding.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            ContentNotAvailableBinding.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(component.authRepository()));
            ContentNotAvailableBinding.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(component.externalPlayerManager()));
            ContentNotAvailableBinding.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.analyticsManager()));
            ContentNotAvailableBinding.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            // Last step: NewShowActivityInjector assigns playerController() straight to the
            // activity's player field.
            NewShowActivityInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(component.playerController()));
            return instance;
        }

        /**
         * Sets the shared twenty values plus the rentals repository, then four values through
         * SectionViewModelInjector.
         */
        private SectionViewModel injectSectionViewModel(SectionViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(component.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(component.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(component.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(component.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(component.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(component.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(component.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(component.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(component.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(component.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(component.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(component.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(component.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(component.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            // The account's rentals, as my videos' rentals list has them.
            MembersInjectors.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(component.rentalsRepository()));
            // Theme provider, resource provider, account data source and auth repository were
            // already passed to MembersInjectors above; these lines give SectionViewModelInjector
            // its own copies from fresh provision calls, so changing one source means changing
            // both places.
            SectionViewModelInjector.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(component.themeProvider()));
            SectionViewModelInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            SectionViewModelInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            SectionViewModelInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(component.authRepository()));
            return instance;
        }

        /**
         * Sets the shared twenty values, then the search, cache and content repositories through
         * SearchViewModelInjector.
         */
        private SearchViewModel injectDetailsFragment(SearchViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(component.settingsRepository()));
            MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(component.apiClient()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(component.authClient()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(component.accountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(component.preferencesRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(component.resourceProvider()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(component.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(component.authRepository()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(component.featureFlags()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(component.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(component.receiptRepository()));
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(component.cacheRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(component.userRepository()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(component.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(component.themeProvider()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(component.streamRepository()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(component.profileRepository()));
            MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(component.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(component.analyticsSource()));
            // searchRepository() is asked for only here, so only this target receives a search
            // repository.
            SearchViewModelInjector.injectSearchRepository(instance, Preconditions.checkNotNullFromComponent(component.searchRepository()));
            // cacheRepository() is called a second time here, because MembersInjectors already
            // received a cache repository above and SearchViewModelInjector takes its own.
            SearchViewModelInjector.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(component.cacheRepository()));
            SearchViewModelInjector.injectContentRepository(instance, Preconditions.checkNotNullFromComponent(component.contentRepository()));
            return instance;
        }

        /**
         * Java picks among these overloads by the argument's declared type, so an object held in a
         * BaseFragment variable comes here and gets only the base fields even if its class has
         * more injection points. Every overload ignores the helper's return value because the
         * helpers change the passed object itself.
         */
        @Override
        public void inject(BaseFragment baseFragment) {
            injectBaseFragment(baseFragment);
        }

        /**
         * Adds the show repository on top of the shared set, through injectShowFragment.
         */
        @Override
        public void inject(ShowFragment showFragment) {
            injectShowFragment(showFragment);
        }

        /**
         * Goes to the four-value live program helper, which skips the shared set.
         */
        @Override
        public void inject(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            injectLiveProgramFragment(liveProgramDetailsFragment);
        }

        /**
         * The parameter named detailsFragment is a SearchViewModel and is filled by
         * injectDetailsFragment.
         */
        @Override
        public void inject(SearchViewModel detailsFragment) {
            injectDetailsFragment(detailsFragment);
        }

        /**
         * Fills the view model with the shared set, the rentals repository and its own four
         * values.
         */
        @Override
        public void inject(SectionViewModel sectionViewModel) {
            injectSectionViewModel(sectionViewModel);
        }

        /**
         * Uses the two-stage player fragment helper, with no shared MembersInjectors values.
         */
        @Override
        public void inject(ExoPlayerFragment exoPlayerFragment) {
            injectExoPlayerFragment(exoPlayerFragment);
        }

        /**
         * Gives the player screen the shared set plus the six PlayerViewModelBinder values.
         */
        @Override
        public void inject(PlayerScreen playerFragment) {
            injectPlayerFragment(playerFragment);
        }

        /**
         * Runs injectNewShowActivity, which ends by writing the player field through
         * NewShowActivityInjector.
         */
        @Override
        public void inject(NewShowActivity activity) {
            injectNewShowActivity(activity);
        }
    }
}
