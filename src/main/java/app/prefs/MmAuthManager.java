package app.prefs;

import android.os.Build;

import com.google.gson.Gson;
import com.welmeren.common.auth.LaravelApiException;
import com.welmeren.common.auth.RegistrationException;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthForgotPasswordRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;
import com.welmeren.common.data.models.api.MmAuthDeleteAccountResponse;
import com.welmeren.common.data.models.api.MmAuthDeviceFlowActivateCode;
import com.welmeren.common.data.models.api.MMAuthV3LoginRequestBody;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import login.AuthProvider;

import plans.PlanInfo;
import plans.PlanItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The MM auth account calls of the signed-in device: each sends the device identity (the install
 * id kept in the app preferences) and the platform with the tokens it is given.
 */
public class MmAuthManager {

    private final AuthProvider authProvider;
    private final MmAuthDataSource mmAuthDataSource;
    private final MmAuthV3DataSource mmAuthV3DataSource;
    private final AppPreferences appPreferences;
    private final String platform;

    public MmAuthManager(AuthProvider authProvider, MmAuthDataSource mmAuthDataSource, MmAuthV3DataSource mmAuthV3DataSource, AppPreferences appPreferences, String platform) {
        this.authProvider = authProvider;
        this.mmAuthDataSource = mmAuthDataSource;
        this.mmAuthV3DataSource = mmAuthV3DataSource;
        this.appPreferences = appPreferences;
        this.platform = platform;
    }

    private String deviceId() {
        return appPreferences.getUniqueInstallId();
    }

    private MmAuthCheckSessionBody deviceBody() {
        return new MmAuthCheckSessionBody(deviceId(), Build.MODEL);
    }

    public Observable<MmUser> getUser(String bearerToken, String fanScoreToken) {
        return mmAuthV3DataSource.getMmUserStatus(bearerToken, fanScoreToken, deviceId(), platform)
                .map(LaravelAPIResponse::getData);
    }

    public Observable<Response<MMAuthCheckSessionResponse>> checkSession(String bearerToken) {
        return mmAuthV3DataSource.checkSession(bearerToken, appPreferences.getTokenExpiresAt(), deviceBody(), platform);
    }

    public Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(String refreshToken, String fanScoreRefreshToken) {
        return mmAuthV3DataSource.refreshSession(refreshToken, fanScoreRefreshToken, deviceBody(), platform);
    }

    public Single<ActiveSubscription> getActiveSubscriptions(String bearerToken, String userId) {
        return mmAuthV3DataSource.getActiveSubscriptions(bearerToken, userId, platform);
    }

    public Observable<DeviceFlowActivateCodeResponse> activateDeviceCode(String code, String bearerToken, String refreshToken, String deviceId) {
        return mmAuthV3DataSource.activateDeviceFlowCode(new MmAuthDeviceFlowActivateCode(code), bearerToken, refreshToken, deviceId, platform);
    }

    public Observable<LaravelAPIResponse<MmUser>> updateAccount(String bearerToken, String fanScoreToken, String deviceId, Map<String, Object> fields) {
        return mmAuthV3DataSource.updateAccount(bearerToken, fanScoreToken, deviceId, platform, fields)
                .onErrorResumeNext((Throwable error) -> Observable.error(toLaravelError(error)));
    }

    /**
     * A change the server refused with field errors (e.g. a wrong current password) becomes a
     * LaravelApiException carrying them; other failures pass unchanged.
     */
    private static Throwable toLaravelError(Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).response() != null
                && ((HttpException) error).response().errorBody() != null) {
            try {
                LaravelAPIResponse<?> body = new Gson().fromJson(((HttpException) error).response().errorBody().string(), LaravelAPIResponse.class);
                if (body != null && body.getErrors() != null) {
                    return new LaravelApiException(body);
                }
            } catch (Exception parseError) {
                return error;
            }
        }
        return error;
    }

    /**
     * Deletes the signed-in account on the server.
     */
    public Observable<Response<MmAuthDeleteAccountResponse>> deleteAccount(String bearerToken, String fanScoreToken, String deviceId) {
        return mmAuthV3DataSource.deleteAccount(bearerToken, fanScoreToken, deviceId, platform);
    }

    /**
     * Asks the server to mail a password reset link to the address.
     */
    public Observable<MMAuthResponse> forgotPassword(String email) {
        return mmAuthV3DataSource.mmAuthForgotPassword(new MMAuthForgotPasswordRequestBody(email), platform);
    }

    /**
     * Asks the server to send the verification e-mail again.
     */
    public Single<Response<Object>> validateEmail(String bearerToken) {
        return mmAuthV3DataSource.sendEmailVerification(bearerToken, null);
    }

    /**
     * Signs in with e-mail and password on this device; the answer carries the session's tokens.
     */
    public Observable<MMAuthLoginResponse> login(String email, String password, String platform) {
        return mmAuthV3DataSource.mmAuthLogin(new MMAuthV3LoginRequestBody(email, password, deviceId(), Build.MODEL), platform)
                .onErrorResumeNext((Throwable error) -> Observable.error(toRegistrationError(error)));
    }

    /**
     * A sign-in refused because the account's registration is unfinished (its errors name
     * redirect_to_continue_registration) becomes a RegistrationException carrying the answer and its
     * fanscore tokens; other failures pass unchanged, their error body only peeked at.
     */
    private static Throwable toRegistrationError(Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).response() != null
                && ((HttpException) error).response().errorBody() != null) {
            try {
                MMAuthResponse body = new Gson().fromJson(((HttpException) error).response().errorBody().source().peek().readUtf8(), MMAuthResponse.class);
                if (body != null && body.getErrors() != null && body.getErrors().containsKey("redirect_to_continue_registration")) {
                    return new RegistrationException(body);
                }
            } catch (Exception parseError) {
                return error;
            }
        }
        return error;
    }

    /**
     * Creates the account from the form's fields. With the tokens a sign-in handed over when it
     * asked to complete the registration, the started registration is completed instead.
     */
    public Observable<Response<MMAuthResponse>> register(String fanscoreAccessToken, String fanscoreRefreshToken, Integer tokenExpiresAt, Map fields, boolean tosPp) {
        fields.put("tos_pp", tosPp);
        if (fanscoreAccessToken != null && !fanscoreAccessToken.isEmpty()) {
            return mmAuthV3DataSource.completeRegistration(fanscoreAccessToken, fanscoreRefreshToken, tokenExpiresAt, fields, platform);
        }
        return mmAuthV3DataSource.mmAuthSignUp(fields, platform);
    }

    /**
     * The plan of this id among the plans last saved from the settings.
     */
    public Observable<PlanInfo> getPlanDetails(String planId) {
        return Observable.fromCallable(() -> {
            for (List<PlanItem> plans : appPreferences.getSubscriptionsV3(null).getItems().values()) {
                for (PlanItem plan : plans) {
                    if (plan.getDetails() != null && planId.equals(plan.getDetails().getId())) {
                        return plan.getDetails();
                    }
                }
            }
            throw new NoSuchElementException("No plan " + planId);
        });
    }
}
