/*
 * Wires a RadioService to objects taken from an AppComponent. The Builder receives the
 * AppComponent, and build hands it to this component. inject then copies five of its objects into
 * the service through RadioService_MembersInjector. setAppComponent must be called before build.
 */
package com.welmeren.services;

import core.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerRadioServiceComponent implements RadioServiceComponent {

    private final AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build.
     */
    private DaggerRadioServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RadioService radioService) {
        injectRadioService(radioService);
    }

    /**
     * Reads each dependency from the AppComponent on every call, so the service gets whatever the
     * AppComponent returns at injection time. The order of the five assignments does not matter,
     * since each sets a separate field.
     */
    private RadioService injectRadioService(RadioService instance) {
        RadioService_MembersInjector.injectPlayerManager(instance, Preconditions.a(appComponent.exoPlayerManager(), "Cannot return null from a non-@Nullable component method"));
        RadioService_MembersInjector.injectStreamRepository(instance, Preconditions.a(appComponent.streamRepository(), "Cannot return null from a non-@Nullable component method"));
        RadioService_MembersInjector.injectStartUpRepository(instance, Preconditions.a(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
        RadioService_MembersInjector.injectYouboraRepository(instance, Preconditions.a(appComponent.youboraRepository(), "Cannot return null from a non-@Nullable component method"));
        RadioService_MembersInjector.injectClientBuildDataSource(instance, Preconditions.a(appComponent.clientBuildDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.a(appComponent);
            return this;
        }

        /**
         * The AppComponent given to setAppComponent is the only state carried over, so building
         * twice yields two components that share it.
         */
        public RadioServiceComponent build() {
            Preconditions.a(appComponent, AppComponent.class);
            return new DaggerRadioServiceComponent(appComponent);
        }
    }
}
