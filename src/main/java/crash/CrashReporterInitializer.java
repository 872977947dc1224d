/*
 * Installs a process-wide default uncaught-exception handler that logs each throwable with its
 * thread's name and then passes it on to whichever default handler was set before init ran.
 */
package crash;

import android.app.Application;

import timber.log.Timber;

/**
 * Reports uncaught exceptions to the log before the previous handler (the platform's) runs.
 */
public final class CrashReporterInitializer {
    private CrashReporterInitializer() {
    }

    public static void init(Application application) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Returns early when the current default is already a reporter, so a second init call does
        // not wrap it again and log each crash twice.
        if (previous instanceof CrashReporter) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(previous));
    }

    static final class CrashReporter implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashReporter(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Timber.e(throwable, "Uncaught exception in %s", thread.getName());
            // No earlier default may exist; then the crash is only logged.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
