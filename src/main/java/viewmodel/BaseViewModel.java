package viewmodel;

import androidx.lifecycle.ViewModel;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.CacheRepository;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;
import app.rentals2.SeriesRepository;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

import app.theme.ThemeProvider;

import di.AppComponent2;

import login.AuthProviderType;

import timber.log.Timber;

/**
 * Base of the screens' view models. The screen's component fills the fields below (through
 * MembersInjectors) when the view-model helpers create the view model and call inject.
 */
public abstract class BaseViewModel extends ViewModel {
    public UserRepository userRepository;
    public ThemeProvider themeProvider;
    public ReceiptRepository receiptRepository;
    public ProfileRepository profileRepository;
    public PreferencesRepository preferencesRepository;
    public FeatureFlags featureFlags;
    public CacheRepository cacheRepository;
    public AppPreferences appPreferences;
    public AnalyticsManager analyticsManager;
    public AccountDataSource accountDataSource;
    public SettingsRepository settingsRepository;
    public ResourceProvider resourceProvider;
    public AuthRepository authRepository;
    public AuthProviderType authProviderType;
    public AuthClient authClient;
    public StreamRepository streamRepository;
    public AnalyticsSource analyticsSource;
    public ClientConfigDataSource clientConfigDataSource;
    public ApiClient apiClient;
    public SeriesRepository seriesRepository;
    public RentalsViewModel rentalsViewModel;
    public com.welmeren.common.data.repositories.RentalsRepository rentalsRepository;

    /** Notified when the signed-in user changes. */
    public interface UserStateListener {
        void onUserStateChanged();
    }

    /**
     * Called once, right after creation, with the screen's component; the view model casts it to
     * the component type that injects it.
     */
    public abstract void inject(AppComponent2 component);

    public void handleError(Throwable throwable) {
        Timber.e(throwable);
    }
}
