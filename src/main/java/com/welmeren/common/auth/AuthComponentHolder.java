/*
 * Builds an auth injection component from an AppComponent and uses it to fill the fields of
 * AuthViewModel and AuthTarget objects. A caller gets a Builder, passes a non-null AppComponent to
 * setDependencies, then calls build, which returns an AuthComponentImpl holding that AppComponent.
 * Each inject method asks the AppComponent's provision methods for every dependency at call time
 * and passes each one to a static injector helper, one field at a time, in a fixed order. Nothing
 * is cached in the component, so the AppComponent is the only state shared between injections.
 */
package com.welmeren.common.auth;

import dagger.internal.Preconditions;

import core.AppComponent;

import injection.MembersInjectors;

import targets.AuthTarget;
import target.AuthTargetInjector;

public abstract class AuthComponentHolder {
  /**
   * Returns a new Builder on each call, so separate builds never share a dependencies value.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until setDependencies runs, and build checks it so that no component is made
     * without an AppComponent.
     */
    private AppComponent dependencies;

    private Builder() {
    }

    public Builder setDependencies(AppComponent dependencies) {
      // Rejects null at once with a NullPointerException, so a bad argument fails here rather than
      // later in build or during injection.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public AuthComponent build() {
      // Throws IllegalStateException if setDependencies was never called. Calling setDependencies
      // twice keeps only the last value.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      // Each build call creates a new component. If the builder is reused, every component it
      // builds reads from the same AppComponent.
      return new AuthComponentImpl(dependencies);
    }
  }

  /**
   * Implements the two AuthComponent entry points by handing off to private helpers that set the
   * fields one by one.
   */
  private static final class AuthComponentImpl implements AuthComponent {
    private final AuthComponentImpl authComponentImpl = this;

    /**
     * Supplies every injected value and is read again on each injection call, so values are never
     * captured at construction.
     */
    private final AppComponent dependencies;

    private AuthComponentImpl(AppComponent ss1ComponentParam) {
      this.dependencies = ss1ComponentParam;
    }

    @Override
    public void injectViewModel(AuthViewModel authViewModel) {
      injectAuthViewModel(authViewModel);
    }

    @Override
    public void injectAuthConfig(AuthTarget authTarget) {
      // The helper's return value is dropped because injection works by changing the object that
      // was passed in.
      injectAuthTarget2(authTarget);
    }

    /**
     * checkNotNullFromComponent throws NullPointerException if a provision method returns null.
     * The calls run in sequence, so such a failure leaves the earlier fields set and the later
     * ones unset.
     */
    private AuthTarget injectAuthTarget2(AuthTarget instance) {
      MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(dependencies.apiClient()));

      MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.authRepository()));

      MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(dependencies.authClient()));

      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(dependencies.accountDataSource()));

      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(dependencies.rentalsViewModel()));

      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(dependencies.resourceProvider()));

      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(dependencies.featureFlags()));

      MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(dependencies.authProviderType()));

      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(dependencies.analyticsSource()));

      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(dependencies.appPreferences()));

      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));

      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.streamRepository()));

      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.preferencesRepository()));

      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.profileRepository()));

      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(dependencies.clientConfigDataSource()));

      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(dependencies.themeProvider()));

      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.settingsRepository()));

      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.receiptRepository()));

      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.cacheRepository()));

      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.userRepository()));

      // Runs after the twenty shared injectors and passes the account data source a second time
      // through the AuthTarget-specific injector, so whatever field it writes is set last.
      AuthTargetInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(dependencies.accountDataSource()));

      return instance;
    }

    /**
     * Performs the same twenty shared injections as the AuthTarget path, in the same order, but
     * without the extra AuthTarget-specific step. A null from any provision method stops it
     * partway in the same way.
     */
    private AuthViewModel injectAuthViewModel(AuthViewModel instance) {
      MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(dependencies.apiClient()));

      MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.authRepository()));

      MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(dependencies.authClient()));

      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(dependencies.accountDataSource()));

      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(dependencies.rentalsViewModel()));

      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(dependencies.resourceProvider()));

      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(dependencies.featureFlags()));

      MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(dependencies.authProviderType()));

      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(dependencies.analyticsSource()));

      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(dependencies.appPreferences()));

      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(dependencies.analyticsManager()));

      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.streamRepository()));

      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.preferencesRepository()));

      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.profileRepository()));

      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(dependencies.clientConfigDataSource()));

      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(dependencies.themeProvider()));

      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.settingsRepository()));

      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.receiptRepository()));

      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.cacheRepository()));

      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(dependencies.userRepository()));

      return instance;
    }
  }
}
