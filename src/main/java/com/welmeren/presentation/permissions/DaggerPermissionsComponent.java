/*
 * Supplies the permission request activity and the permission presenter with values read from one
 * AppComponent. A caller gets a Builder, hands it the app component and calls build. Each inject
 * call then reads the needed members from that component and writes them into the target through
 * the injector helpers. Every value passes a null check first, so an app component that returns
 * null for any of them makes inject throw instead of leaving a field unset.
 */
package com.welmeren.presentation.permissions;

import base.BaseActivityInjector;
import base.MembersInjectors;

import core.AppComponent;

import permission.PermissionPresenter;
import permission.PermissionsComponent;
import dagger.internal.Preconditions;

/**
 * Builds the permission prompt screen's component from the app component: the activity gets the
 * base activity members, the view model the shared view model members.
 */
public final class DaggerPermissionsComponent implements PermissionsComponent {
    private final AppComponent appComponent;

    private DaggerPermissionsComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(PermissionsRequestActivity activity) {
        // The activity receives only preferences and account data; the presenter below gets these
        // plus resources, feature flags and analytics.
        BaseActivityInjector.injectAppPreferences(activity, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
        BaseActivityInjector.injectAccountDataSource(activity, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
    }

    @Override
    public void inject(PermissionPresenter presenter) {
        MembersInjectors.injectResourceProvider(presenter, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
        MembersInjectors.injectAppPreferences(presenter, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
        MembersInjectors.injectAccountDataSource(presenter, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
        MembersInjectors.injectFeatureFlags(presenter, Preconditions.checkNotNullFromComponent(appComponent.featureFlags()));
        MembersInjectors.injectAnalyticsManager(presenter, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null component is rejected here, when it is handed over, not later at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PermissionsComponent build() {
            // Fails if appComponent was never called, because the builder's field starts out null.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPermissionsComponent(appComponent);
        }
    }
}
