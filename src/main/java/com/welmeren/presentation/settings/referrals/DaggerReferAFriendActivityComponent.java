/*
 * Supplies the refer-a-friend screen's objects from one AppComponent, which is set once through
 * the Builder. Both view models first receive the five BaseViewModel dependencies and then
 * saaSquatchRepo. The activity gets its preferences and account data through BaseActivityInjector,
 * and the two fragments get only a ResourceProvider. Each value is read from the app component at
 * injection time and rejected if it is null.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;

import base.BaseActivityInjector;

import core.AppComponent;
import dagger.internal.Preconditions;

/**
 * Builds the refer-a-friend screen's component from the app component.
 */
public final class DaggerReferAFriendActivityComponent implements ReferAFriendActivityComponent {
    private final AppComponent appComponent;

    /**
     * Private: instances come only from Builder.build, which checks that the component is set.
     */
    private DaggerReferAFriendActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ReferAFriendCodeViewModel viewModel) {
        injectBaseViewModel(viewModel);
        // saaSquatchRepo is set after the base fields, and each inject call fetches it again from
        // the app component.
        viewModel.saaSquatchRepo = Preconditions.checkNotNullFromComponent(appComponent.saaSquatchRepo());
    }

    @Override
    public void inject(ReferAFriendUserListViewModel viewModel) {
        injectBaseViewModel(viewModel);
        viewModel.saaSquatchRepo = Preconditions.checkNotNullFromComponent(appComponent.saaSquatchRepo());
    }

    @Override
    public void injectReferAFriendActivity(ReferAFriendActivity activity) {
        // The activity's fields are set through static injector methods rather than assigned
        // directly.
        BaseActivityInjector.injectAppPreferences(activity, Preconditions.checkNotNullFromComponent(appComponent.appPreferences()));
        BaseActivityInjector.injectAccountDataSource(activity, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
    }

    @Override
    public void injectReferCodeFragment(ReferCodeFragment fragment) {
        fragment.resProvider = Preconditions.checkNotNullFromComponent(appComponent.resourceProvider());
    }

    @Override
    public void injectReferUserListFragment(ReferUserListFragment fragment) {
        fragment.resProvider = Preconditions.checkNotNullFromComponent(appComponent.resourceProvider());
    }

    /**
     * Shared by both view model overloads, so the five base fields are set the same way for each.
     */
    private void injectBaseViewModel(BaseViewModel instance) {
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
        BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
        BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkNotNull throws at once on null, so a bad argument fails here rather than at build.
         */
        public Builder application(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReferAFriendActivityComponent build() {
            // Calling build() without application(...) throws IllegalStateException naming
            // AppComponent.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerReferAFriendActivityComponent(appComponent);
        }
    }
}
