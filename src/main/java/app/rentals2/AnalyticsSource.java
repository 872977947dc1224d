/*
 * Builds a Youbora analytics request from the stored preferences, the client config and device
 * facts, then sends it through the Youbora data source. fetchYouboraAnalytics takes the client id
 * and API key from string resources and normalises country and region. It fills the request with
 * the screen size and app version, which screenSize and appVersion read through the Context. The
 * call is authorised with the stored MM auth token as a bearer header.
 */
package app.rentals2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsRequest;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.utils.ResourceProvider;

import java.util.Locale;

import app.common.Settings;
import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

import io.reactivex.Observable;

/**
 * The playback analytics service: the analytics config (account, customer and content metadata)
 * for a stream or a download, asked for with this device's identity, region and screen.
 */
public class AnalyticsSource {

    private final Context context;
    private final Settings settings;
    private final YouboraDataSource youboraDataSource;
    private final ResourceProvider resourceProvider;
    private final AppPreferences appPreferences;
    private final ClientConfigDataSource clientConfigDataSource;
    private final AccountDataSource accountDataSource;
    private final String youboraAccountCode;

    public AnalyticsSource(Context context, Settings settings, YouboraDataSource youboraDataSource, ResourceProvider resourceProvider, AppPreferences appPreferences, ClientConfigDataSource clientConfigDataSource, AccountDataSource accountDataSource, String youboraAccountCode) {
        this.context = context;
        this.settings = settings;
        this.youboraDataSource = youboraDataSource;
        this.resourceProvider = resourceProvider;
        this.appPreferences = appPreferences;
        this.clientConfigDataSource = clientConfigDataSource;
        this.accountDataSource = accountDataSource;
        this.youboraAccountCode = youboraAccountCode;
    }

    /**
     * An empty stored country is sent as null and a missing region as ""; the download flag goes
     * as "1" or "0".
     */
    public Observable<YouboraAnalyticsResponse> fetchYouboraAnalytics(String contentId, String assetFolder, String playlistUrl, String platform, boolean isDownloadAction) {
        // The client id and API key travel as separate arguments to the data source, not inside
        // the request body.
        String clientId = resourceProvider.getString(R.string.client_uuid_key);
        String apiKey = resourceProvider.getString(R.string.api_key);
        // TextUtils.isEmpty treats null and "" alike, so both become null here.
        String userCountry = TextUtils.isEmpty(appPreferences.getCc()) ? null : appPreferences.getCc();
        // A null region code becomes "", so the request always carries a string for the region.
        String regionCode = clientConfigDataSource.getRegionCode() != null ? clientConfigDataSource.getRegionCode() : "";

        // The arguments are positional and must keep the order of the YouboraAnalyticsRequest
        // constructor's parameters.
        YouboraAnalyticsRequest request = new YouboraAnalyticsRequest(
                userCountry,
                appPreferences.getUniqueInstallId(),
                regionCode,
                Locale.getDefault().getLanguage(),
                contentId,
                assetFolder,
                playlistUrl,
                screenSize(),
                youboraAccountCode,
                appVersion(),
                Build.MODEL,
                platform,
                isDownloadAction ? "1" : "0");

        // The token is read at call time, so the latest stored session is used.
        return youboraDataSource.getYouboraAnalytics(clientId, request, apiKey, "Bearer " + appPreferences.getMmAuthToken());
    }

    private String screenSize() {
        Point size = new Point();
        // If no WindowManager is returned, size keeps its default 0,0 and the result is "0x0".
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // getRealSize gives the full display size, without subtracting system decorations.
            windowManager.getDefaultDisplay().getRealSize(size);
        }
        // For example, a 1080 by 1920 display gives "1080x1920".
        return size.x + "x" + size.y;
    }

    private String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty version instead of failing the whole
            // request.
            return "";
        }
    }
}
