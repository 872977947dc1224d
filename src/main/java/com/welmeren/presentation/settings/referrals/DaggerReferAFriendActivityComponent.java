package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;

import base.BaseActivityInjector;

import core.AppComponent;

/**
 * Builds the refer-a-friend screen's component from the app component.
 */
public final class DaggerReferAFriendActivityComponent implements ReferAFriendActivityComponent {
    private final AppComponent appComponent;

    private DaggerReferAFriendActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ReferAFriendCodeViewModel viewModel) {
        injectBaseViewModel(viewModel);
        viewModel.saaSquatchRepo = uc.b_2.c(appComponent.saaSquatchRepo());
    }

    @Override
    public void inject(ReferAFriendUserListViewModel viewModel) {
        injectBaseViewModel(viewModel);
        viewModel.saaSquatchRepo = uc.b_2.c(appComponent.saaSquatchRepo());
    }

    @Override
    public void injectReferAFriendActivity(ReferAFriendActivity activity) {
        BaseActivityInjector.injectAppPreferences(activity, uc.b_2.c(appComponent.appPreferences()));
        BaseActivityInjector.injectAccountDataSource(activity, uc.b_2.c(appComponent.accountDataSource()));
    }

    @Override
    public void injectReferCodeFragment(ReferCodeFragment fragment) {
        fragment.resProvider = uc.b_2.c(appComponent.resourceProvider());
    }

    @Override
    public void injectReferUserListFragment(ReferUserListFragment fragment) {
        fragment.resProvider = uc.b_2.c(appComponent.resourceProvider());
    }

    private void injectBaseViewModel(BaseViewModel instance) {
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, uc.b_2.c(appComponent.accountDataSource()));
        BaseViewModel_MembersInjector.injectResourceProvider(instance, uc.b_2.c(appComponent.resourceProvider()));
        BaseViewModel_MembersInjector.injectAuthRepository(instance, uc.b_2.c(appComponent.authRepository()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(instance, uc.b_2.c(appComponent.analyticsManager()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, uc.b_2.c(appComponent.clientConfigDataSource()));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder application(AppComponent appComponent) {
            this.appComponent = uc.b_2.b(appComponent);
            return this;
        }

        public ReferAFriendActivityComponent build() {
            uc.b_2.a(appComponent, AppComponent.class);
            return new DaggerReferAFriendActivityComponent(appComponent);
        }
    }
}
