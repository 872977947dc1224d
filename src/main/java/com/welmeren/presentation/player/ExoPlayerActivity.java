/*
 * Starts a full-screen player screen and hosts the playback fragment. Static entry points build
 * intents that carry either a parcelled playback item or a downloaded content id, plus an
 * analytics origin. Some entry points first show a parental PIN dialog, and some show a warning
 * popup before the player opens. onCreate injects the Dagger component, picks a VOD or download
 * fragment from the intent extras, and finish bumps a stored count of watched videos.
 */
package com.welmeren.presentation.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import app.binding.ActivityPlayerBinding;

import di.ActivityServices;

import com.welmeren.presentation.base.BaseActivity;

import java.util.Collections;
import java.util.List;

import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import tv.accedo.ott.flow.demand.africa.R;

public class ExoPlayerActivity extends BaseActivity implements ActivityServices.ComponentProvider {

    /**
     * Exposed to subclasses and not read in this class.
     */
    protected FeatureFlags playerConfig;
    /**
     * Built in injectDependencies and handed to fragments through getComponent.
     */
    private PlayerComponent playerComponent;
    /**
     * finish dereferences it, so it must be set before the activity can finish.
     */
    protected AppPreferences sessionCounter;

    public static void startPlayer(
            final Context context, final FragmentManager manager,
            final PlaybackItem playbackItem, final String analyticsOrigin,
            final boolean isParentProtectedItem) {
        // When protection is on, nothing starts until the PIN dialog calls back, and
        // launchAfterPinCheck decides from the callback's third flag.
        if (isParentProtectedItem) {
            AuthDialogMobile.showWithEntitlements(
                    manager,
                    Collections.emptyList(),
                    AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_ENTRY,
                    (isSuccess, purchaseProducts, openPlayer) -> ExoPlayerActivity.launchAfterPinCheck(
                            context, playbackItem, analyticsOrigin,
                            isSuccess, purchaseProducts, openPlayer
                    )
            );
        } else {
            context.startActivity(createPlayerIntent(context, playbackItem, analyticsOrigin));
        }
    }

    /**
     * The caller's Activity is used as the launcher, so the result comes back to that activity's
     * onActivityResult with requestCode. Unlike startPlayer, both branches go through the warning
     * popup, and the PIN branch shows it only after the dialog callback.
     */
    public static void startPlayerForResult(
            final Activity activity, final FragmentManager manager,
            final ResourceProvider resourceProvider,
            final PlaybackItem playbackItem, final String analyticsOrigin, final int requestCode,
            final boolean requiresParentalPinCheck) {
        if (requiresParentalPinCheck) {
            AuthDialogMobile.showWithEntitlements(
                    manager,
                    Collections.emptyList(),
                    AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_ENTRY,
                    (isSuccess, purchaseProducts, openPlayer) -> ExoPlayerActivity
                            .warnThenLaunchForResult(
                                activity, resourceProvider, playbackItem, analyticsOrigin,
                                requestCode, isSuccess, purchaseProducts, openPlayer
                    )
            );
        } else {
            // With an empty warning message this launches at once, because showPlaybackWarning
            // runs the action directly.
            ExoPlayerActivity.showPlaybackWarning(
                    activity,
                    resourceProvider,
                    playbackItem.getWarningMessage(),
                    () -> ExoPlayerActivity.launchForResultNow(
                            activity, playbackItem, analyticsOrigin, requestCode
                    )
            );
        }
    }

    /**
     * Same PIN gate as startPlayer, but the intent carries only a content id, which makes onCreate
     * build the download fragment.
     */
    public static void startDownloadPlayer(
            final Context context,
            final FragmentManager manager,
            final String contentId, final String analyticsOrigin,
            final boolean isParentProtectedItem
    ) {
        if (isParentProtectedItem) {
            AuthDialogMobile.showWithEntitlements(
                    manager,
                    Collections.emptyList(),
                    AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_ENTRY,
                    (isSuccess, purchaseProducts, openPlayer) -> ExoPlayerActivity
                            .launchDownloadAfterPinCheck(
                                    context, contentId, analyticsOrigin,
                                    isSuccess, purchaseProducts, openPlayer
                    )
            );
        } else {
            context.startActivity(createDownloadIntent(context, contentId, analyticsOrigin));
        }
    }

