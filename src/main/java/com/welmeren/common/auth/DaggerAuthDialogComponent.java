/*
 * Implements AuthDialogComponent by copying dependencies out of an AppComponent into view model
 * fields. A caller gets a Builder from builder(), supplies the AppComponent and calls build().
 * Each inject call then routes to a private method that pulls every dependency from the
 * AppComponent at that moment and hands it to the matching members injector. Nothing is cached
 * here, so each injection asks the AppComponent again. A provider that returns null stops
 * injection with a NullPointerException, and fields set before it stay in place.
 */
package com.welmeren.common.auth;

import core.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAuthDialogComponent implements AuthDialogComponent {
    /**
     * Sole source of every injected dependency; it is set once by the constructor and is never
     * null, because the builder rejects a missing or null one.
     */
    private final AppComponent appComponent;

    /**
     * Private so that instances come only from Builder.build().
     */
    private DaggerAuthDialogComponent(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Delegates to the private injector and ignores the instance it returns.
     */
    @Override
    public void inject(NewAuthViewModel authViewModel) {
        injectNewAuthViewModel(authViewModel);
    }

    @Override
    public void inject(BaseSubscriptionsViewModel baseSubscriptionsViewModel) {
        injectBaseSubscriptionsViewModel(baseSubscriptionsViewModel);
    }

    /**
     * Sets nine NewAuthViewModel dependencies in order. Each checkNotNull throws if the
     * AppComponent returns null, so a null resourceProvider, for example, leaves the first six
     * fields set and the last two unset.
     */
    private NewAuthViewModel injectNewAuthViewModel(NewAuthViewModel instance) {
        NewAuthViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
        NewAuthViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the fifteen fields handled by BaseViewModel's injector first, then the one field
     * handled by BaseSubscriptionsViewModel's own injector.
     */
    private BaseSubscriptionsViewModel injectBaseSubscriptionsViewModel(BaseSubscriptionsViewModel instance) {
        // The order of these calls matters only when a check throws: fields injected before the
        // failing one keep their values.
        BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNull(appComponent.rentalsRepository(), "Cannot return null from a non-@Nullable component method"));
        // accountDataSource is requested from the AppComponent a second time for the subclass's
        // injector; whether both fields receive the same object depends on how the AppComponent
        // provides it.
        BaseSubscriptionsViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the single required AppComponent before construction; a Builder can be obtained
     * only through builder().
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponentParam) {
            // Rejects null immediately, so a later failure in build() means this setter was never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public AuthDialogComponent build() {
            // Throws IllegalStateException when appComponent was never set, instead of creating a
            // component that would fail on its first injection.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAuthDialogComponent(appComponent);
        }
    }
}
