package com.welmeren.common.auth;

import com.welmeren.common.data.models.api.ApiSubscription;

import com.welmeren.common.data.mappers.enums.TileType;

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
    /**
     * Whether the account may open the content: content that requires a login (PermissionUtils
     * .isRestricted) needs a signed-in account, and the account must hold one of the content's
     * entitlements (content that names none needs none).
     */
    public static boolean isAccessGranted(List entitlements, ContentType contentType, AccountDataSource accountDataSource, FeatureFlags featureFlags, AppPreferences appPreferences) {
        if (PermissionUtils.isRestricted(contentType, featureFlags.isEnabled(), appPreferences) && !accountDataSource.isLoggedIn()) {
            return false;
        }
        return accountDataSource.hasAccess(entitlements);
    }

    /** The access check for a show, whose kind is given as a tile type. */
    public static boolean canPlay(List entitlements, TileType tileType, AccountDataSource accountDataSource, FeatureFlags featureFlags, AppPreferences appPreferences) {
        return isAccessGranted(entitlements, ContentType.fromString(tileType != null ? tileType.getValue() : null), accountDataSource, featureFlags, appPreferences);
    }

    /**
     * Whether signing in or buying could grant access: only when the feature flag is on, and then
     * for an entitlement the account's plans don't hold yet that (when the content has TVOD plans)
     * is one of them. Content that asks for no entitlement needs only the flag.
     */
    public static boolean canAuthenticate(List entitlements, List tvodPlans, List userSubscriptions, FeatureFlags featureFlags) {
        if (!featureFlags.isEnabled()) {
            return false;
        }
        if (PermissionUtils.isNullOrEmpty(entitlements)) {
            return true;
        }
        for (Object entitlement : entitlements) {
            boolean tvodMatch = PermissionUtils.isNullOrEmpty(tvodPlans) || tvodPlans.contains(entitlement);
            if (tvodMatch && (userSubscriptions == null || !hasEntitlement((String) entitlement, userSubscriptions))) {
                return true;
            }
        }
        return false;
    }
}
