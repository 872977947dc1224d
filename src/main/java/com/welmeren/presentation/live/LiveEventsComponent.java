/*
 * Builds a LiveEventsInjector from an AppComponent through the same steps as LiveComponent:
 * builder(), setAppComponent, then build. The injector it returns writes no values into a
 * LiveEventsFragment, so the builder's null checks are the only work done.
 */
package com.welmeren.presentation.live;

import dagger.internal.Preconditions;

import core.AppComponent;

import epg.LiveEventsInjector;

public abstract class LiveEventsComponent {

    public static Builder builder() {
        return new Builder();
    }

    private static final class LiveEventsComponentImpl implements LiveEventsInjector {

        private final LiveEventsComponentImpl selfRef = this;

        @Override
        public void injectLiveEventsFragment(final LiveEventsFragment injectable) {
        }

        private LiveEventsComponentImpl(AppComponent appComponent) {
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if setAppComponent was never called. A null argument has
         * already been refused by setAppComponent with a NullPointerException.
         */
        public LiveEventsInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LiveEventsComponentImpl(appComponent);
        }
    }
}
