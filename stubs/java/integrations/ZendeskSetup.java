package integrations;

import android.content.Context;

/**
 * Stand-in for the Zendesk support SDK setup: the SDK can't be had here, so it only keeps the
 * configuration it was started with.
 */
public final class ZendeskSetup {
    private static String config;

    private ZendeskSetup() {
    }

    public static void init(Context context, String zendeskConfig) {
        config = zendeskConfig;
    }

    public static String getConfig() {
        return config;
    }
}
