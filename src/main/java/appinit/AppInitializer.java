package appinit;

import android.app.Application;

import timber.log.Timber;

/**
 * First initializer after the application's onCreate: logging.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
