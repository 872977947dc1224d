package com.welmeren.presentation.startup;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * One run of the app for StartApp (not a test of the build): launcher, startup checks, main
 * screen; prints the screens it passes and the main screen's contents, and writes its screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainScreenRun {

    static final String SCREENSHOT = "screenshot";

    @Test
    public void start() throws Exception {
        AppLauncher.allowNotifications();
        ActivityController<? extends Activity> startUp = AppLauncher.launch();
        System.out.println("Started " + startUp.get().getClass().getSimpleName() + " (launcher)");
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull("Startup went nowhere; on screen: " + AppLauncher.describe(startUp.get()), next);
        System.out.println("Startup checks passed; next screen: " + next.getComponent().getShortClassName());
        ActivityController<? extends Activity> main = AppLauncher.start(next);
        // The home tab loads its sections from the backend.
        AppLauncher.awaitCondition(() -> false, 3_000);
        Activity activity = main.get();
        System.out.println("On screen (" + activity.getClass().getSimpleName() + "):");
        for (String line : AppLauncher.describe(activity)) {
            System.out.println("  " + line);
        }
        File file = AppLauncher.screenshot(activity, new File(System.getProperty(SCREENSHOT, "target/main-screen.png")));
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
