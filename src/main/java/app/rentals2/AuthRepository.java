package app.rentals2;

import android.os.Build;
import android.text.TextUtils;

import com.welmeren.common.auth.AuthSession;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.LoginResponse;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

import java.util.List;
import java.util.Map;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.prefs.MmAuthManager;
import app.theme.ThemeProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import plans.UiModel;

import retrofit2.Response;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The signed-in account: sign-in and registration (MM auth through authApi, the older e-mail
 * accounts through the authentication data source), the session kept in the app preferences, and
 * the account calls the auth screens make with it. The com.welmeren.common screens use it under
 * the type it extends (their sign-in, session check and logout).
 */
public class AuthRepository extends com.welmeren.common.data.repositories.AuthRepository {

    /**
     * The MM auth calls. The auth view model calls some of them directly (login, register, plan
     * details, e-mail validation).
     */
    public final MmAuthManager authApi;

    private final AuthenticationDataSource authenticationDataSource;
    private final AppPreferences appPreferences;
    private final AccountDataSource accountDataSource;
    private final ResourceProvider resourceProvider;
    private final String analyticsProvider;
    private final ReceiptRepository receiptRepository;
    private final RentalsViewModel rentalsViewModel;
    private final ThemeProvider themeProvider;
    private final FeatureFlags featureFlags;
    private final PreferencesRepository preferencesRepository;
    private List<String> requiredEntitlements = new java.util.ArrayList<>();

    public AuthRepository(AuthenticationDataSource authenticationDataSource, MmAuthManager authApi, AppPreferences appPreferences, AccountDataSource accountDataSource, ResourceProvider resourceProvider, String analyticsProvider, ReceiptRepository receiptRepository, RentalsViewModel rentalsViewModel, ThemeProvider themeProvider, FeatureFlags featureFlags, PreferencesRepository preferencesRepository, MmAuthRepo mmAuthRepo, SharedPrefDataSource sharedPrefDataSource, WatchlistDataSource watchlistDataSource, RentalsRepository rentalsRepository, DownloadTracker downloadTracker) {
        super(authenticationDataSource, mmAuthRepo, sharedPrefDataSource, accountDataSource, resourceProvider, appPreferences.getUniqueInstallId(), watchlistDataSource, rentalsRepository, downloadTracker);
        this.authenticationDataSource = authenticationDataSource;
        this.authApi = authApi;
        this.appPreferences = appPreferences;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.analyticsProvider = analyticsProvider;
        this.receiptRepository = receiptRepository;
        this.rentalsViewModel = rentalsViewModel;
        this.themeProvider = themeProvider;
        this.featureFlags = featureFlags;
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * Signed in while an access token is stored.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(appPreferences.getMmAuthToken());
    }

    /**
     * The repository decides plan access only for a signed-in account.
     */
    public boolean isActive() {
        return isLoggedIn();
    }

    /**
     * One of the named entitlements is among the account's subscriptions (or its store purchases);
     * naming none gives false.
     */
    @Override
    public boolean hasEntitlement(List<String> entitlements) {
        return entitlements != null && !entitlements.isEmpty() && accountDataSource.hasAccess(entitlements)
                || super.hasEntitlement(entitlements);
    }

    /**
     * The entitlements of the content the user last opened; an auth flow started from it asks for
     * one of them.
     */
    public void setRequiredEntitlements(List<String> requiredEntitlements) {
        this.requiredEntitlements = requiredEntitlements != null ? requiredEntitlements : new java.util.ArrayList<>();
    }

    public List<String> getRequiredEntitlements() {
        return requiredEntitlements;
    }

    public String getUserId() {
        return appPreferences.getUserId();
    }

    public String getDeviceIdentifier() {
        return appPreferences.getUniqueInstallId();
    }

    public MmAuthConfigResponseUiModel getAuthConfig() {
        return appPreferences.getAuthConfig();
    }

    /** The signed-in account's stored details (e-mail, name, member since) the account forms show. */
    public AppPreferences getAppPreferences() {
        return appPreferences;
    }

    /** Loads the auth forms and keeps them for the auth screens. */
    public Observable<MmAuthConfigResponseUiModel> fetchAuthConfig() {
        return mmAuthRepo.getAuthConfig()
                .map(response -> new MmAuthConfigResponseUiModel(response.getData()))
                .doOnNext(appPreferences::saveAuthConfig);
    }