    /**
     * Launches straight away, with no PIN dialog and no warning popup.
     */
    public static void start(final Context context, final PlaybackItem playbackItem, final String analyticsOrigin) {
        context.startActivity(createPlayerIntent(context, playbackItem, analyticsOrigin));
    }

    public static Intent createIntent(final Context context, final PlaybackItem playbackItem, final String analyticsOrigin) {
        return createPlayerIntent(context, playbackItem, analyticsOrigin);
    }

    public static void startForContentId(final Context context, final FragmentManager manager, final String contentId,
            final String analyticsOrigin, final boolean isParentProtectedItem) {
        // Just another name for startDownloadPlayer, with identical arguments and behaviour.
        startDownloadPlayer(context, manager, contentId, analyticsOrigin, isParentProtectedItem);
    }

    public static Intent createPlayerIntent(
            final Context context,
            final PlaybackItem playbackItem,
            final String analyticsOrigin
    ) {
        final Intent intent = new Intent(context, ExoPlayerActivity.class);
        // The key strings here must match those read in getPlaybackItem and onCreate. Renaming one
        // side alone makes the activity receive null values.
        intent.putExtra("EXTRA_VOD", playbackItem);
        intent.putExtra("analyticsOrigin", analyticsOrigin);

        return intent;
    }

    private static void launchAfterPinCheck(
            final Context context,
            final PlaybackItem playbackItem,
            final String analyticsOrigin,
            final boolean pinCheckOk,
            final List purchaseProducts, final boolean res) {
        // Only the third callback flag controls the launch. For example, a callback of (true,
        // list, false) opens nothing.
        if (res) {
            context.startActivity(
                    ExoPlayerActivity.createPlayerIntent(context, playbackItem, analyticsOrigin)
            );
        }
    }

    private static Intent createDownloadIntent(
            final Context context, final String contentId, final String analyticsOrigin
    ) {
        final Intent intent = new Intent(context, ExoPlayerActivity.class);
        // No EXTRA_VOD is put here, so getPlaybackItem returns null for this intent and onCreate
        // relies on the content id instead.
        intent.putExtra("EXTRA_DOWNLOAD", contentId);
        intent.putExtra("analyticsOrigin", analyticsOrigin);

        return intent;
    }

    private static void launchForResultNow(
            final Activity activity, final PlaybackItem playbackItem, final String analyticsOrigin,
            final int requestCode) {
        activity.startActivityForResult(
                ExoPlayerActivity.createPlayerIntent(activity, playbackItem, analyticsOrigin),
                requestCode
        );
    }

