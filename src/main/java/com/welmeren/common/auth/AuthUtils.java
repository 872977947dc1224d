/*
 * Decides whether a list of required entitlements is granted, either through the auth repository
 * plus feature flags or through the account data source; isAuthRequired is the negation of the
 * repository-based check.
 */
package com.welmeren.common.auth;

import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.utils.Utils;

import java.util.List;

public class AuthUtils {

    public static boolean hasAccess(List<String> requiredEntitlement, AuthRepository authRepository, FeatureFlagDataSource featureFlagDataSource) {
        // With an account, only the entitlement check decides; without one, the feature flag alone
        // decides, so no account and the flag off gives false.
        if (authRepository.hasAccount()) {
            return authRepository.hasEntitlement(requiredEntitlement);
        } else {
            return featureFlagDataSource.allowsAccessWithoutAccount();
        }
    }

    /**
     * Whether signing in could grant the access: the account check above fails, under the name the
     * radio screen asks it by.
     */
    public static boolean isAuthRequired(List<String> requiredEntitlement, AuthRepository authRepository, FeatureFlagDataSource featureFlagDataSource) {
        return !hasAccess(requiredEntitlement, authRepository, featureFlagDataSource);
    }

    public static boolean hasAccess(List<String> requiredEntitlement, AccountDataSource accountDataSource, FeatureFlagDataSource featureFlags) {
        // An empty list grants access only when this flag allows it; with the flag off, the next
        // line also returns false for an empty list.
        if (Utils.isEmpty(requiredEntitlement) && featureFlags.allowsAccessWithoutEntitlements()) {
            return true;
        }
        return !Utils.isEmpty(requiredEntitlement) && accountDataSource.hasAccess(requiredEntitlement);
    }
}
