/*
 * Builds the handset component. builder() returns a fresh Builder, and setModule stores the given
 * AppComponent. build then checks that one was set and wraps it in AppComponentImpl, which keeps
 * it together with a reference to itself. setModule must be called before build, or build throws.
 */
package com.welmeren;

import core.AppComponent;

import ui.styleable.AppComponentContract;

import dagger.internal.Preconditions;

public abstract class DaggerHandsetAppComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent module;

        private Builder() {
        }

        /**
         * The module is passed through Preconditions.checkNotNull before it is stored.
         */
        public Builder setModule(AppComponent appComponent) {
            this.module = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AppComponentContract build() {
            // Dagger's check throws IllegalStateException naming AppComponent when setModule was
            // never called, so a component with no module is never created.
            Preconditions.checkBuilderRequirement(this.module, AppComponent.class);
            return new AppComponentImpl(this.module);
        }
    }

    private static final class AppComponentImpl
    implements AppComponentContract {
        /**
         * Refers to this same instance; the constructor sets it.
         */
        private final AppComponentImpl self;
        private final AppComponent module;

        private AppComponentImpl(AppComponent appComponent) {
            this.self = this;
            this.module = appComponent;
        }
    }
}
