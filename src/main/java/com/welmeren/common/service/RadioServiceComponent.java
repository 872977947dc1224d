package com.welmeren.common.service;

import core.AppComponent;

import radio.NewRadioServiceComponent;
import radio.NewRadioServiceInjector;

import uc.b_2;

/**
 * Component that injects {@link NewRadioService} with dependencies taken from the {@link AppComponent}.
 */
public abstract class RadioServiceComponent {

    /**
     * Each call starts a fresh builder. The private constructor keeps this the only way to create
     * one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        /**
         * setAppComponent must be called before build. Each build returns a new component holding
         * the same AppComponent.
         */
        public NewRadioServiceComponent build() {
            b_2.a(appComponent, AppComponent.class);
            return new RadioServiceComponentImpl(appComponent);
        }

        private Builder() {}

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = b_2.b(appComponent);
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
         * Dependencies are read from the AppComponent on every injection and never cached here, so
         * each service gets whatever the AppComponent supplies at that moment.
         */
        private NewRadioService injectRadioService(NewRadioService newRadioService) {
            NewRadioServiceInjector.injectPlayerController(newRadioService, b_2.c(appComponent.playerController()));
            NewRadioServiceInjector.injectEpgRepository(newRadioService, b_2.c(appComponent.moovDigitalRepository()));
            NewRadioServiceInjector.injectChannelRepository(newRadioService, b_2.c(appComponent.moovDigitalRepository()));
            NewRadioServiceInjector.injectUserRepository(newRadioService, b_2.c(appComponent.userRepository()));
            NewRadioServiceInjector.injectAnalyticsManager(newRadioService, b_2.c(appComponent.analyticsManager()));
            return newRadioService;
        }
    }
}
