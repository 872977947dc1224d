/*
 * Wraps sign-in, registration, session renewal, token checks and logout behind RxJava Observables,
 * turning network responses into account details or values saved in sharedPrefs. Registration
 * chains into loginUser with the same credentials, so a successful register yields the same
 * MmUserAccountDetails a login would. validateSession, refreshToken and restoreToken form a
 * fallback chain: a 401 from validation starts a refresh, and a refresh status of 400 or more
 * starts a restore; each step that succeeds writes the new tokens into sharedPrefs. logout wipes
 * the local stores and preferences whatever the login type, and hasEntitlement reads the account
 * and plans held in accountDataSource.
 */
package com.welmeren.common.data.repositories;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welmeren.common.R;
import com.welmeren.common.auth.MmUserAccountDetails;
import com.welmeren.common.data.AuthStatusSS;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.exceptions.RegistrationException;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.LoginResponse;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.RegisterResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionRequest;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowModel;
import com.welmeren.common.data.models.api.models.subscribe.Iap;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import retrofit2.Response;

import timber.log.Timber;

public class AuthRepository {

    private final WatchlistDataSource watchlistDataSource;
    private final RentalsRepository rentalsRepository;
    public MmAuthRepo mmAuthRepo;
    public AccountDataSource accountDataSource;
    private AuthenticationDataSource authDataSource;
    private SharedPrefDataSource sharedPrefs;
    private final ResourceProvider resourceProvider;
    private final String brandId;
    private final DownloadTracker downloadTracker;
    /**
     * Starts as an empty list, and setRequiredEntitlements swaps a null argument for a new empty
     * list, so this field is never null.
     */
    private List<String> requiredEntitlements = new ArrayList<>();

    public AuthRepository(AuthenticationDataSource authDataSource, MmAuthRepo mmAuthRepo,
            SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource,
            ResourceProvider resourceProvider, String brandId,
            WatchlistDataSource watchlistDataSource, RentalsRepository rentalsRepository,
            DownloadTracker downloadTracker) {
        this.authDataSource = authDataSource;
        this.mmAuthRepo = mmAuthRepo;
        this.sharedPrefs = sharedPrefDataSource;
        this.accountDataSource = accountDataSource;
        this.brandId = brandId;
        this.resourceProvider = resourceProvider;
        this.watchlistDataSource = watchlistDataSource;
        this.rentalsRepository = rentalsRepository;
        this.downloadTracker = downloadTracker;
    }

    public Observable<MmUserAccountDetails> loginUser(String username, String password) {
        // A true boolean resource selects "application/json"; false selects form encoding.
        String contentType = resourceProvider.getBoolean(R.bool.content_type_application_json)
                ? "application/json" : "application/x-www-form-urlencoded";

        // Sends the client id from string resources, the brand, a fixed "android" platform and
        // Build.MODEL. The request runs on the io scheduler, and the map step runs on the thread
        // that emits the response.
        return authDataSource.loginUser(
                contentType,
                resourceProvider.getString(R.string.client_auth_id),
                username,
                password,
                brandId,
                "android",
                Build.MODEL
        ).subscribeOn(Schedulers.io()).map(loginResponse -> buildAccountDetails(username, loginResponse));
    }

    /**
     * Builds the account details from the login response alone, with no user fetch. The token
     * fills the first slot of MMAuthLoginResponse and the other three get empty strings; the
     * MmUser carries only the email (the username) and the legacy account code; the third argument
     * is null.
     */
    private MmUserAccountDetails buildAccountDetails(final String username,
            LoginResponse loginResponse) throws Exception {
        if (loginResponse.isSuccess()) {
            //Wrap the token in an MMAuthLoginResponse
            MMAuthLoginResponse loginData = new MMAuthLoginResponse(loginResponse.getToken(), "",
                    "", "");
            //Build the MmUser from the login response
            MmUser mmUser = new MmUser();
            mmUser.email = username;
            mmUser.legacyUserId = loginResponse.getAccountCode();
            //Skip the user fetch call and create the object here
            return new MmUserAccountDetails(loginData, mmUser, null);
        } else {
            // Throwing inside map turns a failed login into onError, with a message that
            // AuthStatusSS renders from the server messages.
            throw new Exception(new AuthStatusSS(loginResponse.getMessages()).getMessage(resourceProvider));
        }
    }

