package app.delivery;

/**
 * Whether delivery analytics are collected for the stream being played; on only while a stream
 * goes through the delivery network (it has a delivery content id).
 */
public class AnalyticsHelper {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
