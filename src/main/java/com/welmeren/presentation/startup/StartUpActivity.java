/*
 * Runs the startup screen. It builds its dependencies and view model, shows either a splash video
 * or a static splash, and asks the view model to check startup requirements. It reacts to the view
 * model's errors, messages and config-loaded events. The outcome is one of: open the main screen
 * (sometimes through a location-permission screen), open a force-upgrade screen, show a migration
 * panel with register and login dialogs, show geo-block text, or show a retry/close error dialog.
 * On API 33+ it asks for the notification permission before it starts downloads and notifications.
 * Error and message observers are added once per activity, but requirement checks can run again
 * after a retry, a dismissed message or a touch on the screen.
 */
package com.welmeren.presentation.startup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import base.BaseStartUpActivity;
import base.BaseStartUpViewModel;

import com.google.android.gms.cast.framework.CastContext;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.SessionRefreshErrorDialog;
import com.welmeren.common.data.models.api.SsError;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.presentation.force_upgrade.ForceUpgradeActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.permissions.PermissionsRequestActivity;

import app.binding.StartupBinding;

import di.StartUpInjector;

import errors.GeoCheckException;
import errors.SessionRefreshException;

import integrations.NotificationSetup;
import integrations.ZendeskSetup;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTimeZone;

import tv.accedo.ott.flow.demand.africa.R;

import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;

import viewmodels.ViewModelCreator;

/**
 * Overrides the base startup hooks that draw each startup outcome: force upgrade, user migration,
 * proceeding to the app, starting init and checking requirements.
 */
public class StartUpActivity extends BaseStartUpActivity {

    /**
     * Filled during injectActivity through StartUpActivityInjector and read only in proceedToApp,
     * to choose the Zendesk configuration.
     */
    ClientConfigDataSource clientConfigDataSource;

    /**
     * Inflated in onCreate, and every UI method here dereferences it, so none of them can run
     * before onCreate has set it.
     */
    StartupBinding binding;

    /**
     * Created in injectDependencies; getBaseViewModel returns this same instance, so observeErrors
     * and the rest of the class share one view model.
     */
    private StartUpViewModel viewModel;
    /**
     * Created once in observeMessages and reused for every message.
     */
    private AlertDialog messageDialog;
    /**
     * Built on the first showErrorDialog call that has a non-zero message, then reused for later
     * errors.
     */
    private AlertDialog errorDialog;
    /**
     * Stops startInit from adding a second set of LiveData observers when it is called again, for
     * example from onTouchEvent; each duplicate observer would receive every error and message
     * again.
     */
    private boolean observersRegistered;

    /**
     * Copied from the view model in injectDependencies, so it is null until that method has run.
     */
    private ResourceProvider resourceProvider;

    /**
     * Closes the entire app.
     */
    private void exitApp() {
        // finish ends this activity, and moveTaskToBack(true) then sends the whole task to the
        // background instead of leaving the user on an earlier activity of the task.
        finish();
        // Send the task to the background.
        moveTaskToBack(true);
    }