    public Observable<MmUserAccountDetails> registerUser(String username, String firstName, String password,
            String lastName, boolean optIn) {
        return authDataSource.registerUser(resourceProvider.getString(R.string.client_auth_id), username, password, firstName, optIn)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> onRegisterResponse(username, password, response));
    }

    /**
     * On success this returns the loginUser Observable, so a caller of registerUser receives the
     * details from a fresh login. A failure throws RegistrationException, which flatMap delivers
     * as onError.
     */
    private ObservableSource onRegisterResponse(final String username, String password,
            RegisterResponse registerResponse) throws Exception {
        if (registerResponse.getSuccess()) {
            return loginUser(username, password);
        } else {
            throw new RegistrationException(registerResponse.getMessages());
        }
    }

    public Observable<BfbsRenewSessionResponse> renewBfbsSession() {
        String name = sharedPrefs.getBfbsName();
        String key = sharedPrefs.getBfbsKey();
        // The request body combines the brand id with the BFBS key and name saved in sharedPrefs.
        BfbsRenewSessionRequest body = new BfbsRenewSessionRequest(brandId, key, name);
        return authDataSource.renewBfBsSession(body).subscribeOn(Schedulers.io()).flatMap(this::onRenewSessionResponse);
    }

    private ObservableSource onRenewSessionResponse(Response<BfbsRenewSessionResponse> response)
            throws Exception {
        // Success needs both a 2xx status and a body; anything else takes the error branch.
        if (response.isSuccessful() && response.body() != null) {
            List<ApiSubscription> subscriptions = new ArrayList<>();
            // Create a dummy free entitlement for the session
            ApiSubscription api = new ApiSubscription("bfbs", "free", "free", DateTime.now().plusYears(1).toString());
            subscriptions.add(api);
            accountDataSource.setSubscriptions(subscriptions);
            // A "vip" account type sets the stored country code to "All"; other types leave it
            // unchanged.
            if (response.body().getAccountType().equals("vip")) {
                sharedPrefs.setCountryCode("All");
            }
            return Observable.just(response.body());
        } else {
            // The failure path emits a response with success false instead of erroring the stream.
            // Only an IOException while reading the error body escapes as onError.
            String errorResponse = "Unknown error";
            if (response.errorBody() != null) {
                errorResponse = response.errorBody().string();
            }
            BfbsRenewSessionResponse.RenewSessionErrorResponse errorBody = null;
            try {
                // When the body is missing, the literal "Unknown error" is not a JSON object, so
                // Gson throws a JsonSyntaxException (a JsonParseException). It is logged,
                // errorBody stays null, and the emitted response carries a null error.
                errorBody = new Gson().fromJson(errorResponse,
                        BfbsRenewSessionResponse.RenewSessionErrorResponse.class);
            } catch (JsonParseException e) {
                Timber.e(e);
            }
            BfbsRenewSessionResponse retval = new BfbsRenewSessionResponse();
            retval.setSuccess(false);
            retval.setErrorResponse(errorBody);
            return Observable.just(retval);
        }
    }

    /**
     * Only for the MmAuth login type with a stored access token, this clears and flushes WebView
     * cookies and starts the remote logout on io. Its result is only logged, and the local cleanup
     * below does not wait for it. The method then clears the watchlist, rentals and downloads,
     * nulls each listed preference and clears the account.
     */
    public Observable<Boolean> logout() {
        if (LoginType.isMmAuth(LoginConfiguration.LOGIN.getLoginType())) {
            // The token must be read here, before setAccessToken(null) below. Reading it after the
            // wipe would leave it empty and skip the remote logout.
            String accessToken = sharedPrefs.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                fetchUserWithToken(accessToken)
                        .subscribeOn(Schedulers.io())
                        .subscribe(AuthRepository::onLogoutSuccess, AuthRepository::onLogoutError);
            }
        }

        watchlistDataSource.clearWatchlist();
        rentalsRepository.clearRentals();
        downloadTracker.removeAllDownloads();
        //Removes the user details stored on the device.
        sharedPrefs.setAccessToken(null);
        sharedPrefs.setRefreshToken(null);
        sharedPrefs.setUserEmail(null);
        sharedPrefs.setBfbsName(null);
        sharedPrefs.setUserId(null);
        sharedPrefs.setUserProfile(null);
        sharedPrefs.setAuthToken(null);
        sharedPrefs.setSessionId(null);
        sharedPrefs.setEntitlements(null);
        sharedPrefs.setDeviceToken(null);

        accountDataSource.clearAccount();
        // Always emits true. delay uses RxJava's computation scheduler by default, so the value
        // arrives about 500 ms later on that scheduler.
        return Observable.just(true).delay(500, TimeUnit.MILLISECONDS);
    }

    private static void onLogoutSuccess(final MmUser response) throws Exception {
        Timber.tag("SsAuth").d("Logout successful!");
    }

    /**
     * Logs a fixed line and prints the stack trace. A remote logout error does not change what
     * logout() emits.
     */
    private static void onLogoutError(Throwable throwable) throws Exception {
        Timber.tag("SsAuth").d("Error during logout: ");
        throwable.printStackTrace();
    }

    private static void logError(Throwable throwable) throws Exception {
        Timber.e(throwable);
    }

    /**
     * Sends the stored access token as a Bearer header. Any status other than 401 is emitted
     * unchanged, so 200 emits 200 and 500 emits 500, while 401 moves on to refreshToken.
     */
    public Observable<Integer> validateSession() {
        return mmAuthRepo
                .validateToken("Bearer " + sharedPrefs.getAccessToken()).flatMap(response -> onValidateResponse(response));
    }

    private ObservableSource onValidateResponse(final Response response) throws Exception {
        if (response.code() == 401) {
            return refreshToken();
        } else {
            return Observable.just(response.code());
        }
    }

    private Observable<Integer> refreshToken() {
        // The refresh token is sent as stored, without a "Bearer " prefix.
        return mmAuthRepo.refreshToken(sharedPrefs.getRefreshToken())
                .flatMap(response -> onRefreshResponse(response));
    }

    private ObservableSource onRefreshResponse(final Response<MMAuthRefreshTokenResponse> response) throws Exception {
        // Any code under 400 (2xx or 3xx) counts as success. The new access token is saved as both
        // the access token and the auth token, and the status is emitted; otherwise restoreToken
        // runs.
        if (response.code() < 400) {
            sharedPrefs.setAccessToken(response.body().getAccessToken());
            sharedPrefs.setRefreshToken(response.body().getRefreshToken());
            sharedPrefs.setAuthToken(response.body().getAccessToken());
            return Observable.just(response.code());
        }
        return restoreToken();
    }

    private Observable<Integer> restoreToken() {
        // Restoring sends the current, possibly expired, access token as a Bearer header.
        return mmAuthRepo.restoreToken("Bearer " + sharedPrefs.getAccessToken()).map(response -> onRestoreResponse(response));
    }

    private Integer onRestoreResponse(Response<MmAuthRestoreTokenResponse> response)
            throws Exception {
        // Tokens are saved only when the code is under 400, but the code is emitted either way.
        // validateSession therefore emits the status of whichever call ended the chain: for
        // example 401, then 400, then 403 emits 403.
        if (response.code() < 400) {
            sharedPrefs.setAccessToken(response.body().getAccessToken());
            sharedPrefs.setRefreshToken(response.body().getRefreshToken());
            sharedPrefs.setAuthToken(response.body().getAccessToken());
        }
        return response.code();
    }

    public Observable<MmUser> fetchUser(String accessToken) {
        // No scheduler is set, so the request runs wherever mmAuthRepo or the subscriber places
        // it.
        return mmAuthRepo.getUser("Bearer " + accessToken);
    }

    private Observable<MmUser> fetchUserWithToken(String accessToken) {
        // Used only by logout() and calls mmAuthRepo.logout with the token as a Bearer header.
        return mmAuthRepo.logout("Bearer " + accessToken);
    }

    public Observable<DeviceFlowModel> requestDeviceCode(String deviceToken) {
        // The device token is passed through as given, without a "Bearer " prefix.
        return mmAuthRepo.getDeviceCode(deviceToken);
    }

    /**
     * Returns false when there is no account or the list is null. It first checks whether any IAP
     * entitlement short name equals a non-empty requested string, ignoring case; for example
     * ["premium"] against "PREMIUM" returns true. It then checks whether any plan model's price
     * equals a requested string, ignoring case. An empty list returns false.
     */
    public boolean hasEntitlement(List<String> entitlement) {
        if (accountDataSource.getUserAccount() == null || entitlement == null) {
            return false;
        }
        for (Iap i : accountDataSource.getUserAccount().getIaps()) {
            for (String ent : entitlement) {
                if (!TextUtils.isEmpty(ent)) {
                    if (i.getEntitlement() != null &&
                            ent.equalsIgnoreCase(i.getEntitlement().getShortName())) {
                        return true;
                    }
                }
            }
        }

        if (accountDataSource.getSubscriptionPlans() != null) {
            for (String plan : accountDataSource.getSubscriptionPlans().getPlans().keySet()) {
                // The raw-type cast is unchecked, so elements are checked only when getPrice is
                // called on them.
                List<NewSubscriptionUiModel> details =
                        (List<NewSubscriptionUiModel>) (List) accountDataSource.getSubscriptionPlans().getPlans().get(plan);
                for (NewSubscriptionUiModel model : details) {
                    for (String ent : entitlement) {
                        if (model.getPrice().equalsIgnoreCase(ent)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean hasAccount() {
        return accountDataSource.hasAccount();
    }

    /**
     * The entitlements of the tile the user last opened; an auth flow started from it asks for one
     * of them.
     */
    public void setRequiredEntitlements(List<String> requiredEntitlements) {
        // Replaces the whole list; null becomes a new empty list.
        this.requiredEntitlements = requiredEntitlements != null ? requiredEntitlements : new ArrayList<>();
    }
}
