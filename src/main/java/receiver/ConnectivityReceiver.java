package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the main screen when the device goes online again (the screen then restarts from startup
 * to load what it could not load offline). The sticky broadcast sent on registration is ignored.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Runnable onConnected;

    public ConnectivityReceiver(Runnable onConnected) {
        this.onConnected = onConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network != null && network.isConnected()) {
            onConnected.run();
        }
    }
}