    /**
     * Dismisses the error dialog if it is currently showing.
     */
    private void dismissErrorDialog() {
        // Close the error dialog.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * Used as the callback of the session-refresh dialog. Setting the errors value to null makes
     * handleError run with null, which hides the loading text and returns early. Pushing true into
     * the continue-startup stream then lets startup carry on.
     */
    private void resetAndRetry() {
        // Clear the current error.
        viewModel.getErrors().setValue(null);
        // Try again.
        viewModel.getContinueStartup().onNext(true);
    }

    /**
     * When a retry is clicked in the error dialog.
     *
     * @param which
     *            The button identifier.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        // handleError hid the loading text before the dialog appeared, so it is shown again while
        // the retry runs.
        binding.loadingTextView.setVisibility(View.VISIBLE);
        dismissErrorDialog();
        // Start the init process again.
        viewModel.retryInit();
    }

    /**
     * Handle errors.
     *
     * @param e
     *            The throwable to show.
     */
    private void handleError(Throwable e) {
        // Hidden before the null check, so the null that resetAndRetry posts also clears the
        // loading text.
        binding.loadingTextView.setVisibility(View.GONE);
        if (e == null) {
            return;
        }
        // With a video splash, onCreate leaves the logo hidden, so an error brings the background
        // and logo images back behind the message.
        if (getResources().getBoolean(R.bool.has_video_splash_screen)) {
            binding.backgroundImage.setVisibility(View.VISIBLE);
            binding.logoImage.setVisibility(View.VISIBLE);
        }
        // The geo check failed.
        if (e instanceof GeoCheckException) {
            // Show the geo check failure onscreen.
            showGeoCheckFailed();
        } else if (e instanceof SsError) {
            //show geo error
            showGeoCheckError(((SsError) e).error.message);
        } else if (e instanceof SessionRefreshException){
            // Its retry goes through resetAndRetry, which continues startup, while the generic
            // error dialog's retry calls retryInit.
            new SessionRefreshErrorDialog(this, resourceProvider, this::resetAndRetry).show();
        } else {
            // Show the standard error dialog instead.
            showErrorDialog(PermissionUtils.getErrorMessage(this, e), this::onRetryClicked);
        }
    }

    /**
     * Tablets are locked to sensor landscape and phones to portrait; onCreate calls this before
     * super.onCreate.
     */
    protected void applyOrientation(boolean isTablet) {
        setRequestedOrientation(isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Show the message dialog and then continue startup once it is dismissed.
     *
     * @param message
     *            The message to show.
     */
    private void showMessageDialog(String message) {
        // messageDialog is never null here, because observeMessages creates it before it
        // subscribes to messages.
        messageDialog.setMessage(message);
        messageDialog.show();
        // The listener is set again on every call and replaces the previous one, so each dismissal
        // continues startup exactly once.
        messageDialog.setOnDismissListener(this::onMessageDialogDismissed);
    }

    private void onMessageDialogDismissed(DialogInterface dialog) {
        // Continue startup.
        viewModel.getContinueStartup().onNext(true);
    }

    /**
     * Only a successful registration moves on; channels and updated are ignored, and a failure
     * leaves the screen as it is.
     */
    private void onRegisterResult(boolean registered, List channels, boolean updated) {
        if (registered) {
            proceedToApp();
        }
    }

    /**
     * Same rule as onRegisterResult, for the login step.
     */
    private void onLoginResult(boolean loggedIn, List channels, boolean updated) {
        if (loggedIn) {
            proceedToApp();
        }
    }

    private void onCloseClicked(DialogInterface dialog, int which) {
        exitApp();
    }

    /**
     * Show info onscreen.
     */
    private void showStartupInfo(Boolean loggedIn) {
        // Runs on every config-loaded emission and refreshes both the info text and the Chromecast
        // receiver setup.
        binding.infoTextView.setText(viewModel.getInfoText());
        setupChromecast();
    }

    /**
     * Try registering.
     *
     * @param view
     *            Unused
     */
    private void onRegisterClicked(View view) {
        // Opens the auth dialog at the register step with the single entitlement "free"; the
        // result arrives in onRegisterResult.
        AuthDialogMobile.showWithEntitlements(this.getSupportFragmentManager(), Collections.singletonList("free"),
                AuthViewModel.AuthStep.REGISTER, this::onRegisterResult);
    }

    /**
     * Try logging in.
     *
     * @param view
     *            Unused
     */
    private void onLoginClicked(View view) {
        // Same dialog at the login step; the result goes to onLoginResult.
        AuthDialogMobile.showWithEntitlements(this.getSupportFragmentManager(), Collections.singletonList("free"),
                AuthViewModel.AuthStep.LOGIN, this::onLoginResult);
    }

    /**
     * Launch the application.
     *
     * @param activity
     *            The activity to launch from.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, StartUpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Builds a StartUpComponent from the application's app component, uses it to fill this
     * activity's fields, and then passes it to ViewModelCreator to create the view model. onCreate
     * reads viewModel and resourceProvider, so this method must have run before those reads.
     */
    @Override
    public void injectDependencies() {
        // The activity injector.
        StartUpInjector injector = StartUpComponent.builder().setAppComponent(SSApplication.getAppComponent(this)).build();
        injector.injectActivity(this);
        // The viewmodel injector.
        viewModel = (StartUpViewModel) ViewModelCreator.create(StartUpViewModel.class, injector, this);
        resourceProvider = viewModel.getResourceProvider();
    }

    @Override
    protected BaseStartUpViewModel getBaseViewModel() {
        return viewModel;
    }

    /**
     * The showErrors flag is not read. finish removes the splash, so pressing back from the
     * upgrade screen does not return here.
     */
    @Override
    protected void showForceUpgrade(boolean showErrors) {
        // Show the force upgrade screen instead.
        ForceUpgradeActivity.start(this, viewModel.getForceUpgradeInfo());
        finish();
    }

    @Override
    protected void showUserMigration(boolean alreadyMigrated) {
        // The panel takes the place of the logo. When alreadyMigrated is true it uses the
        // UserMigration texts and shows a login button; when false it uses the
        // UserMigrationSuccess texts and hides that button. Java evaluates only the chosen side of
        // each ternary, so the object for the other case is never dereferenced.
        binding.logoImage.setVisibility(View.GONE);
        binding.migrateLayout.getRoot().setVisibility(View.VISIBLE);
        UserMigration migration = viewModel.getUserMigration();
        UserMigrationSuccess migrationSuccess = viewModel.getUserMigrationSuccess();

        String image = alreadyMigrated ? migration.getImage() : migrationSuccess.getMigrateSuccessImage();

        binding.backgroundImage.setVisibility(View.VISIBLE);
        // Glide loads the chosen image string into the background view, center-cropped.
        com.bumptech.glide.Glide.with(this)
            .load(image)
            .centerCrop()
            .into(binding.backgroundImage);

        binding.migrateLayout.tvMigrationTitle.setText(alreadyMigrated ? migration.getTitle() : migrationSuccess.getTitle());
        binding.migrateLayout.tvMigrationSubtitle.setText(alreadyMigrated ? migration.getSubTitle() : migrationSuccess.getSubTitle());
        binding.migrateLayout.tvMigrationDescription.setText(alreadyMigrated ? migration.getMigrationDescription() : migrationSuccess.getDescription());
        binding.migrateLayout.btnMigrate.setText(alreadyMigrated ? migration.getMigrationButtonText() : migrationSuccess.getButtonText());
        // In both cases the main button starts registration.
        binding.migrateLayout.btnMigrate.setOnClickListener(this::onRegisterClicked);
        binding.migrateLayout.btnMigrateLogin.setText(alreadyMigrated ? migration.getMigrationLoginButtonText() : "");
        binding.migrateLayout.btnMigrateLogin.setVisibility(alreadyMigrated ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is GONE, and a GONE view receives no clicks.
        binding.migrateLayout.btnMigrateLogin.setOnClickListener(this::onLoginClicked);
    }

    @Override
    protected void proceedToApp() {
        // Uses the regional Zendesk config when it is non-null and otherwise falls back to the
        // local one.
        ZendeskSetup.init(this, clientConfigDataSource.getRegionalZenDesk() != null ? clientConfigDataSource.getRegionalZenDesk() : clientConfigDataSource.getLocalZenDesk());
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Opens the location-permission screen only when the serendipity id and key are both
        // non-empty, the location permissions are not already held, and shouldRequestPermissions
        // agrees. Otherwise it goes straight to MainActivity. launchData is passed on in both
        // cases.
        if (!android.text.TextUtils.isEmpty(resourceProvider.getConfigString(R.string.serendipity_id))
            && !android.text.TextUtils.isEmpty(resourceProvider.getConfigString(R.string.serendipity_key))
            && !PermissionUtils.hasPermissions(this, permissions)
            && shouldRequestPermissions(permissions)) {
            PermissionsRequestActivity.start(this, launchData, permissions, PermissionsRequestActivity.PermissionType.LOCATION);
        } else {
            MainActivity.start(this, launchData);
        }
        // Finishes after either start, so the splash screen does not stay on the back stack.
        finish();
    }

    @Override
    protected void startInit() {
        if (!observersRegistered) {
            observeErrors();
            observeMessages();
            observersRegistered = true;
        }

        // Start checking requirements for continuing.
        checkRequirements();
    }

    @Override
    protected void checkRequirements() {
        // Once the activity is finishing, for example after proceedToApp or showForceUpgrade, a
        // late call such as a touch triggers no new check.
        if (isFinishing()) {
            return;
        }
        // Pushes one event into the view model's check-requirements stream, and the view model
        // reacts to that event.
        viewModel.getCheckRequirements().onNext(true);
    }

    /**
     * Any touch that reaches the activity calls startInit again; observers are only registered
     * once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Start init.
        startInit();

        // Don't process this event any further.
        return true;
    }

    /**
     * Listen for errors.
     */
    private void observeErrors() {
        // The observer is bound to this activity's lifecycle and receives every value, including
        // null.
        getBaseViewModel().getErrors().observe(this, this::handleError);
    }

    private void observeMessages() {
        if (messageDialog == null) {
            messageDialog = new AlertDialog.Builder(this).create();
        }

        // Each emitted message is shown in the shared dialog, and startup resumes only when that
        // dialog is dismissed.
        viewModel.getMessages().observe(this, message -> showMessageDialog((String) message));
    }

    /**
     * Called from onCreate before any init starts, so the first config-loaded value already
     * updates the info text.
     */
    public void observeConfig() {
        viewModel.getConfigLoaded().observe(this, spinner -> showStartupInfo((Boolean) spinner));
    }

    @Override
    public void onCreate(Bundle icicle) {
        // The orientation is requested before super.onCreate and before any layout is inflated.
        applyOrientation(getResources().getBoolean(R.bool.is_tablet));
        super.onCreate(icicle);
        // Android requires requestWindowFeature before setContentView and throws if it comes
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Bind this layout.
        binding = StartupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        observeConfig();

        binding.logoImage.setVisibility(View.GONE);
        // Reads resourceProvider, which injectDependencies must already have set.
        binding.loadingTextView.setText(resourceProvider.getString(R.string.splash_screen_loading));

        // With a splash video, init is not started here; without one, the static splash is shown
        // and init starts at once.
        if (viewModel.getSplashVideo() != null) {
            playSplashVideo(binding.splashVideo, viewModel.getSplashVideo());
        } else {
            binding.loadingTextView.setVisibility(View.VISIBLE);
            binding.backgroundImage.setVisibility(View.VISIBLE);
            binding.logoImage.setVisibility(View.VISIBLE);
            startInit();
        }

        // From API 33, posting notifications needs a runtime permission. Below that, notifications
        // are marked ready and downloads and notifications start right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        } else {
            viewModel.initDownloads();
            NotificationSetup.init(viewModel.userPreferences);
            viewModel.getNotificationsReady().onNext(true);
        }


        // When the time-zone setting is enabled, Joda's default zone becomes the user's stored
        // zone; DateTimeZone.forID throws IllegalArgumentException for an ID it does not
        // recognise.
        if (resourceProvider.getBoolean(R.bool.show_time_zone_setting)) {
            DateTimeZone.setDefault(DateTimeZone.forID(viewModel.userPreferences.getTimeZone()));
        }
    }

    private void requestNotificationPermission() {
        // Below API 33 this runs the same three readiness steps without asking for anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            viewModel.getNotificationsReady().onNext(true);
            NotificationSetup.init(viewModel.userPreferences);
            viewModel.initDownloads();
            return;
        }

        String[] permissionArray = new String[]{Manifest.permission.POST_NOTIFICATIONS};


        // Asks only when the permission is not granted and shouldRequestPermissions allows it.
        // Otherwise startup continues at once, even if the permission was refused before. Request
        // code 1766 must match the check in onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && shouldRequestPermissions(permissionArray)) {
            // request the notification permission
            requestPermissions(permissionArray, 1766);
        } else {
            viewModel.getNotificationsReady().onNext(true);
            viewModel.initDownloads();
            NotificationSetup.init(viewModel.userPreferences);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Whatever the user chose, the permissions are recorded as requested and startup
        // continues; shouldRequestPermissions reads that record next time.
        if (requestCode == 1766) {
            // mark permissions as already requested
            viewModel.userPreferences.addPermissionsRequested(permissions);

            viewModel.getNotificationsReady().onNext(true);
            viewModel.initDownloads();
            NotificationSetup.init(viewModel.userPreferences);
        }
    }

    private void setupChromecast() {
        if (getResources().getBoolean(R.bool.enable_chrome_cast)) {
            try {
                // If getting the shared cast context or setting the receiver ID throws, a long
                // toast is shown and startup carries on without Chromecast.
                CastContext.getSharedInstance(getApplicationContext()).setReceiverApplicationId(viewModel.getChromecastAppId());
            } catch (RuntimeException e) {
                Toast.makeText(this, resourceProvider.getString(R.string.chromecast_missing_play_services), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Check if we need to request permissions
     * @param permissions - permissions to request
     * @return has or should request permissions
     */
    private boolean shouldRequestPermissions(String[] permissions) {
        // hasPermission is reassigned on every outer pass, so after the loops it reflects only the
        // last permission in the array. Example: for {COARSE, FINE} with only COARSE recorded,
        // COARSE matches and breaks, then FINE compared with COARSE gives false, so the method
        // returns true. An empty record also leaves it false.
        boolean hasPermission = false;
        for (String permission : permissions) {
            for (String p : viewModel.userPreferences.getPermissionsRequested()) {
                hasPermission = permission.equals(p);
                if (hasPermission) {
                    break;
                }
            }
        }

        // If the permission is not recorded, the app asks. If it is recorded, the app asks again
        // only when Android says a rationale should be shown for any of the permissions, which
        // happens after an earlier denial.
        if (!hasPermission) {
            return true;
        } else {
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    return true;
                }
            }
        }

        return false;
    }


    private void showGeoCheckFailed() {
        binding.geoBlockTextView.setVisibility(View.VISIBLE);
        binding.geoBlockTextView.setText(resourceProvider.getString(R.string.geo_check_failed));
        // The format placeholders are filled in order with the app name, the geo country and the
        // IP address.
        binding.infoTextView.setText(String.format(resourceProvider.getString(R.string.geo_check_failed_extra), PermissionUtils.getAppName(this, resourceProvider), viewModel.getGeoCountry(),  viewModel.getGeoIpAddress()));
    }

    /**
     * Show the error dialog with a specific error message.
     *
     * @param messageId
     *            The message of the dialog.
     */
    private void showErrorDialog(int messageId, DialogInterface.OnClickListener retryHandler) {
        // Make sure we actually have a message to show.
        if (messageId != 0) {
            // The dialog is built once and reused, so later calls update the message but keep the
            // first retry handler. It cannot be cancelled, so the user must pick close or retry. A messageId
            // of 0 shows nothing.
            if (errorDialog == null) {
                errorDialog = new AlertDialog.Builder(this).setMessage(resourceProvider.getString(messageId)).setCancelable(false).setNegativeButton(resourceProvider.getString(R.string.close), this::onCloseClicked).setPositiveButton(resourceProvider.getString(R.string.retry), retryHandler).create();
            }
            // The builder set the message only when the dialog was first created, so every call
            // sets it again here.
            errorDialog.setMessage(resourceProvider.getString(messageId));
            errorDialog.show();
        }
    }

    private void showGeoCheckError(String errorMessage) {
        binding.geoBlockTextView.setVisibility(View.VISIBLE);
        binding.geoBlockTextView.setText(errorMessage);
        // Shows the same extra details as showGeoCheckFailed, but the headline is the server's
        // error text.
        binding.infoTextView.setText(getResources().getString(R.string.geo_check_failed_extra, PermissionUtils.getAppName(this, resourceProvider), viewModel.getGeoCountry(), viewModel.getGeoIpAddress()));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Applied each time the window regains focus, so full-screen immersive mode comes back
            // after a dialog or another window has held focus.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
