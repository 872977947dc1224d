package com.welmeren.presentation.permissions;

import base.BaseActivityInjector;
import base.MembersInjectors;

import core.AppComponent;

import permission.PermissionPresenter;
import permission.PermissionsComponent;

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
        BaseActivityInjector.injectAppPreferences(activity, uc.b_2.c(appComponent.appPreferences()));
        BaseActivityInjector.injectAccountDataSource(activity, uc.b_2.c(appComponent.accountDataSource()));
    }

    @Override
    public void inject(PermissionPresenter presenter) {
        MembersInjectors.injectResourceProvider(presenter, uc.b_2.c(appComponent.resourceProvider()));
        MembersInjectors.injectAppPreferences(presenter, uc.b_2.c(appComponent.appPreferences()));
        MembersInjectors.injectAccountDataSource(presenter, uc.b_2.c(appComponent.accountDataSource()));
        MembersInjectors.injectFeatureFlags(presenter, uc.b_2.c(appComponent.featureFlags()));
        MembersInjectors.injectAnalyticsManager(presenter, uc.b_2.c(appComponent.analyticsManager()));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = uc.b_2.b(appComponent);
            return this;
        }

        public PermissionsComponent build() {
            uc.b_2.a(appComponent, AppComponent.class);
            return new DaggerPermissionsComponent(appComponent);
        }
    }
}
