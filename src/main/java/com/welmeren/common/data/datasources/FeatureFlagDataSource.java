package com.welmeren.common.data.datasources;

/**
 * The feature switches of this build as the screens read them. app.prefs.FeatureFlags answers
 * them from the bool resources; the application graph hands that one object out under both names.
 */
public interface FeatureFlagDataSource {
    /** Free content: content without entitlements may be played without restriction. */
    boolean isEnabled();

    boolean isFreeContentEnabled();

    /** Anyone may watch without signing in. */
    boolean allowsAccessWithoutAccount();

    /** Content that names no entitlement is open to every account. */
    boolean allowsAccessWithoutEntitlements();

    boolean isLoginRequired();

    boolean isWatchlistEnabled();

    boolean isChromecastEnabled();

    boolean shouldLogoutOnReceiptError();

    boolean shouldShowSubscriptionError();

    boolean isSectionsFeatureEnabled();

    boolean isNewShowScreenEnabled();

    boolean isFreeModeEnabled();

    boolean isEpisodeCountEnabled();

    boolean isTileInfoHidden();

    boolean isShowMoreLabelEnabled();

    boolean isFreeLabelHidden();

    boolean isChannelChangerAllowed();

    boolean isFreeWheelAdsEnabled();

    boolean isAwesomeAdsEnabled();

    boolean isGoogleAdsEnabled();

    boolean isLicenceRenewalEnabled();

    boolean isAnonymousPlaybackEnabled();

    boolean isUpsellPlanEnabled();

    boolean isLegacyLoginDisabled();

    boolean isWebviewPickPlanEnabled();

    boolean isExternalPlayerEnabled();

    /** Anyone may watch entitled content without an account or subscription. */
    boolean isGuestMode();

    boolean isSubscriptionEnabled();

    /** Entitled content shows a preview and asks a sign-up even of a signed-in account. */
    boolean isFreePreviewEnabled();

    boolean isFreeSignupEnabled();

    boolean isSignupEnabled();

    boolean isSignInDisabled();
}
