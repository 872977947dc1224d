/*
 * Builds the injector for the e-mail verification dialog. builder() returns a Builder,
 * appComponent must be given a non-null component before build, and build returns a lambda that
 * fills the dialog's fields.
 */
package com.welmeren.auth;

import core.AppComponent;

import dagger.internal.Preconditions;

/**
 * Builds the component of the e-mail verification dialog over the application component. Every
 * inject asks the application component again for each value.
 */
public final class AuthComponentFactory {

    private AuthComponentFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EmailNotVerifiedComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Captured in a final local, so setting another component on the builder later leaves
            // an injector that is already built unchanged.
            final AppComponent component = appComponent;
            return dialog -> {
                // A null from the application component for any of the three values fails the
                // injection instead of being stored.
                dialog.authRepository = Preconditions.checkNotNullFromComponent(component.authRepository());
                dialog.sharedPrefDataSource = Preconditions.checkNotNullFromComponent(component.appPreferences());
                dialog.resourceProvider = Preconditions.checkNotNullFromComponent(component.resourceProvider());
            };
        }
    }
}
