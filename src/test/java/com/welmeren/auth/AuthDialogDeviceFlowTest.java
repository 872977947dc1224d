package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;

import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Pairing a TV from the signed-in phone: the code the TV shows is typed into the auth dialog and
 * activated with the auth server; a code the server does not know shows its error; an account at
 * its device limit is shown the device-limit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogDeviceFlowTest {

    private AuthDialogTestSupport auth;

    @Before
    public void startTheApp() throws IOException {
        auth = new AuthDialogTestSupport(false);
        // The forms the start loads, the device-limit texts among them.
        auth.app.authRepository().fetchAuthConfig().blockingFirst();
    }

    private void signInAndOpenThePairing(String email, String password) {
        MMAuthLoginResponse tokens = auth.app.authRepository().authApi.login(email, password, "android").blockingFirst();
        auth.app.appPreferences().setMmAuthToken(tokens.getAccessToken());
        auth.app.appPreferences().setMmAuthRefreshToken(tokens.getRefreshToken());
        auth.open(Collections.emptyList(), AuthViewModel.AuthStep.DEVICE_FLOW_MOBILE);
    }

    /** The code a TV asks the auth server for and shows. */
    private static String tvCode() {
        MmAuthV3DataSource tv = new Retrofit.Builder()
                .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.mm_auth_base_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MmAuthV3DataSource.class);
        return tv.getDeviceFlowCode(new MmAuthCheckSessionBody("tv-1", "TV"), "android-tv").blockingFirst().getData().getCode();
    }

    private View type(String code) {
        View view = auth.screen().getView();
        ((EditText) view.findViewById(R.id.device_flow_enter_code)).setText(code);
        return view;
    }

    @Test
    public void theTvsCodeIsActivated() {
        signInAndOpenThePairing("ada@example.com", "secret123");
        assertTrue(auth.screen() instanceof DeviceFlowPinFragmentMobile);
        // The page says what to type: the code the TV shows.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_flow_code_title),
                ((TextView) auth.screen().getView().findViewById(R.id.code_input_title)).getText().toString());

        type(tvCode());
        AuthDialogTestSupport.await(() -> auth.screen() instanceof DeviceFlowSuccessFragment);
    }

    @Test
    public void anUnknownCodeShowsTheServersError() {
        signInAndOpenThePairing("ada@example.com", "secret123");
        View view = type("000000".equals(tvCode()) ? "000001" : "000000");
        TextView error = view.findViewById(R.id.mobileDeviceFlowError);
        AuthDialogTestSupport.await(() -> error.getVisibility() == View.VISIBLE);

        assertEquals("Unknown code.", error.getText().toString());
    }

    @Test
    public void anAccountAtItsDeviceLimitIsToldSo() {
        signInAndOpenThePairing("cy@example.com", "limit-pass");
        type(tvCode());
        AuthDialogTestSupport.await(() -> auth.screen() instanceof DeviceLimitFragment && auth.screen().getView() != null);
        assertEquals("Device limit reached", ((DeviceLimitFragment) auth.screen()).binding.deviceFlowMobileErrorTitle.getText().toString());
    }
}
