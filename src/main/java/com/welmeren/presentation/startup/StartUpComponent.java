/*
 * Builds the startup injector. builder() returns a builder that needs a non-null AppComponent
 * before build() returns a StartUpInjector. The injector takes every dependency from the app
 * component at injection time. For the activity it sets the app preferences and the client config.
 * For the view model it sets the base, base-startup and startup fields. Dagger's Preconditions
 * turn a missing app component or a null provision into an exception at build or inject time,
 * instead of leaving a null field that fails later.
 */
package com.welmeren.presentation.startup;

import base.BaseStartUpViewModelInjector;

import core.AppComponent;

import di.StartUpInjector;

import base.BaseActivityInjector;
import injectors.BaseViewModelInjector;
import dagger.internal.Preconditions;

/**
 * Builds the startup injector from the app component.
 */
public abstract class StartUpComponent {

    /**
     * Each call returns a fresh builder with no app component set.
     */
    public static StartUpComponent.StartUpComponentBuilder builder() {
        return new StartUpComponent.StartUpComponentBuilder();
    }

    public static final class StartUpComponentBuilder {
        private AppComponent appComponent;

        /**
         * Throws IllegalStateException if setAppComponent was never called, so an injector always
         * has an app component.
         */
        public StartUpInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new StartUpComponentImpl(appComponent);
        }

        /**
         * The constructor is private, so builder() is the only way to get a builder.
         */
        private StartUpComponentBuilder() {
        }

        public StartUpComponentBuilder setAppComponent(AppComponent appComponent) {
            // A null app component is rejected at once with a NullPointerException, not later in
            // build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Holds only the app component and reads from it on each injection, so two injections call the
     * component's getters separately.
     */
    private static final class StartUpComponentImpl implements StartUpInjector {
        private final StartUpComponentImpl startUpComponentImpl = this;
        private final AppComponent appComponent;

        /**
         * Sets the base activity's app preferences and then this activity's client config data
         * source; a null from either getter throws instead of leaving the field empty.
         */
        private StartUpActivity injectStartUpActivity(StartUpActivity activity) {
            BaseActivityInjector.injectAppPreferences(activity, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            StartUpActivityInjector.injectClientConfigDataSource(activity, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            return activity;
        }

        /**
         * Fills the general view-model fields first, then the base-startup fields from the same
         * providers, then the StartUpViewModel fields. Every value is checked for null as it is
         * read.
         */
        private StartUpViewModel injectStartUpViewModel(StartUpViewModel viewModel) {
            BaseViewModelInjector.injectAuthRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
            BaseViewModelInjector.injectReceiptRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.receiptRepository()));
            BaseViewModelInjector.injectSettingsRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.settingsRepository()));
            BaseViewModelInjector.injectAppPreferences(viewModel, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseViewModelInjector.injectPreferencesRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseViewModelInjector.injectResourceProvider(viewModel, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseViewModelInjector.injectAccountDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseViewModelInjector.injectAuthProviderType(viewModel, Preconditions.checkNotNullFromComponent(appComponent.authProviderType()));
            BaseViewModelInjector.injectAuthClient(viewModel, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseViewModelInjector.injectFeatureFlags(viewModel, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            BaseViewModelInjector.injectAnalyticsManager(viewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            BaseViewModelInjector.injectProfileRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.profileRepository()));
            BaseViewModelInjector.injectUserRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            BaseViewModelInjector.injectAnalyticsSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.analyticsSource()));
            BaseViewModelInjector.injectClientConfigDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
            BaseViewModelInjector.injectThemeProvider(viewModel, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            BaseViewModelInjector.injectCacheRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.cacheRepository()));
            BaseViewModelInjector.injectApiClient(viewModel, Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            BaseViewModelInjector.injectStreamRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.streamRepository()));
            BaseViewModelInjector.injectRentalsViewModel(viewModel, Preconditions.checkNotNullFromComponent(appComponent.rentalsViewModel()));
            BaseStartUpViewModelInjector.injectAccountDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
            BaseStartUpViewModelInjector.injectPreferencesRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            BaseStartUpViewModelInjector.injectAuthClient(viewModel, Preconditions.checkNotNullFromComponent(appComponent.authClient()));
            BaseStartUpViewModelInjector.injectAppPreferences(viewModel, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
            BaseStartUpViewModelInjector.injectResourceProvider(viewModel, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            BaseStartUpViewModelInjector.injectFeatureFlags(viewModel, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            // The startup fields come from these sources: settings from preferencesRepository,
            // downloadManager from themeProvider, config from resourceProvider, and networkState
            // from featureFlags.
            StartUpViewModelInjector.injectSettings(viewModel, Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository()));
            StartUpViewModelInjector.injectDownloadManager(viewModel, Preconditions.checkNotNullFromComponent(appComponent.themeProvider()));
            StartUpViewModelInjector.injectConfig(viewModel, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            // Each injection builds a new ConnectionInfo around the system service provider; this
            // is the only value not taken straight from the component.
            StartUpViewModelInjector.injectConnectionInfo(viewModel, new util.ConnectionInfo(Preconditions.checkNotNullFromComponent(appComponent.systemServiceProvider())));
            StartUpViewModelInjector.injectNetworkState(viewModel, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
            return viewModel;
        }

        private StartUpComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void injectActivity(StartUpActivity activity) {
            // Only activity fields are set here; creating the view model is left to the caller.
            injectStartUpActivity(activity);
        }

        @Override
        public void injectViewModel(StartUpViewModel viewModel) {
            injectStartUpViewModel(viewModel);
        }
    }
}
