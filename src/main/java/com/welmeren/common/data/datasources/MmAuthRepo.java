package com.welmeren.common.data.datasources;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthLoginRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MmAuthConfigResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthSignupRequestBody;
import com.welmeren.common.data.models.api.MMAuthV3LoginRequestBody;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowModel;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * The MM auth calls behind one face: the v3 API when the login configuration is MM auth v3 (with
 * the device identity and the platform "android" on every call), else the v1 API.
 */
public class MmAuthRepo {
    private static final String PLATFORM = "android";

    private final LoginConfiguration loginConfiguration;
    private final MmAuthDataSource mmAuthDataSource;
    private final MmAuthV3DataSource mmAuthV3DataSource;
    private final SharedPrefDataSource sharedPrefDataSource;

    public MmAuthRepo(LoginConfiguration loginConfiguration, MmAuthDataSource mmAuthDataSource,
            MmAuthV3DataSource mmAuthV3DataSource, SharedPrefDataSource sharedPrefDataSource) {
        this.loginConfiguration = loginConfiguration;
        this.mmAuthDataSource = mmAuthDataSource;
        this.mmAuthV3DataSource = mmAuthV3DataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    private boolean isV3() {
        LoginType loginType = loginConfiguration.getLoginType();
        return loginType == LoginType.MM_AUTH_V3 || loginType == LoginType.MM_AUTH_V3_WEBVIEW;
    }

    private MmAuthCheckSessionBody deviceBody() {
        return new MmAuthCheckSessionBody(sharedPrefDataSource.getDeviceId(), Build.MODEL);
    }

    public Observable<MMAuthLoginResponse> login(String username, String password) {
        if (isV3()) {
            return mmAuthV3DataSource.mmAuthLogin(new MMAuthV3LoginRequestBody(username, password,
                    sharedPrefDataSource.getDeviceId(), Build.MODEL), PLATFORM);
        }
        return mmAuthDataSource.mmAuthLogin(new MMAuthLoginRequestBody(username, password));
    }

    /**
     * The body's fields are sent as a map, so the server sees the same keys on both versions.
     */
    public Observable<Response<MMAuthResponse>> register(MMAuthSignupRequestBody body) {
        Gson gson = new Gson();
        Map<String, Object> params = gson.fromJson(gson.toJson(body),
                new TypeToken<Map<String, Object>>() { }.getType());
        if (isV3()) {
            return mmAuthV3DataSource.mmAuthSignUp(params, PLATFORM);
        }
        return mmAuthDataSource.mmAuthSignUp(params);
    }

    /**
     * Emits the raw response so the caller can read the status code (401: expired token).
     */
    public Observable<Response<MMAuthCheckSessionResponse>> validateToken(String bearerToken) {
        if (isV3()) {
            return mmAuthV3DataSource.checkSession(bearerToken, null, deviceBody(), PLATFORM);
        }
        return mmAuthDataSource.checkSession(bearerToken);
    }

    public Observable<Response<MMAuthRefreshTokenResponse>> refreshToken(String refreshToken) {
        if (isV3()) {
            return mmAuthV3DataSource.refreshSession(refreshToken, null, deviceBody(), PLATFORM);
        }
        return mmAuthDataSource.refreshSession(refreshToken);
    }

    public Observable<Response<MmAuthRestoreTokenResponse>> restoreToken(String bearerToken) {
        if (isV3()) {
            return mmAuthV3DataSource.restoreSession(bearerToken, deviceBody(), PLATFORM);
        }
        return mmAuthDataSource.restoreSession(bearerToken);
    }

    /**
     * Tokens for an access token handed over by the web login: the session is restored with it
     * and the new tokens come back as an auth response. A refused token becomes an error.
     */
    public Observable<MMAuthResponse> getAuthResponse(String authToken) {
        return restoreToken("Bearer " + authToken).map(response -> {
            if (!response.isSuccessful() || response.body() == null) {
                throw new retrofit2.HttpException(response);
            }
            MMAuthResponse authResponse = new MMAuthResponse();
            authResponse.setAccessToken(response.body().getAccessToken());
            authResponse.setRefreshToken(response.body().getRefreshToken());
            return authResponse;
        });
    }

    public Observable<MmUser> getUser(String bearerToken) {
        if (isV3()) {
            return mmAuthV3DataSource.getMmUserStatus(bearerToken, null, sharedPrefDataSource.getDeviceId(), PLATFORM)
                    .map(LaravelAPIResponse::getData);
        }
        return mmAuthDataSource.getMmUserStatus(bearerToken);
    }

    public Observable<MmUser> logout(String bearerToken) {
        if (isV3()) {
            return mmAuthV3DataSource.mmLogout(bearerToken, sharedPrefDataSource.getDeviceId(), PLATFORM);
        }
        return mmAuthDataSource.mmLogout(bearerToken);
    }

    /**
     * A pairing code for this device; v1 sends the device token as the body, v3 the device
     * identity.
     */
    public Observable<DeviceFlowModel> getDeviceCode(String deviceToken) {
        if (isV3()) {
            return mmAuthV3DataSource.getDeviceFlowCode(deviceBody(), PLATFORM)
                    .map(LaravelAPIResponse::getData)
                    .map(code -> new DeviceFlowModel(code.getCode(), code.getCheckUrl(),
                            code.getVerificationUrl(), code.getExpiresIn(), code.getInterval()));
        }
        return mmAuthDataSource.getDeviceFlowCode(deviceToken)
                .map(code -> new DeviceFlowModel(code.getCode(), code.getDeviceCode(),
                        code.getVerificationUrl(), code.getExpiresIn(), code.getInterval()));
    }

    /** The auth forms (login, register, account, ...) configured for this platform. */
    public Observable<MmAuthConfigResponse> getAuthConfig() {
        return mmAuthV3DataSource.getMmAuthConfig(PLATFORM);
    }
}
