/*
 * Component built through its Builder around one AppComponent; each inject call copies that
 * component's external player manager into the fragment's playerManager field.
 */
package com.welmeren.presentation.live;

import core.AppComponent;

import dagger.internal.Preconditions;

/**
 * Fills LiveFragment's external player manager from the app component.
 */
public final class DaggerLiveComponent {
    private final AppComponent appComponent;

    private DaggerLiveComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(LiveFragment fragment) {
        // Throws NullPointerException if the app component returns null.
        fragment.playerManager = Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerLiveComponent build() {
            // build throws IllegalStateException when appComponent(...) was never called, and that
            // setter itself rejects null.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLiveComponent(appComponent);
        }
    }
}
