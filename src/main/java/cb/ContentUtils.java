package cb;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welmeren.common.utils.ResourceProvider;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Helpers the details screens share.
 */
public final class ContentUtils {
    private ContentUtils() {
    }

    /** Confirms that the titled item is now in the watchlist. */
    public static void showSnackbar(View view, ResourceProvider resourceProvider, String title) {
        Snackbar.make(view, resourceProvider.getFormattedString(R.string.added_to_watchlist, title),
                Snackbar.LENGTH_SHORT).show();
    }
}
