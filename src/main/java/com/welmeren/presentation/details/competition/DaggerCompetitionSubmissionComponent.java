package com.welmeren.presentation.details.competition;

import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.sections.SectionsViewModel;

import core.AppComponent;

/**
 * The competition screens' component: the entry form's view model (CompetitionsViewModel) and the
 * section rows a handset screen can show, from the app component.
 */
public final class DaggerCompetitionSubmissionComponent implements SSMobileActivityComponent {
    private final AppComponent appComponent;

    private DaggerCompetitionSubmissionComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CompetitionsViewModel instance) {
        injectBaseViewModel(instance);
        instance.setCompetitionsRepository(uc.b_2.c(appComponent.competitionsRepository()));
    }

    @Override
    public void inject(SectionsViewModel instance) {
        injectBaseViewModel(instance);
        BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, uc.b_2.c(appComponent.sectionsRepository()));
        BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, uc.b_2.c(appComponent.getSectionsInteractor()));
        BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, uc.b_2.c(appComponent.getShowInteractor()));
        BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, uc.b_2.c(appComponent.isUserAllowedToWatchInteractor()));
        BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, uc.b_2.c(appComponent.observeUserIdInteractor()));
    }

    private void injectBaseViewModel(BaseViewModel instance) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(instance, uc.b_2.c(appComponent.purchaseRepository()));
        BaseViewModel_MembersInjector.injectEntitlementRepository(instance, uc.b_2.c(appComponent.entitlementRepository()));
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, uc.b_2.c(appComponent.accountDataSource()));
        BaseViewModel_MembersInjector.injectStartUpRepository(instance, uc.b_2.c(appComponent.startUpRepository()));
        BaseViewModel_MembersInjector.injectResourceProvider(instance, uc.b_2.c(appComponent.resourceProvider()));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, uc.b_2.c(appComponent.sharedPrefDataSource()));
        BaseViewModel_MembersInjector.injectLoginType(instance, uc.b_2.c(appComponent.loginType()));
        BaseViewModel_MembersInjector.injectAuthRepository(instance, uc.b_2.c(appComponent.authRepository()));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, uc.b_2.c(appComponent.featureFlagDataSource()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(instance, uc.b_2.c(appComponent.analyticsManager()));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, uc.b_2.c(appComponent.watchlistDataSource()));
        BaseViewModel_MembersInjector.injectResumePlayRepository(instance, uc.b_2.c(appComponent.resumePlayRepository()));
        BaseViewModel_MembersInjector.injectSectionsRepository(instance, uc.b_2.c(appComponent.sectionsRepository()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, uc.b_2.c(appComponent.clientConfigDataSource()));
        BaseViewModel_MembersInjector.injectRentalsRepository(instance, uc.b_2.c(appComponent.rentalsRepository()));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = uc.b_2.b(appComponent);
            return this;
        }

        public SSMobileActivityComponent build() {
            uc.b_2.a(appComponent, AppComponent.class);
            return new DaggerCompetitionSubmissionComponent(appComponent);
        }
    }
}
