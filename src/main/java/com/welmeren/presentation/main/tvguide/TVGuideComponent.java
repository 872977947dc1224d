/*
 * Builds the injector for TVGuideFragment. The builder requires an AppComponent, and build fails
 * if none was set. The resulting component takes the external player manager from that
 * AppComponent and passes it to TVGuideFragmentInjector, which stores it on the fragment.
 */
package com.welmeren.presentation.main.tvguide;

import dagger.internal.Preconditions;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

import core.AppComponent;

public abstract class TVGuideComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public TVGuideFragmentComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(appComponent);
        }

        private Builder() {}

        public Builder appComponent(AppComponent component) {
            // A null component is rejected right away instead of at build time.
            appComponent = Preconditions.checkNotNull(component);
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
            // checkNotNullFromComponent fails if the app component supplies no external player
            // manager.
            TVGuideFragmentInjector.injectPlayerPresenter(injection, Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager()));
            return injection;
        }

        @Override
        public void inject(TVGuideFragment injection) {
            injectTVGuideFragment(injection);
        }
    }
}
