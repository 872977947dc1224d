package ui.styleable;

/**
 * The handset component that DaggerHandsetAppComponent builds over the application's
 * core.AppComponent; AnalyticsInitializer keeps it.
 */
public interface AppComponentContract {
}
