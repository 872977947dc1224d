package app.theme;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.welmeren.common.SSApplication;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The application's theme for the screens that are handed it; the graph builds one per
 * application (AppModule.createConfiguration).
 */
public class ThemeProvider {
    private final Context context;

    private static DownloadManager downloadManager;
    private static Cache downloadCache;
    private static StandaloneDatabaseProvider databaseProvider;
    private static Context owner;

    public ThemeProvider(Context context) {
        this.context = context;
    }

    // The startup screen hands its downloads over to this provider (StartUpComponent): the
    // app's one media3 DownloadManager restores the stored downloads, resumes or clears them.
    public void restoreDownloads() {
        downloadManager(context);
    }

    public void resumeDownloads() {
        downloadManager(context).resumeDownloads();
    }

    public void clearDownloads() {
        downloadManager(context).removeAllDownloads();
    }

    /** Download settings: with Wi-Fi only set, downloads wait for an unmetered network. */
    public void setDownloadWifiOnly(boolean wifiOnly) {
        downloadManager(context).setRequirements(new Requirements(
                wifiOnly ? Requirements.NETWORK_UNMETERED : Requirements.NETWORK));
    }

    public static RenderersFactory renderersFactory(Context context) {
        return new DefaultRenderersFactory(context);
    }

    public static DataSource.Factory dataSourceFactory() {
        return new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
    }

    /** The cache the downloaded media is stored in; offline playback reads from it. */
    public static synchronized Cache downloadCache(Context context) {
        if (downloadCache == null || owner != context.getApplicationContext()) {
            Context app = context.getApplicationContext();
            owner = app;
            downloadManager = null;
            databaseProvider = new StandaloneDatabaseProvider(app);
            downloadCache = new SimpleCache(new File(app.getFilesDir(), "downloads"),
                    new NoOpCacheEvictor(), databaseProvider);
        }
        return downloadCache;
    }

    /** The app's one download engine (media3), created on first use. */
    public static synchronized DownloadManager downloadManager(Context context) {
        Cache cache = downloadCache(context);
        if (downloadManager == null) {
            Context app = context.getApplicationContext();
            downloadManager = new DownloadManager(app, databaseProvider,
                    cache, dataSourceFactory(), Executors.newFixedThreadPool(2));
            // Downloads wait for Wi-Fi from the start while the download settings say so.
            downloadManager.setRequirements(new Requirements(SSApplication.getAppComponent(app).appPreferences()
                    .isDownloadWifiOnly() ? Requirements.NETWORK_UNMETERED : Requirements.NETWORK));
        }
        return downloadManager;
    }

    public static void startDownload(Context context, DownloadRequest request) {
        downloadManager(context).addDownload(request);
    }
}
