package da;

import android.app.Activity;

import com.welmeren.common.di.DaggerUtils;

/**
 * Hands the fragments of a screen the component its activity built. The activity implements
 * ComponentProvider; a fragment asks with the component type it needs. The other names
 * (ActivityServices in di, injection, services, components; ServiceFactory; ComponentProvider)
 * extend this.
 */
public class ActivityServices extends DaggerUtils {
    protected ActivityServices() {
    }

    /** An activity (or dialog) that holds its screen's component. */
    public interface ComponentProvider extends DaggerUtils.HasComponent<Object> {
    }

    public static <C> C get(Activity activity, Class<C> componentType) {
        return getComponent(activity, componentType);
    }

    public static <C> C componentFor(Activity activity, Class<C> componentType) {
        return getComponent(activity, componentType);
    }
}
