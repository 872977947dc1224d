package utils;

import com.welmeren.common.presentation.models.TileItemUiModel;
import shared.RentalStatus;
import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.ShowFreeTagSetting;
import com.welmeren.common.data.models.api.models.ShowPadlockSetting;
import com.welmeren.common.utils.ResourceProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import content.ContentType;
import utils.PermissionUtils;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The rental rules of the rental tiles: when a rental expires, how many whole days are left and
 * which state the tile shows.
 */
public final class ColorParser {
    private static final String EXPIRY_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private ColorParser() {
    }

    /** The tile's expiry as epoch millis; 0 when the date is missing or unreadable. */
    public static long expiryMillis(TileItemUiModel model) {
        Date date = parseExpiry(model == null ? null : model.expiryDate);
        return date == null ? 0L : date.getTime();
    }

    /**
     * Whole days left, truncated toward zero: 47 hours gives 1, 23 hours gives 0; a missing date
     * gives 0.
     */
    public static long daysRemaining(long expiryMillis) {
        if (expiryMillis == 0L) {
            return 0L;
        }
        return TimeUnit.DAYS.convert(expiryMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Lifetime rentals never expire. Otherwise the expiry is checked before the redeemed flag, so
     * an expired or expiring rental never shows as redeemed; fewer than two days left is expiring.
     */
    public static RentalStatus statusOf(long expiryMillis, long daysRemaining, Boolean redeemed, Boolean lifetime) {
        if (Boolean.TRUE.equals(lifetime)) {
            return RentalStatus.LIFETIME_ACCESS;
        }
        if (expiryMillis <= System.currentTimeMillis()) {
            return RentalStatus.EXPIRED;
        }
        if (daysRemaining < 2) {
            return RentalStatus.EXPIRING;
        }
        return Boolean.TRUE.equals(redeemed) ? RentalStatus.REDEEMED : RentalStatus.NOT_YET_REDEEMED;
    }

    /** "Expires 31/12/2024 at 20:00" for an expiring rental. */
    public static String expiryText(String expiryDate, ResourceProvider resourceProvider) {
        Date date = parseExpiry(expiryDate);
        String day = date == null ? "" : new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
        String time = date == null ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        return resourceProvider.getFormattedString(R.string.rentalsExpires, day, time);
    }

    /** A colour such as "#RRGGBB" or "#AARRGGBB" as a colour int. */
    public static int parse(String colour) {
        return android.graphics.Color.parseColor(colour);
    }

    public static int parseColor(String colour) {
        return parse(colour);
    }

    private static Date parseExpiry(String expiryDate) {
        if (expiryDate == null || expiryDate.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(EXPIRY_PATTERN, Locale.getDefault()).parse(expiryDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A tile shows a padlock when the setting is on and its content is locked for this viewer: it
     * needs entitlements (or its type needs a sign-in) and the viewer is signed out or holds none
     * of the tile's entitlements.
     */
    public static boolean showPadlock(List<String> entitlements, MmUser user, ContentType contentType,
                                      List subscriptions, ShowPadlockSetting setting,
                                      FeatureFlags featureFlags, AppPreferences appPreferences) {
        if (setting == null || !Boolean.TRUE.equals(setting.getEnabled())) {
            return false;
        }
        if (isFree(entitlements, contentType, featureFlags, appPreferences)) {
            return false;
        }
        if (user == null || user.id == null) {
            return true;
        }
        if (PermissionUtils.isNullOrEmpty(entitlements)) {
            return false;
        }
        for (String entitlement : entitlements) {
            if (subscriptions != null && AuthRules.hasEntitlement(entitlement, subscriptions)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A tile shows the free tag when the setting is on and its content needs no entitlement and,
     * for its type, no sign-in.
     */
    public static boolean showFreeTag(List<String> entitlements, ContentType contentType, List subscriptions,
                                      ShowFreeTagSetting setting, FeatureFlags featureFlags,
                                      AppPreferences appPreferences) {
        return setting != null && Boolean.TRUE.equals(setting.getEnabled())
                && isFree(entitlements, contentType, featureFlags, appPreferences);
    }

    private static boolean isFree(List<String> entitlements, ContentType contentType, FeatureFlags featureFlags,
                                  AppPreferences appPreferences) {
        return PermissionUtils.isNullOrEmpty(entitlements)
                && !PermissionUtils.isRestricted(contentType, featureFlags.isEnabled(), appPreferences);
    }

    /** The plan ids of a comma-separated list ("monthly, yearly" -> [monthly, yearly]); empty for none. */
    public static java.util.List<String> toPlanIds(String planIds) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (planIds != null) {
            for (String id : planIds.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }
}
