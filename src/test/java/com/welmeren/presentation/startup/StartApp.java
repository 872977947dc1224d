package com.welmeren.presentation.startup;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.Backend;

/**
 * The program's start here: starts the backend stand-in (stubs/java/backend) on
 * http://127.0.0.1:8080/ and runs the app in Robolectric from its launcher, through the startup
 * checks to the main screen (MainScreenRun); prints what the main screen shows and writes a
 * screenshot of it (target/main-screen.png, or the path given as the first argument).
 */
public final class StartApp {

    private StartApp() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty(MainScreenRun.SCREENSHOT, args[0]);
        }
        Backend.ensureRunning(Integer.getInteger("backend.port", 8080));
        Result result = new JUnitCore().run(Request.method(MainScreenRun.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
