package appinit;

import android.app.Application;
import android.content.Context;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.ApiSubscription;

import java.util.LinkedHashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * First initializer after the application's onCreate: logging.
 */
public final class AppInitializer {
    private static AppInitializer instance;
    private final Context context;

    private AppInitializer(Context context) {
        this.context = context;
    }

    /**
     * The one instance of the process, over the application context.
     */
    public static synchronized AppInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AppInitializer(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The entitlement names of the signed-in account's subscriptions, in their order, e.g.
     * {"gold", "sport"}; empty when signed out. The player sends them with its ad requests.
     */
    public Set<String> getEntitlementNames() {
        Set<String> names = new LinkedHashSet<>();
        if (SSApplication.getAppComponent(context).accountDataSource().getEntitlements() == null) {
            return names;
        }
        for (ApiSubscription subscription : SSApplication.getAppComponent(context).accountDataSource().getEntitlements()) {
            if (subscription.getEntitlementName() != null) {
                names.add(subscription.getEntitlementName());
            }
        }
        return names;
    }

    /** The targeting keywords of ad requests: the account's entitlement names. */
    public Set<String> getAdParams() {
        return getEntitlementNames();
    }

    /** Runs the initialisation again (after a permission it depends on was granted). */
    public void initialize() {
        init((Application) context);
    }

    public static void init(Application application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
