package analytics;

import ui.styleable.AppComponentContract;

/**
 * Holds the handset component that HandsetApp builds, for the analytics code that starts after the
 * application.
 */
public final class AnalyticsInitializer {
    private static final AnalyticsInitializer INSTANCE = new AnalyticsInitializer();

    private AppComponentContract component;

    private AnalyticsInitializer() {
    }

    public static AnalyticsInitializer getInstance() {
        return INSTANCE;
    }

    public void setComponent(AppComponentContract component) {
        this.component = component;
    }

    public AppComponentContract getComponent() {
        return component;
    }
}
