/*
 * Builds the app's data sources. Retrofit interfaces are turned into implementations with
 * Retrofit.create. Local sources are constructed around the private SharedPreferences file, the
 * downloaded-video DAO or Resources. The local sources form a chain: SharedPreferences feeds
 * StartUpFileDataSource, both feed SharedPrefDataSource, and that one feeds AccountDataSource,
 * WatchlistDataSource and RentalsRepository. Factory classes such as
 * DataSourcesModule_ProvidesSharedPreferencesFactory call these methods to produce instances.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.APIDataSource;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.utils.ResourceProvider;

import retrofit2.Retrofit;

public class DataSourcesModule {

    /**
     * Retrofit.create returns a dynamic proxy whose methods map to the HTTP calls declared on the
     * interface, using the base URL and converters of the Retrofit passed in. Each call to this
     * method creates a new proxy.
     */
    AuthenticationDataSource createAuthenticationDataSource(Retrofit retrofit) {
        return retrofit.create(AuthenticationDataSource.class);
    }

    MmAuthDataSource createMmAuthDataSource(Retrofit retrofit) {
        return retrofit.create(MmAuthDataSource.class);
    }

    MmAuthV3DataSource createMmAuthV3DataSource(Retrofit retrofit) {
        return retrofit.create(MmAuthV3DataSource.class);
    }

    MoovDigitalDataSource createMoovDigitalDataSource(Retrofit retrofit) {
        return retrofit.create(MoovDigitalDataSource.class);
    }

    APIDataSource createApiDataSource(Retrofit retrofit) {
        return retrofit.create(APIDataSource.class);
    }

    StreamDataSource createStreamDataSource(Retrofit retrofit) {
        return retrofit.create(StreamDataSource.class);
    }

    PurchaseDataSource createPurchaseDataSource(Retrofit retrofit) {
        return retrofit.create(PurchaseDataSource.class);
    }

    EntitlementDataSource createEntitlementDataSource(Retrofit retrofit) {
        return retrofit.create(EntitlementDataSource.class);
    }

    /**
     * Requires both the raw SharedPreferences and a StartUpFileDataSource. Both should come from
     * the same preferences file given by provideSharedPreferences.
     */
    SharedPrefDataSource createSharedPrefDataSource(SharedPreferences sharedPreferences,
            StartUpFileDataSource startUpFileDataSource) {
        return new SharedPrefDataSource(sharedPreferences, startUpFileDataSource);
    }

    /**
     * AccountDataSource is built on top of SharedPrefDataSource, so it depends on the preferences
     * chain above.
     */
    AccountDataSource createAccountDataSource(SharedPrefDataSource sharedPref) {
        return new AccountDataSource(sharedPref);
    }

    DownloadsDataSource createDownloadsDataSource(DownloadedVideoDao downloadedVideoDao) {
        return new DownloadsDataSource(downloadedVideoDao);
    }

    FeatureFlagDataSource createFeatureFlagDataSource(Resources resources) {
        return new FeatureFlagDataSource(resources);
    }

    /**
     * Opens the named preferences file with MODE_PRIVATE, which keeps it to this app. Android
     * returns the same SharedPreferences object for the same name within a process, so every
     * caller shares one in-memory view of the file.
     */
    SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("TRACE_SHARED_PREFS_FILE", Context.MODE_PRIVATE);
    }

    /**
     * StartUpFileDataSource reads and writes through the same SharedPreferences instance that is
     * passed into SharedPrefDataSource.
     */
    StartUpFileDataSource createStartUpFileDataSource(SharedPreferences sharedPreferences) {
        return new StartUpFileDataSource(sharedPreferences);
    }

    WatchlistDataSource createWatchlistDataSource(APIDataSource apiDataSource, SharedPrefDataSource sharedPref,
                                                  ResourceProvider resourceProvider) {
        // The client_auth_id string resource is resolved once, when the data source is built, and
        // passed in as a plain String. A change to the resource after construction is not seen by
        // this instance.
        return new WatchlistDataSource(apiDataSource, sharedPref,
                resourceProvider.getString(R.string.client_auth_id));
    }
    /**
     * RentalsRepository is created in this data-source module. It is served by
     * DataSourcesModule_ProvidesRentalsRepositoryFactory and consumed by
     * RepositoriesModule.createAuthRepository.
     */
    RentalsRepository createRentalsRepository(PurchaseDataSource purchaseDataSource,
                                              SharedPrefDataSource sharedPreferences) {
        return new RentalsRepository(purchaseDataSource, sharedPreferences);
    }

    /**
     * Reached through DataSourcesModule_ProvidesYouboraDataSourceFactory. Its result feeds
     * RepositoriesModule.createYouboraRepository.
     */
    YouboraDataSource createYouboraDataSource(Retrofit retrofit) {
        return retrofit.create(YouboraDataSource.class);
    }
}
