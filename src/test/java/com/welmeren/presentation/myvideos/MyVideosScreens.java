package com.welmeren.presentation.myvideos;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.startup.AppLauncher;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import core.AppComponent;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Opens the my-videos tabs as a user does: the app started from its launcher with a deep link to
 * a tab (app://downloads, app://watchlist, app://rentals), through the startup checks to the main
 * screen, which opens my videos on that tab.
 */
public final class MyVideosScreens {

    private MyVideosScreens() {
    }

    public static AppComponent app() {
        return SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    /**
     * A user signed in on this device as the sign-in leaves it: the tokens and the user's id
     * kept, and the account's entitlements loaded.
     */
    public static void signIn(String email, String password) throws Exception {
        Backend.ensureRunning(8080);
        String token = app().authRepository().authApi.login(email, password, "android").blockingFirst().getAccessToken();
        String bearer = "Bearer " + token;
        SharedPrefDataSource preferences = app().sharedPrefDataSource();
        preferences.setAccessToken(token);
        preferences.setAuthToken(token);
        String userId = app().authRepository().authApi.getUser(bearer, null).blockingFirst().uuid;
        preferences.setUserId(userId);
        app().accountDataSource().setEntitlements(app().settingsRepository().getEntitlements(userId, bearer).blockingFirst());
    }

    public static MainActivity open(int tabDeepLink) throws Exception {
        Backend.ensureRunning(8080);
        Application application = RuntimeEnvironment.getApplication();
        AppLauncher.allowNotifications();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        launch.setData(Uri.parse(application.getString(R.string.deep_link_scheme) + "://" + application.getString(tabDeepLink)));
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; ) {
            idle();
            next = shadowOf(application).getNextStartedActivity();
        }
        assertNotNull("the startup opened no screen", next);
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        waitFor(() -> myVideos(main) != null);
        return main;
    }

    /** The main screen open() started last, to take it through the user leaving and coming back. */
    public static ActivityController<MainActivity> mainScreen;

    public static MyVideosFragment myVideos(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyVideosFragment && fragment.getView() != null) {
                return (MyVideosFragment) fragment;
            }
        }
        return null;
    }

    /** The fragment of the given class among my videos' pages and the screen over them. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : myVideos(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