    private static void showPlaybackWarning(
            final Context context,
            final ResourceProvider resourceProvider,
            final String warningMessage,
            final DismissAction ignoredObject
    ) {
        // A null or empty message skips the popup and runs the action directly, so callers need no
        // separate check.
        if (TextUtils.isEmpty(warningMessage)) {
            ignoredObject.perform();
        } else {
            final AlertDialog alertDialog = new AlertDialog.Builder(
                    context, R.style.GuidanceAlertDialog
            )
                    .setView(R.layout.playback_warning_popup)
                    .create();
            // The views are looked up only after show(), because the custom layout is installed
            // when the dialog is shown. Looking them up earlier would give null.
            alertDialog.show();
            final AppCompatTextView textView = alertDialog.findViewById(R.id.playback_warning_title);
            textView.setText(resourceProvider.getString(R.string.playback_warning_popup_title));
            final AppCompatTextView textView1 = alertDialog.findViewById(R.id.playback_warning_message);
            textView1.setText(warningMessage);
            final AppCompatButton appCompatButton = alertDialog.findViewById(R.id.playback_warning_accept);
            final AppCompatImageButton appCompatImageButton = alertDialog.findViewById(R.id.playback_warning_close);
            appCompatButton.setText(resourceProvider.getString(R.string.playback_warning_popup_button_accept));
            // Accept runs the action first and then dismisses. For example, in
            // startPlayerForResult this starts the player for a result, then closes the popup.
            appCompatButton.setOnClickListener(view -> {
                ignoredObject.perform();
                alertDialog.dismiss();
            });
            // Closing only dismisses the popup, so the action never runs and the player is not
            // opened.
            appCompatImageButton.setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    private static void warnThenLaunchForResult(
            final Activity activity,
            final ResourceProvider resourceProvider,
            final PlaybackItem mainItem, final String analyticsOrigin, final int requestCode,
            final boolean pinCheckPass, final List purchaseProducts,
            final boolean openPlayer) {
        // Mirrors launchAfterPinCheck: the popup, and then the launch, follow only when the third
        // callback flag is true.
        if (openPlayer) {
            ExoPlayerActivity.showPlaybackWarning(
                    activity,
                    resourceProvider,
                    mainItem.getWarningMessage(),
                    () -> ExoPlayerActivity.launchForResultNow(
                            activity, mainItem, analyticsOrigin, requestCode
                    )
            );
        }
    }

    /**
     * The component is kept so getComponent can hand it out. It is null until this method
     * runs.
     */
    public void injectDependencies() {
        playerComponent = DaggerPlayerComponent
                .builder()
                .setModule(SSApplication.getAppComponent(this))
                .build();
        // Fills this activity's dependencies from the component, and that includes sessionCounter,
        // which finish uses.
        playerComponent.injectExoPlayerActivity(this);
    }

    @Override
    public void finish() {
        // Each call adds one to the stored count after the base finish. For example, a stored 4
        // becomes 5, whether or not playback actually ran.
        super.finish();
        final int counter = this.sessionCounter.getVideosWatchedCount();
        this.sessionCounter.setVideosWatchedCount(counter + 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component must exist before super.onCreate restores the player fragment.
        injectDependencies();
        // Everything from here on can assume that getComponent returns a built component.
        super.onCreate(savedInstanceState);
        ActivityPlayerBinding playerBinding = ActivityPlayerBinding.inflate(getLayoutInflater());
        View playerRoot = playerBinding.getRoot();
        setContentView(playerRoot);

        final PlaybackItem playbackItem = getPlaybackItem();
        final String contentId = getIntent().getStringExtra("EXTRA_DOWNLOAD");
        final String analyticsOrigin = getIntent().getStringExtra("analyticsOrigin");

        // On recreation the fragment manager has already restored the player fragment. Replacing
        // it again would throw away its state and restart playback.
        if (savedInstanceState == null) {
            // A download intent is recognised by the presence of EXTRA_DOWNLOAD. Any other intent,
            // including one from createPlayerIntent, gets the VOD fragment built from the
            // parcelled item.
            if (contentId == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragments_container, ExoPlayerFragment.createVodInstance(
                                playbackItem, analyticsOrigin))
                        .commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragments_container, ExoPlayerFragment.createDownloadInstance(
                                contentId, analyticsOrigin)
                        )
                        .commit();
            }
        }

        // The action bar may be absent, depending on the theme, hence the null check before
        // turning off its custom view.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(false);
        }
    }

    protected void handleMultiWindowMode(boolean isInMultiWindowMode) {
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This is applied again on each focus gain, because dialogs or system UI can clear the
        // flags while the window is unfocused.
        if (hasFocus) {
            // Immersive sticky fullscreen, hiding the status and navigation bars
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(5894);
        }
    }

    @Override
    public PlayerComponent getComponent() {
        // Returns null if called before injectDependencies, which onCreate runs first.
        return playerComponent;
    }

    private PlaybackItem getPlaybackItem() {
        // API 33 added the typed overload and deprecated the untyped one, so older devices still
        // use the untyped call.
        if (Build.VERSION.SDK_INT >= 33) {
            return getIntent().getParcelableExtra("EXTRA_VOD", PlaybackItem.class);
        } else {
            return getIntent().getParcelableExtra("EXTRA_VOD");
        }
    }

    /**
     * Holds the action to run once the warning is accepted, or right away when there is no
     * warning.
     */
    interface DismissAction {
        void perform();
    }

    private static void launchDownloadAfterPinCheck(Context context, String contentId, String analyticsOrigin, boolean userEnteredCorrectPin, List purchaseProducts, boolean shouldLaunchActivity) {
        // Like the VOD path, only the last flag decides whether the download player starts.
        if (shouldLaunchActivity) {
            context.startActivity(createDownloadIntent(context, contentId, analyticsOrigin));
        }
    }
}
