package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (not served by the registry): keeps the logged events in memory
 * instead of sending them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(name);
    }

    public List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }
}
