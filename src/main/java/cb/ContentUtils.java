package cb;

import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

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

    /**
     * The stream address of a series episode on the stream backend ("{type}/stream/{contentId}"),
     * with the series, the signed-in user and this install as query values.
     */
    public static String buildPlaybackUrl(ResourceProvider resourceProvider, AccountDataSource accountDataSource, SeriesUiModel series, TileItemUiModel episode, AppPreferences appPreferences) {
        Uri.Builder builder = Uri.parse(resourceProvider.getString(R.string.base_stream_url)).buildUpon()
                .appendEncodedPath("vod/stream/" + Uri.encode(episode.getContentId()))
                .appendQueryParameter("series_id", series.getContentId())
                .appendQueryParameter("device_id", appPreferences.getUniqueInstallId());
        if (accountDataSource.isLoggedIn()) {
            builder.appendQueryParameter("user_id", appPreferences.getUserId());
        }
        return builder.build().toString();
    }
}
