/*
 * Builds the network-facing data sources and the local stores they rely on. Most methods hand a
 * Retrofit to retrofit.create, which generates an implementation of the named service interface,
 * so each source behaves according to how that Retrofit was configured. The local side starts from
 * SharedPreferences: createPreferencesStore and createSettingsStore both take it, and the
 * AppPreferences from createSettingsStore is an input to createSessionStore, createPurchaseSession
 * and createStreamSession. Methods are package-private, so only code in app.di, such as
 * ApiDataSourceProvider, can call them.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.utils.ResourceProvider;

import retrofit2.Retrofit;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.StartUpFileStore;
import app.prefs.TokenStore;
import app.prefs.FeatureFlags;

import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;

import app.resources.ids.StringIds;

import app.storage.Storage;

public class NetworkModule {
    /**
     * Opens the app-private preferences file under a fixed name; getSharedPreferences creates it
     * on first use and returns the same instance for the same name within the process.
     */
    SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("TRACE_SHARED_PREFS_FILE", Context.MODE_PRIVATE);
    }

    APIDataSource createApiDataSource(Retrofit retrofit) {
        return retrofit.create(APIDataSource.class);
    }

    AccountDataSource createSessionStore(AppPreferences settingsStore, ResourceProvider resourceProvider) {
        return new AccountDataSource(settingsStore, resourceProvider);
    }

    AuthenticationDataSource createAuthenticationDataSource(Retrofit retrofit) {
        return retrofit.create(AuthenticationDataSource.class);
    }

    TokenStore createTokenStore(Storage storage) {
        return new TokenStore(storage);
    }

    EntitlementDataSource createEntitlementDataSource(Retrofit retrofit) {
        return retrofit.create(EntitlementDataSource.class);
    }

    ExternalProductDataSource createExternalProductDataSource(Retrofit retrofit) {
        // Unlike the other create methods, this one returns null instead of dereferencing a null
        // Retrofit, so callers must expect a null ExternalProductDataSource.
        if (retrofit != null) {
            return retrofit.create(ExternalProductDataSource.class);
        }
        return null;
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

    PurchaseDataSource createPurchaseDataSource(Retrofit retrofit) {
        return retrofit.create(PurchaseDataSource.class);
    }

    /**
     * Needs the StartUpFileStore as well, so createPreferencesStore has to be resolvable before
     * this store can be built.
     */
    AppPreferences createSettingsStore(SharedPreferences preferences, StartUpFileStore preferencesStore) {
        return new AppPreferences(preferences, preferencesStore);
    }

    StreamDataSource createStreamDataSource(Retrofit retrofit) {
        return retrofit.create(StreamDataSource.class);
    }

    /**
     * FeatureFlags is built from Resources, not a Context.
     */
    FeatureFlags createResourcesHelper(Resources resources) {
        return new FeatureFlags(resources);
    }

    RentalsViewModel createPurchaseSession(PurchaseDataSource purchaseDataSource, AppPreferences settingsStore, FeatureFlags resourcesHelper) {
        return new RentalsViewModel(purchaseDataSource, settingsStore, resourcesHelper);
    }

    StartUpFileStore createPreferencesStore(SharedPreferences preferences) {
        return new StartUpFileStore(preferences);
    }

    ReceiptRepository createStreamSession(APIDataSource APIDataSource, AppPreferences appPreferences, ResourceProvider resourceProvider, AnalyticsManager firebaseAnalytics) {
        // resourceProvider is used twice: as the first constructor argument and to look up
        // StringIds.receiptSetting, which becomes the fourth argument after the API source and
        // preferences.
        return new ReceiptRepository(resourceProvider, APIDataSource, appPreferences, resourceProvider.getString(StringIds.receiptSetting), firebaseAnalytics);
    }

    YouboraDataSource createYouboraDataSource(Retrofit retrofit) {
        return retrofit.create(YouboraDataSource.class);
    }
}
