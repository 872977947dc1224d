package com.welmeren.presentation.main.tvguide;

import checks.Checks;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

import di.AppComponent;

public abstract class TVGuideComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public TVGuideFragmentComponent build() {
            Checks.requireSet(appComponent, AppComponent.class);
            return new ComponentImpl(appComponent);
        }

        private Builder() {}

        public Builder appComponent(AppComponent component) {
            appComponent = Checks.requireNonNull(component);
            return this;
        }
    }

    private static final class ComponentImpl implements TVGuideFragmentComponent {
        private final ComponentImpl componentImpl = this;
        private final AppComponent appComponent;

        private ComponentImpl(AppComponent component) {
            appComponent = component;
        }

        private TVGuideFragment injectTVGuideFragment(TVGuideFragment injection) {
            TVGuideFragmentInjector.injectPlayerPresenter(injection, Checks.requireProvided(appComponent.externalPlayerManager()));
            return injection;
        }

        @Override
        public void inject(TVGuideFragment injection) {
            injectTVGuideFragment(injection);
        }
    }
}
