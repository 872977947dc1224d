package config;

import android.app.Application;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

/**
 * Last initializer: errors that reach no subscriber any more (a request that fails after its screen
 * was closed) are logged instead of ending the process.
 */
public final class ConfigInitializer {
    private ConfigInitializer() {
    }

    public static void init(Application application) {
        RxJavaPlugins.setErrorHandler(throwable -> {
            Throwable error = throwable instanceof UndeliverableException ? throwable.getCause() : throwable;
            Timber.w(error, "Undeliverable error");
        });
    }
}
