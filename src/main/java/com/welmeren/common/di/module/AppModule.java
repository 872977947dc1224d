/*
 * Supplies application-level objects built from the SSApplication passed to the constructor: its
 * context and resources, player and download managers, analytics and configuration sources, system
 * services, and the Room database with its DAO. Most methods take the Context or other values they
 * need as parameters. provideContext, provideResources and allowCrossProtocolRedirects therefore
 * sit upstream of the player, download and resource providers.
 */
package com.welmeren.common.di.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.components.SSPlayers;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.Installation;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

public class AppModule {

    /**
     * Held for the module's lifetime and used directly by provideApplication, provideContext and
     * the app identity methods.
     */
    private SSApplication application;

    public AppModule(SSApplication application) {
        this.application = application;

    }

    Application provideApplication() {
        return application;
    }

    Context provideContext() {
        return application.getApplicationContext();
    }

    Resources provideResources(Context context) {
        return context.getResources();
    }

    /**
     * Reads a boolean resource that both provideExoPlayerManager and provideDownloadTracker pass
     * to the player managers provider.
     */
    boolean allowCrossProtocolRedirects(Resources resources) {
        return resources.getBoolean(R.bool.allow_cross_protocol_redirects);
    }

    /**
     * Each call starts from SSPlayers.create() and a managers provider built for this context and
     * redirect flag.
     */
    ExoPlayerManager provideExoPlayerManager(Context context, boolean crossRedirects) {
        return SSPlayers
                .create()
                .getManagersProvider(context, crossRedirects)
                .getExoPlayerManager();
    }

    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * Returns a new Options instance with default settings on each call.
     */
    Options provideYouboraOptions(Context context) {
        return new Options();
    }

    String provideAppId() {
        return application.getAppId();
    }

    String provideAppName() {
        return application.getAppName();
    }

    String provideAppBuild(Context context) {
        return application.getAppBuild(context);
    }

    String provideInstallationId(Context context) {
        return Installation.id(context);
    }

    AudioManager provideAudioManager(Context context) {
        // Casts the AUDIO_SERVICE system service to AudioManager.
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    LoginType provideLoginType() {
        return LoginConfiguration.LOGIN.getLoginType();
    }

    ResourceProvider provideResourceProvider(Context context, SharedPrefDataSource sharedPrefDataSource) {
        return new ResourceProvider(context, sharedPrefDataSource);
    }

    SystemServiceProvider provideSystemServiceProvider(Context context) {
        return new SystemServiceProvider(context);
    }

    DownloadTracker provideDownloadTracker(Context context, ExoPlayerManager exoPlayerManager,
                                           boolean crossRedirects) {
        // The download manager comes from a second SSPlayers.create() chain with the same context
        // and redirect flag, while the ExoPlayerManager is the one passed in.
        return new DownloadTracker(context, SSPlayers
                .create()
                .getManagersProvider(context, crossRedirects)
                .getDownloadManager(), exoPlayerManager);
    }

    // --- Download Feature Dependencies ---
    AppDatabase provideAppDatabase(Context context) {
        // Opens the Room database file stream-database. The migration from version 1 to 2 adds a
        // nullable TEXT column youboraAnalytics to downloaded_videos. Without a registered
        // migration, Room throws when upgrading an existing version-1 database to version 2.
        return Room.databaseBuilder(context,
                        AppDatabase.class, "stream-database")
                .addMigrations(new Migration(1, 2) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                        database.execSQL("ALTER TABLE downloaded_videos ADD youboraAnalytics TEXT;");
                    }
                })
                .build();
    }

    DownloadedVideoDao provideDownloadedVideoDao(AppDatabase database) {
        return database.downloadedVideoDao();
    }

    DownloadsMapper provideDownloadsMapper(ResourceProvider resourceProvider) {
        return new DownloadsMapper(resourceProvider);
    }

    /**
     * Builds the manager from the Application and SharedPrefDataSource passed in, not from the
     * module's stored field.
     */
    AnalyticsManager provideAnalyticsManager(Application application,
            SharedPrefDataSource sharedPrefDataSource) {
        return new AnalyticsManager(application, sharedPrefDataSource);
    }

    ExternalPlayerManager provideExternalPlayerManager(Application application) {
        return new ExternalPlayerManager(application);
    }

    ClientConfigDataSource provideClientConfigDataSource(ResourceProvider resourceProvider,
            SharedPrefDataSource sharedPrefDataSource) {
        return new ClientConfigDataSource(resourceProvider, sharedPrefDataSource);
    }

    ClientBuildDataSource provideClientBuildDataSource(Context context) {
        return new ClientBuildDataSource(context);
    }

    /**
     * Returns the same LoginConfiguration.LOGIN constant whose login type provideLoginType reads.
     */
    LoginConfiguration provideLoginConfiguration() {
        return LoginConfiguration.LOGIN;
    }

}
