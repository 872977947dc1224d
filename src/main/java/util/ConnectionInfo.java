package util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welmeren.common.utils.SystemServiceProvider;

/**
 * The device's current network connection.
 */
public class ConnectionInfo {
    private final SystemServiceProvider systemServiceProvider;

    public ConnectionInfo(SystemServiceProvider systemServiceProvider) {
        this.systemServiceProvider = systemServiceProvider;
    }

    /** The active network, or null when there is none. */
    public NetworkInfo getConnection() {
        ConnectivityManager manager = systemServiceProvider.getConnectivityManager();
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }
}
