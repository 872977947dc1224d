/*
 * Answers the feature questions that the shared code asks through FeatureFlagDataSource, plus this
 * app's own switches, by reading one boolean resource at the moment of each call. Nothing is
 * stored, so each answer is whatever the Resources object resolves then. Several questions share a
 * resource. Free content, and access without entitlements, both come from enable_free_content.
 * Cast comes from Chromecast, and the channel changer from channels. Signup and sign-in disabled
 * both come from supports_login, the second one inverted.
 */
package app.prefs;

import android.content.res.Resources;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Feature switches of this build, read from the bool resources each time they are asked.
 */
public class FeatureFlags implements FeatureFlagDataSource {

    /**
     * The only state of the class; every flag reads through this Resources instance, so they all
     * resolve against its configuration.
     */
    private final Resources resources;

    /**
     * The resources are not checked here; a null only fails, with a NullPointerException, at the
     * first flag read.
     */
    public FeatureFlags(Resources resources) {
        this.resources = resources;
    }

    /**
     * Free content: content without entitlements may be played without restriction.
     */
    public boolean isEnabled() {
        // Backs isFreeContentEnabled and allowsAccessWithoutEntitlements as well, so changing
        // enable_free_content changes all three answers together.
        return resources.getBoolean(R.bool.enable_free_content);
    }

    public boolean isNewAdsEnabled() {
        return resources.getBoolean(R.bool.enable_new_ads);
    }

    public boolean isExternalPlayerEnabled() {
        return resources.getBoolean(R.bool.enable_external_player);
    }

    public boolean isChromecastEnabled() {
        return resources.getBoolean(R.bool.enable_chrome_cast);
    }

    public boolean isCastEnabled() {
        // Reads the same resource as isChromecastEnabled through that method, so the two can never
        // disagree.
        return isChromecastEnabled();
    }

    public boolean isChildLockEnabled() {
        return resources.getBoolean(R.bool.enable_child_lock);
    }

    public boolean isDownloadsEnabled() {
        return resources.getBoolean(R.bool.enable_downloads);
    }

    public boolean isWatchlistEnabled() {
        return resources.getBoolean(R.bool.enable_watchlist);
    }

    /** Playback is switched off in this build; programmes then open their show instead. */
    public boolean isPlaybackBlocked() {
        return resources.getBoolean(R.bool.playback_blocked);
    }

    public boolean isChannelsEnabled() {
        return resources.getBoolean(R.bool.enable_channels);
    }

    public boolean isEpgLiveEnabled() {
        return resources.getBoolean(R.bool.enable_epg_live);
    }

    public boolean isOfflineModeEnabled() {
        return resources.getBoolean(R.bool.enable_offline_mode);
    }

    public boolean useAlternativePlans() {
        return resources.getBoolean(R.bool.use_alternative_plans);
    }

    /**
     * Despite the getter name it returns no stored field: it reads the resource on every call,
     * like the rest.
     */
    public boolean getRentalsV3Enabled() {
        return resources.getBoolean(R.bool.rentals_v3_enabled);
    }

    @Override
    public boolean isFreeContentEnabled() {
        // Delegates to isEnabled, so the interface's free-content question and this class's own
        // switch are one resource.
        return isEnabled();
    }

    @Override
    public boolean allowsAccessWithoutAccount() {
        // Read from its own resource, separately from login_required; this class does not relate
        // the two.
        return resources.getBoolean(R.bool.allow_access_without_account);
    }

    @Override
    public boolean allowsAccessWithoutEntitlements() {
        // The same answer as isFreeContentEnabled: with free content on, entitlements are not
        // required for access.
        return isEnabled();
    }

    @Override
    public boolean isLoginRequired() {
        return resources.getBoolean(R.bool.login_required);
    }

    @Override
    public boolean shouldLogoutOnReceiptError() {
        return resources.getBoolean(R.bool.logout_on_receipt_error);
    }

    @Override
    public boolean shouldShowSubscriptionError() {
        return resources.getBoolean(R.bool.show_subscription_error);
    }

    @Override
    public boolean isSectionsFeatureEnabled() {
        return resources.getBoolean(R.bool.enable_sections_feature);
    }

    @Override
    public boolean isNewShowScreenEnabled() {
        return resources.getBoolean(R.bool.enable_new_show_screen);
    }

    @Override
    public boolean isFreeModeEnabled() {
        return resources.getBoolean(R.bool.enable_free_mode);
    }

    @Override
    public boolean isEpisodeCountEnabled() {
        return resources.getBoolean(R.bool.is_episode_number_enabled);
    }

    @Override
    public boolean isTileInfoHidden() {
        // Inverted. If show_tile_titles is true, the result is false (info shown). If it is false,
        // the result is true (info hidden).
        return !resources.getBoolean(R.bool.show_tile_titles);
    }

