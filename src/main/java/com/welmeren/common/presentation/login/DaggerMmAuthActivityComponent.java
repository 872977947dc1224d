/*
 * Builds a component from an AppComponent and uses it to fill the four injected fields of
 * MmAuthLoginFragment. Each field's value is pulled from the AppComponent at injection time.
 * Callers must go through builder(), call setAppComponent and then build(), and only then call
 * inject.
 */
package com.welmeren.common.presentation.login;

import core.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerMmAuthActivityComponent implements MmAuthActivityComponent {
    private final AppComponent appComponent;

    private DaggerMmAuthActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MmAuthLoginFragment mmAuthLoginFragment) {
        injectMmAuthLoginFragment(mmAuthLoginFragment);
    }

    private MmAuthLoginFragment injectMmAuthLoginFragment(MmAuthLoginFragment instance) {
        // Each value is fetched from appComponent again on every inject call; a null result throws
        // a NullPointerException carrying the message, and the fragment is left partly injected.
        MmAuthLoginFragment_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        MmAuthLoginFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        MmAuthLoginFragment_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        MmAuthLoginFragment_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }


    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // A null AppComponent is rejected here, before build is reached.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public MmAuthActivityComponent build() {
            // build() throws IllegalStateException when setAppComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMmAuthActivityComponent(appComponent);
        }
    }
}
