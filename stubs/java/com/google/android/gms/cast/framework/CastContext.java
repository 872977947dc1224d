package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

import java.lang.reflect.Field;

import castdevice.CastReceiverDevice;

/**
 * Stand-in for the cast framework's CastContext (play-services-cast-framework needs Google Play
 * services, which Robolectric lacks). As the framework does, it reads the app's OptionsProvider
 * named in the manifest for the receiver application id, and looks for cast devices of that
 * application through the media router; the one device on the network is the stand-in
 * castdevice.CastReceiverDevice. Selecting its route starts a cast session, unselecting it ends
 * the session. Only the members the app calls.
 */
public class CastContext {

    static final String OPTIONS_PROVIDER = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final Context context;
    private final MediaRouter router;
    private final CastReceiverDevice device;
    private final SessionManager sessionManager;
    private MediaRouteSelector selector;

    private final MediaRouter.Callback routes = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            if (route.getProviderInstance() == device && route.matchesSelector(selector)) {
                sessionManager.startSession(device);
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            if (route.getProviderInstance() == device) {
                sessionManager.endSession(device, reason == MediaRouter.UNSELECT_REASON_STOPPED);
            }
        }
    };

    private CastContext(Context context) {
        this.context = context;
        CastOptions options = optionsProvider(context).getCastOptions(context);
        router = MediaRouter.getInstance(context);
        device = new CastReceiverDevice(context);
        router.addProvider(device);
        sessionManager = new SessionManager(router);
        setReceiverApplicationId(options.getReceiverApplicationId());
    }

    /** The shared instance, or null before getSharedInstance(Context) made it. */
    public static CastContext getSharedInstance() {
        return instance;
    }

    public static CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                // A new application in the same process (Robolectric runs each test so): its media
                // router is built anew on Android's, which Robolectric resets after each test.
                forgetMediaRouter();
            }
            instance = new CastContext(app);
        }
        return instance;
    }

    private static void forgetMediaRouter() {
        try {
            Field global = MediaRouter.class.getDeclaredField("sGlobal");
            global.setAccessible(true);
            global.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static OptionsProvider optionsProvider(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER);
            if (name == null) {
                throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER);
            }
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to make the OptionsProvider", e);
        }
    }

    /** Casts to another receiver application: the media router then looks for its devices. */
    public void setReceiverApplicationId(String applicationId) {
        selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(applicationId))
                .build();
        router.removeCallback(routes);
        router.addCallback(selector, routes, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        if (sessionManager.getCurrentCastSession() != null) {
            return CastState.CONNECTED;
        }
        return router.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)
                ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }

    MediaRouteSelector getMergedSelector() {
        return selector;
    }
}