    @Override
    public boolean isShowMoreLabelEnabled() {
        return resources.getBoolean(R.bool.enable_show_more_label);
    }

    @Override
    public boolean isFreeLabelHidden() {
        // Not inverted. disable_free_tags already states the hidden case, so true means the free
        // label is hidden.
        return resources.getBoolean(R.bool.disable_free_tags);
    }

    @Override
    public boolean isChannelChangerAllowed() {
        // There is no separate resource; the channel changer is allowed exactly when
        // enable_channels is true.
        return isChannelsEnabled();
    }

    @Override
    public boolean isFreeWheelAdsEnabled() {
        return resources.getBoolean(R.bool.enable_freewheel_ads);
    }

    @Override
    public boolean isAwesomeAdsEnabled() {
        return resources.getBoolean(R.bool.enable_awesome_ads);
    }

    @Override
    public boolean isGoogleAdsEnabled() {
        return resources.getBoolean(R.bool.enable_google_ads);
    }

    @Override
    public boolean isLicenceRenewalEnabled() {
        return resources.getBoolean(R.bool.enable_licence_renewal);
    }

    @Override
    public boolean isAnonymousPlaybackEnabled() {
        return resources.getBoolean(R.bool.enable_anonymous_playback);
    }

    @Override
    public boolean isUpsellPlanEnabled() {
        return resources.getBoolean(R.bool.enable_upsell_plan);
    }

    @Override
    public boolean isLegacyLoginDisabled() {
        return resources.getBoolean(R.bool.disable_legacy_login);
    }

    @Override
    public boolean isWebviewPickPlanEnabled() {
        return resources.getBoolean(R.bool.enable_webview_pick_plan);
    }

    /** Rentals (TVOD plans) are sold; plans then open on the newer plans screen. */
    public boolean isTvodEnabled() {
        // Read separately from enable_rentals, so TVOD sales and the rental redemption rule can be
        // switched independently.
        return resources.getBoolean(R.bool.enable_tvod);
    }

    /** The auth screens built from the auth configuration's forms instead of the fixed ones. */
    public boolean useNewAuthScreens() {
        return resources.getBoolean(R.bool.use_new_auth_screens);
    }

    public boolean showPurchaseMessage() {
        return resources.getBoolean(R.bool.show_purchase_message);
    }

    /** A failed purchase fails the sign-in it follows, instead of being shown after it. */
    public boolean propagatePurchaseErrors() {
        return resources.getBoolean(R.bool.propagate_purchase_errors);
    }

    /** Packs (grouped by entitlement) are sold instead of plans (grouped by period). */
    public boolean usePackGroups() {
        // When true, AccountDataSource's getPackGroups is the matching offer list instead of
        // getPlanGroups; this class only reports the switch.
        return resources.getBoolean(R.bool.use_pack_groups);
    }

    public boolean isPhoneNumberEnabled() {
        return resources.getBoolean(R.bool.enable_phone_number);
    }

    public boolean isGenderEnabled() {
        return resources.getBoolean(R.bool.enable_gender);
    }

    public boolean isMarketingOptInEnabled() {
        return resources.getBoolean(R.bool.enable_marketing_opt_in);
    }

    /** Registration takes an e-mail address or a phone number, either one. */
    public boolean isEmailOrPhoneAllowed() {
        return resources.getBoolean(R.bool.allow_email_or_phone);
    }

    @Override
    public boolean isGuestMode() {
        return resources.getBoolean(R.bool.guest_mode);
    }

    @Override
    public boolean isSubscriptionEnabled() {
        return resources.getBoolean(R.bool.enable_subscriptions);
    }

    @Override
    public boolean isFreePreviewEnabled() {
        return resources.getBoolean(R.bool.enable_free_preview);
    }

    @Override
    public boolean isFreeSignupEnabled() {
        return resources.getBoolean(R.bool.enable_free_signup);
    }

    @Override
    public boolean isSignupEnabled() {
        // Shares supports_login with isSignInDisabled below. A true resource gives true here and
        // false there, so these two answers are always opposite.
        return resources.getBoolean(R.bool.supports_login);
    }

    @Override
    public boolean isSignInDisabled() {
        // Negation of the same supports_login read. For example, false makes this true while
        // isSignupEnabled returns false.
        return !resources.getBoolean(R.bool.supports_login);
    }

    /** Rented content must be redeemed (its rental period started) before it plays. */
    public boolean isRentalsEnabled() {
        return resources.getBoolean(R.bool.enable_rentals);
    }

    /** After the auth dialog closes, the show that asked for it starts playing. */
    public boolean shouldPlayAfterAuth() {
        return resources.getBoolean(R.bool.play_after_auth);
    }
}
