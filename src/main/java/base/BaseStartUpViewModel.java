package base;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;

import java.util.concurrent.TimeUnit;

import app.prefs.AppPreferences;

import component.BaseComponent;

import di.AppComponent2;

import errors.GeoCheckException;
import errors.SessionRefreshException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import model.UpgradeModel;

import tv.accedo.ott.flow.demand.africa.R;

import utils.PermissionUtils;
import viewmodel.BaseViewModel;

/**
 * The startup checks. initialize loads the startup file and the country code (geo check), the
 * strings, the settings and the regional config. Once that config is loaded, the screen asked for
 * the requirement check, the notification question is settled and the startup delay has passed,
 * the app version is compared with the minimum version and the stored session is refreshed; then
 * continueStartup leads to user migration or into the app. The screen follows getStep().
 */
public abstract class BaseStartUpViewModel extends BaseViewModel {

    /** Where startup goes next. */
    public enum Step {
        FORCE_UPGRADE, USER_MIGRATION, PROCEED
    }

    public AppPreferences userPreferences;

    private final MutableLiveData<Throwable> errors = new MutableLiveData<>();
    private final MutableLiveData<String> messages = new MutableLiveData<>();
    private final MutableLiveData<Boolean> configLoaded = new MutableLiveData<>();
    private final MutableLiveData<Step> step = new MutableLiveData<>();
    private final BehaviorSubject<Boolean> configReady = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> checkRequirements = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> notificationsReady = BehaviorSubject.create();
    private final PublishSubject<Boolean> continueStartup = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean offline;

    @Override
    public void inject(AppComponent2 component) {
        inject((BaseComponent) component);
    }

    public abstract void inject(BaseComponent component);

    protected abstract void initDownloads();

    protected abstract void resetDownloads();

    protected abstract int getStartupDelay();

    /**
     * Loads the config and waits for the requirement check; continueStartup then leads on.
     */
    public void initialize() {
        disposables.add(continueStartup.subscribe(ignored -> continueStartup()));
        disposables.add(Observable.combineLatest(configReady, checkRequirements, notificationsReady,
                        Observable.timer(getStartupDelay(), TimeUnit.MILLISECONDS),
                        (config, requirements, notifications, delay) -> config && requirements && notifications)
                .filter(ready -> ready)
                .take(1)
                .subscribe(ready -> checkVersionAndSession(), errors::postValue));
        loadConfig();
    }

    /**
     * Without a connection only the downloads can be used: the user is told so, and dismissing the
     * message goes into the app.
     */
    protected void startOfflineMode() {
        offline = true;
        disposables.add(continueStartup.subscribe(ignored -> continueStartup()));
        messages.postValue(resourceProvider.getTranslatedString(R.string.offline_error_title));
    }

    /** Loads the config again after an error. */
    public void retryInit() {
        loadConfig();
    }

    private void loadConfig() {
        disposables.add(preferencesRepository.getStartUpFile()
                .flatMap(file -> preferencesRepository.fetchCountryCode())
                .flatMap(this::checkGeo)
                .flatMap(preferencesRepository::fetchLocalisedStrings)
                .flatMap(countryCode -> preferencesRepository.fetchSettings())
                .flatMap(settings -> preferencesRepository.fetchRegionalConfig())
                .flatMap(regionalConfig -> authRepository.fetchAuthConfig())
                .subscribe(authConfig -> {
                    configLoaded.postValue(true);
                    configReady.onNext(true);
                }, errors::postValue));
    }

    /** The startup file's geo check, once the country code is known for its message. */
    private Observable<String> checkGeo(String countryCode) {
        if (Boolean.TRUE.equals(preferencesRepository.getStoredStartUpFile().getGeoBlocked())) {
            return Observable.error(new GeoCheckException(countryCode));
        }
        return Observable.just(countryCode);
    }

    /**
     * An app older than the minimum version must be upgraded; else the stored session is checked.
     */
    private void checkVersionAndSession() {
        long versionCode = PermissionUtils.getAppVersionCode(resourceProvider.getContext());
        if (isBelowMinimumVersion(versionCode, preferencesRepository.getMinVersionAndroidMobile())) {
            step.postValue(Step.FORCE_UPGRADE);
            return;
        }
        boolean wasLoggedIn = authRepository.isLoggedIn();
        disposables.add(authRepository.refreshLoginState()
                .take(1)
                .subscribe(loggedIn -> {
                    // A session that ended leaves no downloads of the previous user behind.
                    if (wasLoggedIn && !loggedIn) {
                        resetDownloads();
                    }
                    continueStartup.onNext(true);
                }, e -> errors.postValue(new SessionRefreshException(e))));
    }

    public static boolean isBelowMinimumVersion(long versionCode, int minimumVersion) {
        return versionCode < minimumVersion;
    }

    /**
     * User migration is for a user of the older e-mail accounts: signed out of the current
     * accounts while that account's token is still kept on the device.
     */
    private void continueStartup() {
        if (!offline && getUserMigration() != null && !authRepository.isLoggedIn()
                && !android.text.TextUtils.isEmpty(userPreferences.getLoginToken())) {
            step.postValue(Step.USER_MIGRATION);
        } else {
            step.postValue(Step.PROCEED);
        }
    }

    public MutableLiveData<Throwable> getErrors() {
        return errors;
    }

    public MutableLiveData<String> getMessages() {
        return messages;
    }

    public MutableLiveData<Boolean> getConfigLoaded() {
        return configLoaded;
    }

    public MutableLiveData<Step> getStep() {
        return step;
    }

    public PublishSubject<Boolean> getContinueStartup() {
        return continueStartup;
    }

    public BehaviorSubject<Boolean> getCheckRequirements() {
        return checkRequirements;
    }

    public BehaviorSubject<Boolean> getNotificationsReady() {
        return notificationsReady;
    }

    public com.welmeren.common.utils.ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /** App version and the user's country. */
    public String getInfoText() {
        String countryCode = getGeoCountry();
        String version = PermissionUtils.getAppVersion(resourceProvider.getContext(), resourceProvider);
        return countryCode != null ? version + " " + countryCode : version;
    }

    public String getGeoCountry() {
        return preferencesRepository.getCountryCode();
    }

    /** The address the startup file's geo check judged. */
    public String getGeoIpAddress() {
        StartUpFile file = preferencesRepository.getStoredStartUpFile();
        return file != null ? file.getIpAddress() : "";
    }

    public String getSplashVideo() {
        String path = userPreferences.getSplashVideoPath();
        return resourceProvider.getBoolean(R.bool.has_video_splash_screen) && !path.isEmpty() ? path : null;
    }

    public UpgradeModel getForceUpgradeInfo() {
        SettingsResponse settings = userPreferences.getSettingsResponse();
        String image = settings != null && settings.getKeyImages() != null ? settings.getKeyImages().getIapBackground() : null;
        return new UpgradeModel(image, resourceProvider.getTranslatedString(R.string.force_upgrade_title),
                resourceProvider.getTranslatedString(R.string.force_upgrade_message), getGeoCountry(),
                resourceProvider.getTranslatedString(R.string.force_upgrade_button));
    }

    public UserMigration getUserMigration() {
        SettingsResponse settings = userPreferences.getSettingsResponse();
        return settings != null ? settings.getUserMigration() : null;
    }

    public UserMigrationSuccess getUserMigrationSuccess() {
        SettingsResponse settings = userPreferences.getSettingsResponse();
        return settings != null ? settings.getUserMigrationSuccess() : null;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
