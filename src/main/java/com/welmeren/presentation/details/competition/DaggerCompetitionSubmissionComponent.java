/*
 * Injects CompetitionsViewModel and SectionsViewModel from the one AppComponent given to the
 * Builder. Both inject methods first fill the fifteen BaseViewModel fields through
 * injectBaseViewModel, then their own fields. They ask the app component anew for each dependency
 * on every call; nothing is cached here. Each provision passes through checkNotNullFromComponent,
 * so an app component that yields null fails at injection time rather than later inside the view
 * model.
 */
package com.welmeren.presentation.details.competition;

import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.sections.SectionsViewModel;

import core.AppComponent;
import dagger.internal.Preconditions;

/**
 * The competition screens' component: the entry form's view model (CompetitionsViewModel) and the
 * section rows a handset screen can show, from the app component.
 */
public final class DaggerCompetitionSubmissionComponent implements SSMobileActivityComponent {
    /**
     * The only source of every dependency this component hands out.
     */
    private final AppComponent appComponent;

    /**
     * Private: Builder.build is the only way to create one.
     */
    private DaggerCompetitionSubmissionComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CompetitionsViewModel instance) {
        injectBaseViewModel(instance);
        // The repository goes in through the view model's setter rather than through a members
        // injector.
        instance.setCompetitionsRepository(Preconditions.checkNotNullFromComponent(appComponent.competitionsRepository()));
    }

    @Override
    public void inject(SectionsViewModel instance) {
        // Base fields first, then the five BaseSectionsViewModel dependencies.
        injectBaseViewModel(instance);
        BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.sectionsRepository()));
        BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
        BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getShowInteractor()));
        BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.isUserAllowedToWatchInteractor()));
        BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.observeUserIdInteractor()));
    }

    /**
     * Shared by both inject methods, so a new base dependency is added here once for both.
     */
    private void injectBaseViewModel(BaseViewModel instance) {
        // Each value is fetched from the app component at this moment; whether it is shared
        // between calls is up to the app component's bindings.
        BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.purchaseRepository()));
        BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.entitlementRepository()));
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
        BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.startUpRepository()));
        BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.sharedPrefDataSource()));
        BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(appComponent.loginType()));
        BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.authRepository()));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.watchlistDataSource()));
        BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.resumePlayRepository()));
        BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.sectionsRepository()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource()));
        BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.rentalsRepository()));
    }

    /**
     * appComponent is the one required input.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws at once rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Typed as SSMobileActivityComponent, the interface whose inject methods this class
         * overrides.
         */
        public SSMobileActivityComponent build() {
            // Throws if appComponent(...) was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCompetitionSubmissionComponent(appComponent);
        }
    }
}
