package com.welmeren.common.auth;

import com.welmeren.common.data.models.api.ApiSubscription;

import content.ContentType;

import java.util.Collections;
import java.util.List;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.AuthRepository;

import utils.PermissionUtils;

/**
 * Static rule checks used by the auth flow.
 */
public abstract class AuthRules {

    /**
     * With no entitlements and unrestricted content, the upsell is always shown. Otherwise it is
     * shown only when the account lacks the given entitlements.
     */
    public static boolean shouldShowUpsell(List entitlements, ContentType contentType, AccountDataSource accountDataSource, FeatureFlags featureFlags, AppPreferences appPreferences) {
        if (!PermissionUtils.isNullOrEmpty(entitlements) || PermissionUtils.isRestricted(contentType, featureFlags.isEnabled(), appPreferences)) {
            return accountDataSource.isMissingEntitlements(entitlements);
        }
        return true;
    }

    /**
     * Elements must be ApiSubscription because of the unchecked cast. Names must match exactly.
     */
    public static boolean hasEntitlement(String entitlement, List userSubscriptions) {
        for (ApiSubscription subscription : (List<ApiSubscription>) userSubscriptions) {
            if (entitlement.equals(subscription.getEntitlementName())) return true;
        }
        return false;
    }

    /**
     * When the repository is active it decides. Otherwise only the feature flag counts.
     */
    public static boolean isPlanAvailable(List entitlements, List userSubscriptions, AuthRepository authRepository, FeatureFlags featureFlags) {
        boolean featureSupported;
        if (authRepository.isActive()) {
            featureSupported = authRepository.hasAccess(entitlements, userSubscriptions);
        } else {
            featureSupported = featureFlags.isEnabled();
        }

        return featureSupported;
    }

    /**
     * Passes an empty subscription list, so no user subscriptions count.
     */
    public static boolean isPlanAvailableForAll(List entitlements, AuthRepository authRepository, FeatureFlags featureFlags) {
        return isPlanAvailable(entitlements, Collections.emptyList(), authRepository, featureFlags);
    }
}
