package utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import java.util.List;
import java.util.Set;

import app.prefs.AppPreferences;

import content.ContentType;

import org.joda.time.DateTime;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Helpers the handset screens share: permissions, device, network, store and text helpers. Most
 * delegate to Utils, which the data layer shares.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    // ---- permissions ----

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the app may read the phone state it reports to the sign-in service; only asked
     * for when required.
     */
    public static boolean checkPermission(Context context, boolean required) {
        return !required || ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- device and network ----

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    /** Whether there is a network connection that can be used. */
    public static boolean isConnected(android.net.NetworkInfo connection) {
        return connection != null && connection.isConnected();
    }

    /** The message shown for an error: a network failure, or any other error. */
    public static int getErrorMessage(Context context, Throwable error) {
        return error instanceof java.io.IOException ? R.string.offline_error_subtitle : R.string.unknown_error;
    }

    public static boolean isOnline(Context context) {
        return Utils.isOnline(context);
    }

    public static String getDeviceType(Context context, boolean forceMobile) {
        return Utils.getDeviceType(context, forceMobile);
    }

    public static String getPlatform(Context context, boolean forceMobile) {
        return Utils.getPlatform(context, forceMobile);
    }

    public static boolean supportsWebview(Context context) {
        return Utils.isWebviewSupported(context);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // ---- application ----

    public static String getAppName(Context context, ResourceProvider resourceProvider) {
        return resourceProvider.getString(R.string.app_name);
    }

    public static String getAppVersion(Context context, ResourceProvider resourceProvider) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : resourceProvider.getString(R.string.versionName);
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void openAppStore(Activity activity) {
        Utils.openAppInStore(activity, activity.getPackageName());
    }

    public static void openStoreListing(Activity activity) {
        Utils.openAppInStore(activity, activity.getPackageName());
    }

    // ---- lists and entitlements ----

    public static boolean isEmpty(List<?> list) {
        return Utils.isEmpty(list);
    }

    /**
     * Whether content of this kind is closed to viewers who are not signed in: always while free
     * content is off, otherwise as the settings ask for live or on-demand content.
     */
    public static boolean isRestricted(ContentType contentType, boolean freeContentEnabled, AppPreferences appPreferences) {
        if (!freeContentEnabled) {
            return true;
        }
        boolean live = contentType == ContentType.LIVE || contentType == ContentType.LIVE_EVENT || contentType == ContentType.RADIO;
        return Boolean.TRUE.equals(live ? appPreferences.getLiveContentRequiresLogin() : appPreferences.getVodContentRequiresLogin());
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return Utils.isEmpty(list);
    }

    /** Content whose entitlements a free account does not hold. */
    public static boolean requiresSubscription(List<String> entitlements) {
        return Utils.isNotEntitled(entitlements);
    }

    public static String hash(String text) {
        return Utils.hash(text);
    }

    // ---- text ----

    public static Spanned fromHtml(String html) {
        String text = html == null ? "" : html;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(text);
    }

    /** A localised text as shown: the strings from the backend may carry markup. */
    public static Spanned localize(String text) {
        return fromHtml(text);
    }

    public static String stripHtml(String html) {
        return fromHtml(html).toString().trim();
    }

    public static String formatDuration(int seconds, ResourceProvider resourceProvider) {
        return Utils.formatDuration(seconds, resourceProvider);
    }

    /** The length of a programme from its start and end, as "h:mm" or "m min". */
    public static String formatDuration(DateTime start, DateTime end) {
        if (start == null || end == null) {
            return "";
        }
        long minutes = Math.max(0, (end.getMillis() - start.getMillis()) / 60000);
        return minutes >= 60 ? String.format("%d:%02d", minutes / 60, minutes % 60) : minutes + " min";
    }

    public static String formatAiredTime(DateTime airTime, ResourceProvider resourceProvider) {
        return Utils.formatAirTime(airTime, resourceProvider);
    }

    public static String formatNextUpTime(DateTime airTime, ResourceProvider resourceProvider) {
        return Utils.formatAirTime(airTime, resourceProvider);
    }

    /** "S1 | E2" for an episode, "" for anything without a season. */
    public static String getSeasonEpisodeText(ResourceProvider resourceProvider, ShowUiModel show) {
        if (show == null || show.getSeasonNumber() <= 0) {
            return "";
        }
        return "S" + show.getSeasonNumber() + " " + resourceProvider.getString(R.string.season_episode_separator)
                + " E" + show.getEpisodeNumber();
    }

    /** The geo-block message: the label, then the country name and code. */
    public static String getCountryMessage(Context context, String label, ResourceProvider resourceProvider, String country, String code) {
        StringBuilder message = new StringBuilder(label == null ? "" : label).append(": ");
        message.append(country == null ? "" : country);
        if (code != null && !code.isEmpty()) {
            message.append(" (").append(code).append(')');
        }
        return message.toString();
    }

    public static String buildCountryMessage(Context context, String label, ResourceProvider resourceProvider, String country, String code) {
        return getCountryMessage(context, label, resourceProvider, country, code);
    }

    // ---- screenshots ----

    public static Bitmap captureView(Activity activity, View view) {
        View target = view != null ? view : activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()), Bitmap.Config.ARGB_8888);
        target.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap blur(Bitmap image, Context context) {
        return Utils.blur(image, context);
    }

    public static Bitmap blurBitmap(Bitmap image, Context context) {
        return Utils.blur(image, context);
    }

    /** Blurring a screenshot is too slow on phones with little memory. */
    public static boolean isBlurDisabled(Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    // ---- ads ----

    /**
     * Shows a screen's banner ads in its ad container, one banner per ad unit, asked for with the
     * given targeting keywords. The container is shown only once a banner has loaded.
     */
    public static void loadAd(List<String> adUnitIds, ViewGroup container, Set<String> keywords) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        if (adUnitIds == null) {
            return;
        }
        AdRequest.Builder request = new AdRequest.Builder();
        if (keywords != null) {
            for (String keyword : keywords) {
                request.addKeyword(keyword);
            }
        }
        for (String adUnitId : adUnitIds) {
            AdView banner = new AdView(container.getContext());
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(adUnitId);
            banner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    container.setVisibility(View.VISIBLE);
                }
            });
            container.addView(banner);
            banner.loadAd(request.build());
        }
    }

    /**
     * A screen's banner ad from the settings: where they enable Google ads with an ad unit, that
     * unit's banner as loadAd above shows it; otherwise the container stays hidden.
     */
    public static void loadAd(com.welmeren.common.data.models.api.SettingsResponse.GoogleAds ads, ViewGroup container, Set<String> keywords) {
        boolean enabled = ads != null && Boolean.TRUE.equals(ads.getEnabled()) && !android.text.TextUtils.isEmpty(ads.getAdUnitId());
        loadAd(enabled ? java.util.Collections.singletonList(ads.getAdUnitId()) : null, container, keywords);
    }

    /**
     * The channel's logo with the given corners; with no logo url the view is hidden. The channel
     * name (else the fallback) is what accessibility reads for it.
     */
    public static void loadChannelLogo(ImageView imageView, String logoUrl, String channelName, BitmapTransformation transformation, String fallbackDescription) {
        if (logoUrl == null || logoUrl.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setContentDescription(channelName != null && !channelName.isEmpty() ? channelName : fallbackDescription);
        Glide.with(imageView).load(logoUrl).transform(transformation).into(imageView);
    }
}
