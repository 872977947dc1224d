package com.welmeren.presentation.startup;

import base.BaseStartUpViewModelInjector;

import core.AppComponent;

import di.StartUpInjector;

import base.BaseActivityInjector;
import injectors.BaseViewModelInjector;

/**
 * Builds the startup injector from the app component.
 */
public abstract class StartUpComponent {

    /**
     * Each builder call starts empty. setAppComponent must be called before build.
     */
    public static StartUpComponent.StartUpComponentBuilder builder() {
        return new StartUpComponent.StartUpComponentBuilder();
    }

    /**
     * Only obtainable through builder(), since the constructor is private.
     */
    public static final class StartUpComponentBuilder {
        private AppComponent appComponent;

        public StartUpInjector build() {
            // Each build returns a new injector bound to the app component that was set.
            uc.b_2.a(appComponent, AppComponent.class);
            return new StartUpComponentImpl(appComponent);
        }

        private StartUpComponentBuilder() {
        }

        public StartUpComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = uc.b_2.b(appComponent);
            return this;
        }
    }

    /**
     * Injects the startup activity and view model from a single app component.
     */
    private static final class StartUpComponentImpl implements StartUpInjector {
        private final StartUpComponentImpl startUpComponentImpl = this;
        private final AppComponent appComponent;

        /**
         * The activity receives only app preferences and the client config data source.
         */
        private StartUpActivity injectStartUpActivity(StartUpActivity activity) {
            BaseActivityInjector.injectAppPreferences(activity, uc.b_2.c(appComponent.appPreferences()));
            StartUpActivityInjector.injectClientConfigDataSource(activity, uc.b_2.c(appComponent.clientConfigDataSource()));
            return activity;
        }

        /**
         * Base view model fields are set first, then the startup base fields, then the
         * StartUpViewModel fields. Some values, such as accountDataSource, are written by more
         * than one injector.
         */
        private StartUpViewModel injectStartUpViewModel(StartUpViewModel viewModel) {
            BaseViewModelInjector.injectAuthRepository(viewModel, uc.b_2.c(appComponent.authRepository()));
            BaseViewModelInjector.injectReceiptRepository(viewModel, uc.b_2.c(appComponent.receiptRepository()));
            BaseViewModelInjector.injectSettingsRepository(viewModel, uc.b_2.c(appComponent.settingsRepository()));
            BaseViewModelInjector.injectAppPreferences(viewModel, uc.b_2.c(appComponent.appPreferences()));
            BaseViewModelInjector.injectPreferencesRepository(viewModel, uc.b_2.c(appComponent.preferencesRepository()));
            BaseViewModelInjector.injectResourceProvider(viewModel, uc.b_2.c(appComponent.resourceProvider()));
            BaseViewModelInjector.injectAccountDataSource(viewModel, uc.b_2.c(appComponent.accountDataSource()));
            BaseViewModelInjector.injectAuthProviderType(viewModel, uc.b_2.c(appComponent.authProviderType()));
            BaseViewModelInjector.injectAuthClient(viewModel, uc.b_2.c(appComponent.authClient()));
            BaseViewModelInjector.injectFeatureFlags(viewModel, uc.b_2.c(appComponent.featureFlags()));
            BaseViewModelInjector.injectAnalyticsManager(viewModel, uc.b_2.c(appComponent.analyticsManager()));
            BaseViewModelInjector.injectProfileRepository(viewModel, uc.b_2.c(appComponent.profileRepository()));
            BaseViewModelInjector.injectUserRepository(viewModel, uc.b_2.c(appComponent.userRepository()));
            BaseViewModelInjector.injectAnalyticsSource(viewModel, uc.b_2.c(appComponent.analyticsSource()));
            BaseViewModelInjector.injectClientConfigDataSource(viewModel, uc.b_2.c(appComponent.clientConfigDataSource()));
            BaseViewModelInjector.injectThemeProvider(viewModel, uc.b_2.c(appComponent.themeProvider()));
            BaseViewModelInjector.injectCacheRepository(viewModel, uc.b_2.c(appComponent.cacheRepository()));
            BaseViewModelInjector.injectApiClient(viewModel, uc.b_2.c(appComponent.apiClient()));
            BaseViewModelInjector.injectStreamRepository(viewModel, uc.b_2.c(appComponent.streamRepository()));
            BaseViewModelInjector.injectRentalsViewModel(viewModel, uc.b_2.c(appComponent.rentalsViewModel()));
            BaseStartUpViewModelInjector.injectAccountDataSource(viewModel, uc.b_2.c(appComponent.accountDataSource()));
            BaseStartUpViewModelInjector.injectPreferencesRepository(viewModel, uc.b_2.c(appComponent.preferencesRepository()));
            BaseStartUpViewModelInjector.injectAuthClient(viewModel, uc.b_2.c(appComponent.authClient()));
            BaseStartUpViewModelInjector.injectAppPreferences(viewModel, uc.b_2.c(appComponent.appPreferences()));
            BaseStartUpViewModelInjector.injectResourceProvider(viewModel, uc.b_2.c(appComponent.resourceProvider()));
            BaseStartUpViewModelInjector.injectFeatureFlags(viewModel, uc.b_2.c(appComponent.featureFlags()));
            // The StartUpViewModel fields get these mappings: settings gets preferencesRepository,
            // downloadManager gets themeProvider, config gets resourceProvider, and networkState
            // gets featureFlags.
            StartUpViewModelInjector.injectSettings(viewModel, uc.b_2.c(appComponent.preferencesRepository()));
            StartUpViewModelInjector.injectDownloadManager(viewModel, uc.b_2.c(appComponent.themeProvider()));
            StartUpViewModelInjector.injectConfig(viewModel, uc.b_2.c(appComponent.resourceProvider()));
            StartUpViewModelInjector.injectConnectionInfo(viewModel, new util.ConnectionInfo(uc.b_2.c(appComponent.systemServiceProvider())));
            // Every field must be set before injection returns, because StartUpViewModel.inject
            // calls initialize straight afterwards.
            StartUpViewModelInjector.injectNetworkState(viewModel, uc.b_2.c(appComponent.featureFlags()));
            return viewModel;
        }

        private StartUpComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void injectActivity(StartUpActivity activity) {
            injectStartUpActivity(activity);
        }

        @Override
        public void injectViewModel(StartUpViewModel viewModel) {
            injectStartUpViewModel(viewModel);
        }
    }
}
