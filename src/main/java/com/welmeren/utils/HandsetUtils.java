/*
 * Static helpers for sharing the app, sending a feedback email with device and network details,
 * opening links in a Custom Tab, underlining text, and placing and loading a channel logo with
 * Glide. None of them keeps state. sendFeedbackEmail calls getNetworkType to fill its message.
 * Both logo methods load the image only after the view has been positioned and made visible.
 */
package com.welmeren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.utils.ResourceProvider;
import com.bumptech.glide.Glide;
import com.zendesk.sdk.R;

import timber.log.Timber;

public class HandsetUtils {

    /**
     * Opens a chooser for a plain-text share. The subject is the app name, and the body fills the
     * share_message format with the app name and package name.
     */
    public static void share(Activity activity) {
        String app = activity.getResources().getString(R.string.app_name);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(com.welmeren.common.R.string.share_message, app, activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(com.welmeren.common.R.string.sharing_intent_chooser_text)));
    }

    /**
     * The subject format gets the app name and an empty second argument. The body format gets
     * manufacturer and model, the SDK level as text and the result of getNetworkType.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the chooser.
     */
    public static void sendFeedbackEmail(Context context, ResourceProvider resourceProvider, String email) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(com.welmeren.common.R.string.contact_subject, context.getString(com.zendesk.sdk.R.string.app_name), ""));
        sendIntent.setType("message/rfc822");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(resourceProvider.getString(com.welmeren.common.R.string.contact_feedback_text), Build.MANUFACTURER + " " + Build.MODEL, String.valueOf(Build.VERSION.SDK_INT), getNetworkType(context)));
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, context.getString(com.welmeren.common.R.string.contact_support_app_chooser_title)));
    }

    /**
     * Checks only the Wi-Fi NetworkInfo. A connected Wi-Fi gives "Wifi", and an unconnected one
     * gives "Mobile data" whether or not mobile data is up. A null NetworkInfo gives an empty
     * string.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi != null) {
            return wifi.isConnected() ? "Wifi" : "Mobile data";
        } else {
            return "";
        }
    }

    /**
     * The authorization argument must not be null. An empty string skips the header bundle;
     * otherwise its value is sent as an Authorization entry in the com.android.browser.headers
     * extra.
     */
    public static void openUrl(Context context, String url, String authorization) {
        Uri uri = Uri.parse(url);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, com.welmeren.common.R.color.colorAccent));
        CustomTabsIntent customTabsIntent = builder.build();
        if (!authorization.isEmpty()) {
            Bundle headers = new Bundle();
            headers.putString("Authorization", authorization);
            customTabsIntent.intent.putExtra("com.android.browser.headers", headers);
        }
        customTabsIntent.launchUrl(context, uri);
    }

    /**
     * ORs in the underline flag so that paint flags already set stay in place.
     */
    public static void underline(TextView textView) {
        int paintFlags = textView.getPaintFlags();
        textView.setPaintFlags(paintFlags | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The url must not be null. An empty url returns at once without touching visibility, so a
     * logo shown earlier stays as it was.
     */
    public static void loadLogo(ImageView imageview, LogoPosition logoPosition, String url) {
        if (url.isEmpty()) {
            return;
        }
        // The cast needs FrameLayout.LayoutParams on the view; any other params type throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageview.getLayoutParams();
        switch (logoPosition) {

            case TOP_LEFT:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case TOP_RIGHT:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case BOTTOM_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case BOTTOM_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case CENTER:
                params.gravity = Gravity.CENTER;
                break;
            // UNKNOWN hides the view and skips loading, whereas positionChannelLogo treats UNKNOWN
            // as bottom right.
            case UNKNOWN:
                imageview.setVisibility(View.GONE);
                return;
        }
        imageview.setLayoutParams(params);
        imageview.setVisibility(View.VISIBLE);
        Glide.with(imageview.getContext())
                .load(url)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(imageview);
    }

    /**
     * anchor is the id of the view in the same ConstraintLayout, possibly the layout itself, that
     * the logo is pinned to.
     */
    public static void positionChannelLogo(ImageView imageview, String url, LogoPosition logoPosition, int anchor) {
        // Hides the logo and logs an error unless the parent is a ConstraintLayout, because the
        // ConstraintSet below is cloned from and applied to that parent.
        if (!(imageview.getParent() instanceof ConstraintLayout)) {
            imageview.setVisibility(View.GONE);
            Timber.e("The channel logo imageView must be a ConstraintLayout child");
            return;
        }

        if (TextUtils.isEmpty(url) || logoPosition == null) {
            imageview.setVisibility(View.GONE);
            Timber.e("Unable to position the channel logo");
            return;
        }

        final int marginOffset = (int) imageview.getResources()
                .getDimension(tv.accedo.ott.flow.demand.africa.R.dimen.channel_logo_margin);
        // The bottom gap is 1.5 times the margin, truncated: a 20px margin gives 30px, and a 15px
        // margin gives 22px.
        int bottomMargin = (int) (marginOffset * 1.5);

        ConstraintLayout constraintLayout = (ConstraintLayout) imageview.getParent();
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the layout's current constraints, so applying the set later replaces only
        // what is changed here.
        constraintSet.clone(constraintLayout);

        // Clearing all four sides first drops constraints from an earlier call. Without this, a
        // logo moved from top left to bottom right would stay tied to both corners.
        constraintSet.clear(imageview.getId(), ConstraintSet.START);
        constraintSet.clear(imageview.getId(), ConstraintSet.TOP);
        constraintSet.clear(imageview.getId(), ConstraintSet.END);
        constraintSet.clear(imageview.getId(), ConstraintSet.BOTTOM);

        switch (logoPosition) {

            case TOP_LEFT:
                constraintSet.connect(imageview.getId(), ConstraintSet.TOP, anchor,
                        ConstraintSet.TOP, marginOffset);
                constraintSet.connect(imageview.getId(), ConstraintSet.START, anchor,
                        ConstraintSet.START, marginOffset);
                break;
            case TOP_RIGHT:
                constraintSet.connect(imageview.getId(), ConstraintSet.TOP, anchor,
                        ConstraintSet.TOP, marginOffset);
                constraintSet.connect(imageview.getId(), ConstraintSet.END, anchor,
                        ConstraintSet.END, marginOffset);
                break;
            case BOTTOM_LEFT:
                constraintSet.connect(imageview.getId(), ConstraintSet.BOTTOM,
                        anchor,
                        ConstraintSet.BOTTOM, bottomMargin);
                constraintSet.connect(imageview.getId(), ConstraintSet.START, anchor,
                        ConstraintSet.START, marginOffset);
                break;
            // CENTER ties all four sides to the anchor, so the logo sits between them, nudged
            // upward by the larger bottom margin.
            case CENTER:
                constraintSet.connect(imageview.getId(), ConstraintSet.BOTTOM, anchor,
                        ConstraintSet.BOTTOM, bottomMargin);
                constraintSet.connect(imageview.getId(), ConstraintSet.END, anchor,
                        ConstraintSet.END, marginOffset);
                constraintSet.connect(imageview.getId(), ConstraintSet.TOP, anchor,
                        ConstraintSet.TOP, marginOffset);
                constraintSet.connect(imageview.getId(), ConstraintSet.START, anchor,
                        ConstraintSet.START, marginOffset);
                break;
            // BOTTOM_RIGHT and UNKNOWN both pin the logo to the anchor's bottom-right corner.
            case BOTTOM_RIGHT:
            case UNKNOWN:
                constraintSet.connect(imageview.getId(), ConstraintSet.BOTTOM, anchor,
                        ConstraintSet.BOTTOM, bottomMargin);
                constraintSet.connect(imageview.getId(), ConstraintSet.END, anchor,
                        ConstraintSet.END, marginOffset);
                break;
            default:
                break;
        }

        // Writes the edited constraints back to the layout before the view is shown and the image
        // is requested with a 10-pixel corner radius.
        constraintSet.applyTo(constraintLayout);
        imageview.setVisibility(View.VISIBLE);
        Glide.with(imageview.getContext())
                .load(url)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(imageview);

    }
}
