/*
 * Fills the members of several screens, view models and fragments from a single AppComponent. A
 * caller gets a Builder from builder(), must pass a non-null AppComponent to setModule, and then
 * calls build to get a ScreenInjector. Each public inject overload hands its target to a private
 * helper. The helper asks the AppComponent for each dependency in turn, checks that it is not
 * null, and passes it with the target to a static setter class. The component keeps no instances
 * of its own, so every injection asks the AppComponent afresh, and any sharing of objects between
 * screens depends on what its provision methods return.
 */
package app.injection;

import com.welmeren.common.presentation.player.PlayerFragmentBinder;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;
import com.welmeren.presentation.sections.NewSeriesActivity;

import cardactions.ContentNotAvailableBinding;
import cardactions.SearchViewModel;

import base.MembersInjectors;

import session.AuthSession;

import auth.AuthComponentFactory;
import com.welmeren.presentation.main.MainViewModel;

import epg.EpgViewModel;
import epg.LiveProgramDetailsFragmentInjector;

import base.BaseActivityInjector;

import core.AppComponent;

import search.AuthFlowConfig;

import live.LiveViewModelInjector;

import sections.SectionViewModelInjector;

import dagger.internal.Preconditions;

/**
 * Abstract and without instance members, it only holds builder() and the two nested classes; build
 * hands back ComponentImpl typed as ScreenInjector.
 */
public abstract class InjectorComponent {

    /**
     * Returns a fresh Builder on each call, so builders are never shared and each one can wrap a
     * different AppComponent.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single AppComponent the component needs; its private constructor leaves
     * builder() as the only way to get one.
     */
    public static final class Builder {
        /**
         * Stays null until setModule runs; build checks this field itself rather than keeping a
         * separate flag.
         */
        private AppComponent module;

        private Builder() {
        }

        /**
         * Rejects null at once with a NullPointerException from checkNotNull, so a bad argument
         * fails here rather than later in build; calling it again replaces the earlier value.
         */
        public Builder setModule(AppComponent module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent when setModule was never called, since
         * checkBuilderRequirement passes only a non-null field. For example, builder().build()
         * fails this way, while builder().setModule(c).build() returns a ScreenInjector backed by
         * c. Each call makes a new ComponentImpl around the current module.
         */
        public ScreenInjector build() {
            Preconditions.checkBuilderRequirement(module, AppComponent.class);
            return new ComponentImpl(module);
        }
    }

    /**
     * Implements the inject methods of ScreenInjector and of AppComponentKey by reading from the
     * stored AppComponent; its fields are final, so nothing it holds changes after construction.
     */
    private static final class ComponentImpl implements ScreenInjector {
        private final ComponentImpl self = this;
        /**
         * The one source of every dependency; each helper calls its provision methods at the
         * moment of injection, not at build time.
         */
        private final AppComponent module;

        /**
         * Called only from Builder.build, after both null checks, so module is never null here.
         */
        private ComponentImpl(AppComponent module) {
            this.module = module;
        }

        /**
         * Sets twenty members through MembersInjectors, the same group and order that six of the
         * nine targets in this class receive, and then the content repository through
         * AuthComponentFactory.
         */
        private MainViewModel injectMainFragment(MainViewModel instance) {
            // Each checkNotNullFromComponent throws NullPointerException when the provision
            // returns null. Because the setters run one by one, a failure leaves earlier members
            // set and later ones untouched: if rentalsRepository() returns null, the cache
            // repository is already on the instance, while settings and everything after it stay
            // unset.
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(module.rentalsRepository()));
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            // The only member here set through a class other than MembersInjectors; it uses the
            // same contentRepository provision that the SearchViewModel helper uses.
            AuthComponentFactory.injectContentRepository(instance, Preconditions.checkNotNullFromComponent(module.contentRepository()));
            // Returns the object it was given; inject discards it, so the helper works purely by
            // its effect on the target.
            return instance;
        }

        /**
         * Declared by ScreenInjector; the caller keeps the view model it passed in, now with its
         * members filled, and gets nothing back.
         */
        @Override
        public void inject(MainViewModel fragment) {
            injectMainFragment(fragment);
        }

