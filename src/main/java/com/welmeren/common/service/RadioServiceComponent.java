/*
 * Builds the object that fills a NewRadioService's fields from an AppComponent. Callers use
 * builder(), call setAppComponent, then build(), and pass the service to inject on the result. The
 * service is filled in, not created, and each dependency is read from the AppComponent only when
 * inject runs.
 */
package com.welmeren.common.service;

import core.AppComponent;

import radio.NewRadioServiceComponent;
import radio.NewRadioServiceInjector;

import dagger.internal.Preconditions;

/**
 * Component that injects {@link NewRadioService} with dependencies taken from the {@link AppComponent}.
 */
public abstract class RadioServiceComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        /**
         * Dagger's checkBuilderRequirement throws IllegalStateException if setAppComponent was
         * never called, so an unconfigured builder fails here rather than later, at inject time.
         */
        public NewRadioServiceComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new RadioServiceComponentImpl(appComponent);
        }

        private Builder() {}

        public Builder setAppComponent(AppComponent appComponent) {
            // A null argument throws at once, so the field stays null only when the setter was
            // never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

    private static final class RadioServiceComponentImpl implements NewRadioServiceComponent {
        private final RadioServiceComponentImpl self = this;
        private final AppComponent appComponent;

        private RadioServiceComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(NewRadioService radioService) {
            injectRadioService(radioService);
        }

        /**
         * Each provision is null-checked before its setter runs, so a null one throws midway and
         * leaves the earlier fields already set. A single AppComponent provision feeds both the
         * EPG setter and the channel setter.
         */
        private NewRadioService injectRadioService(NewRadioService newRadioService) {
            NewRadioServiceInjector.injectPlayerController(newRadioService, Preconditions.checkNotNullFromComponent(appComponent.playerController()));
            NewRadioServiceInjector.injectEpgRepository(newRadioService, Preconditions.checkNotNullFromComponent(appComponent.moovDigitalRepository()));
            NewRadioServiceInjector.injectChannelRepository(newRadioService, Preconditions.checkNotNullFromComponent(appComponent.moovDigitalRepository()));
            NewRadioServiceInjector.injectUserRepository(newRadioService, Preconditions.checkNotNullFromComponent(appComponent.userRepository()));
            NewRadioServiceInjector.injectAnalyticsManager(newRadioService, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
            return newRadioService;
        }
    }
}
