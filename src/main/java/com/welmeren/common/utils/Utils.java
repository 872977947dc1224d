/*
 * Static helpers shared by screens and repositories. Network checks reduce to the active
 * NetworkInfo. The device type is decided by the UI mode first and then by the screen size class.
 * Entitlement checks treat "free" case-insensitively and count a null or empty list as free. Date
 * texts use Joda-Time, naming today, tomorrow and yesterday before falling back to a resource
 * pattern. The rest covers SHA-256 hex, screenshots, a downscale blur and duration and progress
 * arithmetic.
 */
package com.welmeren.common.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.welmeren.common.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens and repositories: network state, device type, entitlement
 * rules, date and duration texts.
 */
public final class Utils {

    /**
     * The entitlement every registered (free) account holds.
     */
    public static final String FREE_ENTITLEMENT = "free";

    private Utils() {
    }

    // ---- network ----

    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without looking up the service.
        return context != null
                && isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static boolean isNetworkAvailable(ConnectivityManager connectivityManager) {
        if (connectivityManager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when there is no default network, and isConnected is
        // false while the network is only connecting.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    // ---- device ----

    public static boolean isTv(UiModeManager uiModeManager) {
        // A missing manager counts as not a TV.
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * A phone-sized screen (not large, not a TV).
     */
    public static boolean isMobile(Context context) {
        // The mask isolates the size class. Undefined, small and normal are below large and count
        // as phone-sized; large and xlarge do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE
                && !isTv((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE));
    }

    /**
     * The device type the catalogue and stream APIs take: "android-tv" on a TV, "android-mobile"
     * on a phone or when forced, else "android-tablet".
     */
    public static String getDeviceType(Context context, boolean forceMobile) {
        // The TV check comes first, so forceMobile never turns a TV into "android-mobile".
        if (isTv((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE))) {
            return "android-tv";
        }
        // For example, a tablet with forceMobile true gets "android-mobile", and with it false
        // gets "android-tablet".
        return forceMobile || isMobile(context) ? "android-mobile" : "android-tablet";
    }

    public static String getPlatform(Context context, boolean forceMobile) {
        return getDeviceType(context, forceMobile);
    }

    /**
     * Without a context, only the platform name is returned, never a device type.
     */
    public static String getPlatform() {
        return "android";
    }

    public static String getLanguage() {
        // The default locale is read at each call, so a language change is picked up, e.g. "en".
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isWebviewSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }

    public static void openAppInStore(Context context, String packageName) {
        try {
            // The market scheme is handled by an installed store app; with none, the lookup throws
            // and the web store page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // ---- entitlements ----

    public static boolean isEmpty(List list) {
        // A null list and an empty list are treated alike.
        return list == null || list.isEmpty();
    }

    public static boolean isFree(String entitlement) {
        // Calling equalsIgnoreCase on the constant makes a null entitlement give false, and "FREE"
        // matches as well.
        return FREE_ENTITLEMENT.equalsIgnoreCase(entitlement);
    }

    /**
     * Free content asks for nothing but a registered account: no entitlement, or the free one.
     */
    public static boolean isFree(List<String> entitlements) {
        // For example, null or [] is free, ["gold","free"] is free because one free entry is
        // enough, and ["gold"] is not.
        return isEmpty(entitlements) || hasFreeEntitlement(entitlements);
    }

    public static boolean hasFreeEntitlement(List<String> entitlements) {
        if (entitlements != null) {
            for (String entitlement : entitlements) {
                if (isFree(entitlement)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Some entitlement other than the free one is asked for (a plan must be bought).
     */
    public static boolean hasPlanEntitlement(List<String> entitlements) {
        if (entitlements != null) {
            for (String entitlement : entitlements) {
                // Null and empty names are skipped, so ["", "free"] gives false, while ["",
                // "gold"] gives true.
                if (!TextUtils.isEmpty(entitlement) && !isFree(entitlement)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPremium(List<String> entitlements) {
        // True exactly when the list is non-empty and holds no "free" entry in any case.
        return !isFree(entitlements);
    }

    /**
     * No entitlement name at all.
     */
    public static boolean isNotEntitled(List<String> entitlements) {
        // Null, empty, or only null and empty names all give true; the first non-empty name gives
        // false.
        if (entitlements != null) {
            for (String entitlement : entitlements) {
                if (!TextUtils.isEmpty(entitlement)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An ISO date-time in the past; an empty or unreadable value counts as not expired.
     */
    public static boolean isExpired(String validUntil) {
        if (TextUtils.isEmpty(validUntil)) {
            return false;
        }
        try {
            // DateTime.parse reads ISO text, including its offset, and the result is compared with
            // the current instant; text it cannot read throws IllegalArgumentException.
            return DateTime.parse(validUntil).isBeforeNow();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ---- texts ----

    public static String formatDescription(String description) {
        if (description == null) {
            return "";
        }
        // Html.fromHtml drops the tags and decodes entities, and trim removes the line breaks that
        // block tags leave at the ends.
        return Html.fromHtml(description).toString().trim();
    }

    /**
     * "HH:mm - HH:mm"; empty when either end is missing.
     */
    public static String formatTimeRange(DateTime start, DateTime end) {
        if (start == null || end == null) {
            return "";
        }
        // HH is 24-hour time in each value's own zone, e.g. "09:00 - 10:30".
        return start.toString("HH:mm") + " - " + end.toString("HH:mm");
    }

    public static String formatDate(DateTime date, String pattern) {
        // An empty pattern gives an empty text instead of making the formatter fail.
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        return DateTimeFormat.forPattern(pattern).print(date);
    }

    /**
     * Today, tomorrow or yesterday by name, else the aired date pattern.
     */
    public static String formatDate(DateTime date, ResourceProvider resourceProvider) {
        if (date == null) {
            return "";
        }
        // The date's day in its own zone is compared with today in the device's default zone.
        LocalDate day = date.toLocalDate();
        LocalDate today = LocalDate.now();
        if (day.equals(today)) {
            return resourceProvider.getString(R.string.today);
        } else if (day.equals(today.plusDays(1))) {
            return resourceProvider.getString(R.string.tomorrow);
        } else if (day.equals(today.minusDays(1))) {
            return resourceProvider.getString(R.string.yesterday);
        }
        // Any other day is printed with the aired_time_format resource used as a Joda pattern.
        return formatDate(date, resourceProvider.getString(R.string.aired_time_format));
    }

    public static String formatAirTime(DateTime airTime, String pattern) {
        return formatDate(airTime, pattern);
    }

    public static String formatAirTime(DateTime airTime, ResourceProvider resourceProvider) {
        return formatDate(airTime, resourceProvider);
    }

    /**
     * Seconds as "1h 5m", or "5m" under an hour.
     */
    public static String formatDuration(int seconds, ResourceProvider resourceProvider) {
        // For example, 3900 s gives 1 hour, and the remaining 300 s give 5 minutes, so the
        // arguments are (1, 5); leftover seconds are dropped, so 59 s gives 0 minutes.
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return resourceProvider.getFormattedString(R.string.duration_hours_minutes, hours, minutes);
        }
        return resourceProvider.getFormattedString(R.string.duration_minutes, minutes);
    }

    /**
     * How far now is between start and end, scaled to max (0 before, max after).
     */
    public static int getProgress(DateTime start, DateTime end, int max) {
        long total = end.getMillis() - start.getMillis();
        // A zero or negative span returns 0, which also avoids dividing by zero.
        if (total <= 0) {
            return 0;
        }
        long done = System.currentTimeMillis() - start.getMillis();
        // Elapsed time is negative before the start and is clamped into 0..max. Multiplying before
        // dividing in long keeps precision: with a one-hour span, 15 minutes in and max 100,
        // 900000*100/3600000 = 25.
        return (int) Math.max(0, Math.min(max, done * max / total));
    }

    // ---- hashing and images ----

    /**
     * SHA-256 of the UTF-8 text, as lower-case hex.
     */
    public static String hash(String text) {
        try {
            // SHA-256 must be present on every Java platform, so its absence is rethrown as an
            // unchecked state error. The 32-byte digest becomes 64 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // For a byte argument, %x adds 256 to negative values, so -1 prints as "ff" and 10
                // as "0a".
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Bitmap takeScreenshot(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        // The bitmap cannot have zero width or height, so a view that has not been laid out yet
        // gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing the root view through a Canvas renders the whole window hierarchy into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A soft copy of the image: scaled down and back up, which smooths it out.
     */
    public static Bitmap blur(Bitmap image, Context context) {
        // Each side is cut to an eighth, e.g. 800x600 becomes 100x75, with at least one pixel so
        // tiny images still work.
        int width = Math.max(1, image.getWidth() / 8);
        int height = Math.max(1, image.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        // Filtered scaling back up to the original size spreads each small pixel across an 8x8
        // area, which gives the soft look.
        return Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), true);
    }
}