        /**
         * Fills members through two setter classes, PlayerFragmentBinder and
         * ExoPlayerFragmentInjector. Five dependencies go to both: appPreferences,
         * resourceProvider, seriesRepository, featureFlags and analyticsSource. The module is
         * called once per setter, so if a provision builds a new object on each call, the two
         * setters receive different instances.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            PlayerFragmentBinder.injectPlaybackManager(instance, Preconditions.checkNotNullFromComponent(module.playbackManager()));
            PlayerFragmentBinder.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            PlayerFragmentBinder.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            PlayerFragmentBinder.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            PlayerFragmentBinder.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            PlayerFragmentBinder.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            // First ExoPlayerFragmentInjector call; from here on, several provisions already
            // passed to PlayerFragmentBinder above are asked for again for this setter class.
            ExoPlayerFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            ExoPlayerFragmentInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            ExoPlayerFragmentInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
            ExoPlayerFragmentInjector.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            ExoPlayerFragmentInjector.injectPlayerResources(instance, Preconditions.checkNotNullFromComponent(module.playerResources()));
            ExoPlayerFragmentInjector.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            // The members the fragment reads when a stream is ready (as the show and player
            // screens' components set them).
            PlayerFragmentBinder.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            PlayerFragmentBinder.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            ExoPlayerFragmentInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            ExoPlayerFragmentInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            // The resource loader member is filled from the progressHandler provision, not from a
            // provision of the same name.
            ExoPlayerFragmentInjector.injectResourceLoader(instance, Preconditions.checkNotNullFromComponent(module.progressHandler()));
            ExoPlayerFragmentInjector.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            return instance;
        }


        /**
         * Declared by AppComponentKey, since ScreenInjector has no ExoPlayerFragment overload.
         */
        @Override
        public void inject(ExoPlayerFragment fragment) {
            injectExoPlayerFragment(fragment);
        }

        /**
         * Named injectPlayerFragment but takes a PlayerScreen; it is reached from
         * inject(PlayerScreen), and so also from ScreenInjector's default injectPlayerScreen,
         * which forwards to that overload.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(module.rentalsRepository()));
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            // After the common twenty, PlayerViewModelBinder sets six more. Four of them,
            // appPreferences, resourceProvider, analyticsSource and preferencesRepository, were
            // already requested for the common group, and each is asked of the module again here.
            PlayerViewModelBinder.injectPlaybackManager(instance, Preconditions.checkNotNullFromComponent(module.playbackManager()));
            PlayerViewModelBinder.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            PlayerViewModelBinder.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            // playbackRepository is requested by no other helper in this class.
            PlayerViewModelBinder.injectPlaybackRepository(instance, Preconditions.checkNotNullFromComponent(module.playbackRepository()));
            PlayerViewModelBinder.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            PlayerViewModelBinder.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            return instance;
        }


        /**
         * Declared by ScreenInjector; injectPlayerScreen there forwards here, so both names run
         * the same helper.
         */
        @Override
        public void inject(PlayerScreen fragment) {
            injectPlayerFragment(fragment);
        }


