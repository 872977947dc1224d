package integrations;

import com.batch.android.Batch;

import app.prefs.AppPreferences;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Sets up push notifications (Batch) once the notification permission question is settled.
 */
public final class NotificationSetup {
    private static AppPreferences preferences;

    private NotificationSetup() {
    }

    public static void init(AppPreferences userPreferences) {
        preferences = userPreferences;
        Batch.Push.setSmallIconResourceId(R.drawable.notifications_icon);
    }

    public static boolean isInitialised() {
        return preferences != null;
    }
}