    /**
     * Whether a plan gives the entitlements: none required gives access; otherwise a plan of the
     * catalogue on offer (saved from the settings' packs) or one of the subscriptions must carry one
     * of the required entitlements.
     */
    public boolean hasAccess(List entitlements, List userSubscriptions) {
        if (entitlements == null || entitlements.isEmpty()) {
            return true;
        }
        for (List<UiModel> plans : accountDataSource.getPlanGroups().getGroups().values()) {
            for (UiModel plan : plans) {
                if (entitlements.contains(plan.getEntitlement())) {
                    return true;
                }
            }
        }
        if (userSubscriptions == null) {
            return false;
        }
        for (Object subscription : userSubscriptions) {
            if (subscription instanceof ApiSubscription
                    && entitlements.contains(((ApiSubscription) subscription).getEntitlementName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a plan can be picked for the required entitlements: none required, none to pick;
     * content without TVOD plans can be bought through any plan; content with TVOD plans only
     * through one of them.
     */
    public boolean matchesTvodPlans(List<String> requiredEntitlements, List<String> tvodPlans) {
        if (requiredEntitlements == null || requiredEntitlements.isEmpty()) {
            return false;
        }
        if (tvodPlans == null || tvodPlans.isEmpty()) {
            return true;
        }
        for (String entitlement : requiredEntitlements) {
            if (tvodPlans.contains(entitlement)) {
                return true;
            }
        }
        return false;
    }

    public boolean isTvodPlan(String planKey, List<String> tvodPlans) {
        return planKey != null && tvodPlans != null && tvodPlans.contains(planKey);
    }

    public Observable<MmUser> getUser(String accessToken, String fanscoreAccessToken) {
        return authApi.getUser("Bearer " + accessToken, fanscoreAccessToken);
    }

    /**
     * Emits whether a session remains. The stored session is checked with the server; a 401
     * refreshes the tokens, and a refresh the server refuses ends the session.
     */
    public Observable<Boolean> refreshLoginState() {
        if (!isLoggedIn()) {
            return Observable.just(false);
        }
        return authApi.checkSession("Bearer " + appPreferences.getMmAuthToken())
                .flatMap(response -> {
                    if (response.code() == 401) {
                        return refreshSession();
                    }
                    return Observable.just(response.isSuccessful());
                });
    }

    private Observable<Boolean> refreshSession() {
        return authApi.refreshSession(appPreferences.getMmAuthRefreshToken(), appPreferences.getFanScoreRefreshToken())
                .map(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        appPreferences.setMmAuthToken(response.body().getAccessToken());
                        appPreferences.setMmAuthRefreshToken(response.body().getRefreshToken());
                        return true;
                    }
                    clearSession();
                    return false;
                });
    }

    /**
     * Ends the session on this device: tokens, user and entitlements are removed.
     */
    public void clearSession() {
        appPreferences.setMmAuthToken(null);
        appPreferences.setMmAuthRefreshToken(null);
        appPreferences.setFanScoreToken(null);
        appPreferences.setFanScoreRefreshToken(null);
        appPreferences.setUserUuid(null);
        appPreferences.setUserEmail(null);
        appPreferences.setUserName(null);
        accountDataSource.clearAccount();
    }

    /**
     * E-mail accounts (no MM auth): the login answer carries a token and the account code, and no
     * user needs fetching.
     */
    public Observable<AuthSession> login(String username, String password) {
        return authenticationDataSource.loginUser(
                "application/x-www-form-urlencoded",
                resourceProvider.getString(R.string.client_auth_id),
                username,
                password,
                getDeviceIdentifier(),
                Build.MODEL,
                "android")
                .map(loginResponse -> toSession(username, loginResponse));
    }

    private AuthSession toSession(String username, LoginResponse loginResponse) {
        if (!loginResponse.isSuccess()) {
            throw new IllegalStateException(messages(loginResponse.getMessages()));
        }
        MmUser user = new MmUser();
        user.email = username;
        user.legacyUserId = loginResponse.getAccountCode();
        user.emailVerified = true;
        MMAuthLoginResponse tokens = new MMAuthLoginResponse(loginResponse.getToken(), "", "", "");
        return new AuthSession(tokens, user, null);
    }

    /**
     * E-mail accounts: a registration the server accepts is followed by a login with the same
     * credentials.
     */
    public Observable<AuthSession> register(String email, String phoneNumber, String password, String passwordConfirmation, boolean marketingApproval) {
        return authenticationDataSource.registerUser(resourceProvider.getString(R.string.client_auth_id), email, password, phoneNumber, marketingApproval)
                .flatMap(registerResponse -> {
                    if (!Boolean.TRUE.equals(registerResponse.getSuccess())) {
                        return Observable.error(new IllegalStateException(messages(registerResponse.getMessages())));
                    }
                    return login(email, password);
                });
    }

    private static String messages(List<String> messages) {
        return messages == null ? "" : TextUtils.join("\n", messages);
    }

    public Single<ActiveSubscription> getActiveSubscription() {
        return authApi.getActiveSubscriptions("Bearer " + appPreferences.getMmAuthToken(), getUserId());
    }

    /**
     * Called once the account is known to hold no active subscription: the server deletes the
     * account, and the session on this device ends with it. Emits whether the account is gone.
     */
    public Observable<Boolean> checkSubscriptionEligibility() {
        return authApi.deleteAccount("Bearer " + appPreferences.getMmAuthToken(), appPreferences.getFanScoreToken(), getDeviceIdentifier())
                .map(response -> {
                    if (response.isSuccessful()) {
                        clearSession();
                        return true;
                    }
                    return false;
                });
    }

    /**
     * Asks the server to mail a password reset link to the address.
     */
    public Observable<MMAuthResponse> forgotPassword(String email) {
        return authApi.forgotPassword(email);
    }

    public Observable<DeviceFlowActivateCodeResponse> activateDeviceCode(String code) {
        return authApi.activateDeviceCode(code, "Bearer " + appPreferences.getMmAuthToken(), appPreferences.getMmAuthRefreshToken(), getDeviceIdentifier());
    }

    public Observable<LaravelAPIResponse<MmUser>> updateUser(Map<String, Object> fields) {
        return authApi.updateAccount("Bearer " + appPreferences.getMmAuthToken(), appPreferences.getFanScoreToken(), getDeviceIdentifier(), fields);
    }

    public Single<Response<Object>> resendVerificationEmail() {
        return authApi.validateEmail("Bearer " + appPreferences.getMmAuthToken());
    }
}
