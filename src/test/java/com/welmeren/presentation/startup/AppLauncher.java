package com.welmeren.presentation.startup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric as the launcher would: the launch intent of the package (the
 * manifest's launcher activity, StartUpActivity, in the application HandsetApp), then follows the
 * screens the app starts itself while its work (on its own threads, against the backend
 * stand-in) goes on.
 */
public final class AppLauncher {

    public static final long TIMEOUT_MS = 20_000;

    private AppLauncher() {
    }

    /** The user allowed notifications and location before (the system prompts are not the app's). */
    public static void allowNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the launcher activity of the package, as the home screen does; a screen missing from the manifest then fails to start, as on a device. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("The manifest has no launcher activity");
        }
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launch).setup();
    }

    /** Runs the main thread's work until the app starts another screen; that screen's intent. */
    public static Intent awaitStartedActivity(long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main thread's work until `done` holds (or the time is up); whether it holds. */
    public static boolean awaitCondition(java.util.function.BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /**
     * Signs in on the native login form of the auth dialog (tag "auth") the screen has open (the
     * server's login fields: e-mail, password), once the form is shown; whether it was.
     */
    public static boolean signInOnAuthDialog(androidx.fragment.app.FragmentActivity screen, String email, String password) throws InterruptedException {
        java.util.function.Supplier<View> form = () -> {
            androidx.fragment.app.Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("auth");
            androidx.fragment.app.Fragment step = dialog == null ? null
                    : dialog.getChildFragmentManager().findFragmentById(tv.accedo.ott.flow.demand.africa.R.id.authFragmentContainer);
            View view = step == null ? null : step.getView();
            return view == null || view.findViewById(tv.accedo.ott.flow.demand.africa.R.id.login_button) == null ? null : view;
        };
        if (!awaitCondition(() -> form.get() != null, TIMEOUT_MS)) {
            return false;
        }
        View login = form.get();
        fill(login.findViewById(tv.accedo.ott.flow.demand.africa.R.id.loginLayout), new ArrayList<>(List.of(email, password)));
        login.findViewById(tv.accedo.ott.flow.demand.africa.R.id.login_button).performClick();
        return true;
    }

    /** Writes the values into the fields the server's form built in `view`, in the form's order. */
    public static void fill(View view, List<String> values) {
        if (view instanceof android.widget.EditText) {
            ((TextView) view).setText(values.remove(0));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i), values);
            }
        }
    }

    /** Starts the screen an intent names (as the system does for the app's startActivity). */
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        STARTED.add(controller);
        return controller;
    }

    /** The screens start() opened, closed by closeAll(). */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /** Closes the screens a test opened, so that work still loading cannot lay them out during the next test's start. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The texts on screen, top to bottom, and the bottom tabs with the selected one marked. */
    public static List<String> describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof BottomNavigationView) {
            BottomNavigationView nav = (BottomNavigationView) view;
            StringBuilder tabs = new StringBuilder("tabs:");
            for (int i = 0; i < nav.getMenu().size(); i++) {
                boolean selected = nav.getMenu().getItem(i).getItemId() == nav.getSelectedItemId();
                tabs.append(selected ? " [" : " ").append(nav.getMenu().getItem(i).getTitle()).append(selected ? "]" : "");
            }
            lines.add(tabs.toString());
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
