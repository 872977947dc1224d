/*
 * A chained launcher: fromView, withAnimation and withRequestCode each store one setting and
 * return the same object. start reads those settings once to open a screen for a result, so the
 * setters may come in any order but must come before start.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import animation.TransitionType;

/**
 * Starts a screen for a result, with its opening transition: SCALE_UP_FROM_VIEW grows it out of
 * the given view (when there is one).
 */
public class ActivityLauncher {
    private final Activity activity;
    private View view;
    private TransitionType transitionType;
    /**
     * With the default -1, Android starts the screen without delivering a result back.
     */
    private int requestCode = -1;

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    public ActivityLauncher fromView(View view) {
        this.view = view;
        return this;
    }

    public ActivityLauncher withAnimation(TransitionType transitionType) {
        this.transitionType = transitionType;
        return this;
    }

    public ActivityLauncher withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start(Intent intent) {
        ActivityOptionsCompat options = null;
        // Scaling up needs both this transition type and a source view; otherwise options stay
        // null and the default transition is used. For a 200x100 view, the new screen grows out of
        // that 200x100 rectangle at the view's top-left corner.
        if (transitionType == TransitionType.SCALE_UP_FROM_VIEW && view != null) {
            options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        }
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options != null ? options.toBundle() : null);
    }
}