        /**
         * Named injectViewFragment but fills an EpgViewModel: the common twenty, then a session
         * repository set through AuthSession.
         */
        private EpgViewModel injectViewFragment(EpgViewModel instance) {
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(module.rentalsRepository()));
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            // sessionRepository is asked for by no other helper here, so a null from it affects
            // only this target.
            AuthSession.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(module.sessionRepository()));
            return instance;
        }

        /**
         * Comes from AppComponentKey rather than ScreenInjector.
         */
        @Override
        public void inject(EpgViewModel fragment) {
            injectViewFragment(fragment);
        }

        /**
         * Receives none of the common group; accountDataSource goes in twice, first through
         * BaseActivityInjector and then through ContentNotAvailableBinding, each time from a
         * separate module call.
         */
        private NewSeriesActivity injectNewSeriesActivity2(NewSeriesActivity instance) {
            BaseActivityInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            ContentNotAvailableBinding.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            // apiClient is requested only here and in the LiveDataViewModel helper.
            ContentNotAvailableBinding.injectApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
            ContentNotAvailableBinding.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            ContentNotAvailableBinding.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            ContentNotAvailableBinding.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            ContentNotAvailableBinding.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            ContentNotAvailableBinding.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
            ContentNotAvailableBinding.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            ContentNotAvailableBinding.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            return instance;
        }

        /**
         * ScreenInjector declares this under its own name rather than as an inject overload, and
         * it forwards to the helper whose name ends in 2.
         */
        @Override
        public void injectNewSeriesActivity(NewSeriesActivity fragment) {
            injectNewSeriesActivity2(fragment);
        }

        /**
         * The smallest helper: four members, all set through LiveProgramDetailsFragmentInjector
         * and none through the common group.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(LiveProgramDetailsFragment instance) {
            LiveProgramDetailsFragmentInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
            LiveProgramDetailsFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            LiveProgramDetailsFragmentInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            LiveProgramDetailsFragmentInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            return instance;
        }

        /**
         * Declared by AppComponentKey; ScreenInjector adds no LiveProgramDetailsFragment overload.
         */
        @Override
        public void inject(LiveProgramDetailsFragment fragment) {
            injectLiveProgramDetails(fragment);
        }

        /**
         * Serves the LiveDataViewModel of this package. Its inject(AppComponent2) casts the
         * component to ScreenInjector and reaches this helper through injectLiveDataViewModel.
         */
        private LiveDataViewModel injectLiveDataViewModel2(LiveDataViewModel instance) {
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(module.rentalsRepository()));
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            // Only apiClient is new in this group; accountDataSource, receiptRepository and
            // authClient were already passed to MembersInjectors above, and each is taken again
            // from a fresh module call.
            LiveViewModelInjector.injectApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
            LiveViewModelInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            LiveViewModelInjector.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            LiveViewModelInjector.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            return instance;
        }

        /**
         * If LiveDataViewModel is handed an AppComponent2 that is not a ScreenInjector, its cast
         * fails with ClassCastException before this method is reached.
         */
        @Override
        public void injectLiveDataViewModel(LiveDataViewModel fragment) {
            injectLiveDataViewModel2(fragment);
        }

        /**
         * Declared by ScreenInjector and placed ahead of its helper; like the other inject
         * methods, it discards the returned instance.
         */
        @Override
        public void inject(SearchViewModel viewModelView) {
            injectSettingsView(viewModelView);
        }

        /**
         * Named injectSettingsView but takes a SearchViewModel; after the common twenty,
         * AuthFlowConfig sets the media, user and content repositories.
         */
        private SearchViewModel injectSettingsView(SearchViewModel instance) {
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(module.rentalsRepository()));
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            AuthFlowConfig.injectMediaRepository(instance, Preconditions.checkNotNullFromComponent(module.mediaRepository()));
            // userRepository goes in a second time here, the first being through MembersInjectors,
            // and each comes from its own module call.
            AuthFlowConfig.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            AuthFlowConfig.injectContentRepository(instance, Preconditions.checkNotNullFromComponent(module.contentRepository()));
            return instance;
        }

        /**
         * Common twenty, then four through SectionViewModelInjector. All four, themeProvider,
         * resourceProvider, accountDataSource and authRepository, are provisions the common group
         * has already requested.
         */
        private SectionViewModel injectSectionViewModel(SectionViewModel instance) {
            MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(module.rentalsRepository()));
            MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(module.seriesRepository()));
            SectionViewModelInjector.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            SectionViewModelInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            SectionViewModelInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            SectionViewModelInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            return instance;
        }

        /**
         * Declared by AppComponentKey. The SectionViewModel in this package casts its
         * AppComponent2 to that interface, so for a ComponentImpl this override is what runs.
         */
        @Override
        public void inject(SectionViewModel fragment) {
            injectSectionViewModel(fragment);
        }
    }
}
