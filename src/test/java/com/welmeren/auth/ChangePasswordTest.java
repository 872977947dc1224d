/*
 * Signs up a fresh account on the auth server, then drives the CHANGE_PASSWORD step of the dialog
 * and reads the title of the alert after each attempt. The setup builds its own Retrofit client
 * for the v3 data source to fetch and save the auth configuration and to sign up. It then logs in
 * through the app's auth API and stores the token and email. The configuration and the session are
 * saved before the dialog opens.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Changing the password in the auth dialog, on the form the auth configuration describes: the
 * server refuses a wrong current password and its field error is shown; the right one changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private AuthDialogTestSupport auth;
    /**
     * Unique per run through nanoTime, so each run signs up an address not used before.
     */
    private String email;

    @Before
    public void signInWithTheAuthFormsLoaded() throws IOException {
        auth = new AuthDialogTestSupport(false);
        // A separate client lets the test call getMmAuthConfig and mmAuthSignUp directly. Gson
        // converts the bodies, and the RxJava2 adapter returns observables, which blockingFirst
        // waits on.
        MmAuthV3DataSource accounts = new Retrofit.Builder()
                .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.mm_auth_base_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MmAuthV3DataSource.class);
        // Saves the fetched configuration, the form that the class overview says the
        // change-password screen is built from.
        auth.app.appPreferences().saveAuthConfig(new MmAuthConfigResponseUiModel(accounts.getMmAuthConfig("android").blockingFirst().getData()));
        email = "pw-" + System.nanoTime() + "@example.com";
        Map<String, Object> account = new HashMap<>();
        account.put("email", email);
        account.put("password", "abcdefg1");
        accounts.mmAuthSignUp(account, "android").blockingFirst();
        MMAuthLoginResponse tokens = auth.app.authRepository().authApi.login(email, "abcdefg1", "android").blockingFirst();
        auth.app.appPreferences().setMmAuthToken(tokens.getAccessToken());
        auth.app.appPreferences().setUserEmail(email);
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.CHANGE_PASSWORD);
    }

    private static void fields(View view, List<EditText> found) {
        // Collects EditTexts depth-first in child order; change uses index 0 as the current
        // password and index 1 as the new one.
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Types both passwords, confirms, then waits up to the support's 15-second limit for an alert
     * and returns its title text. It throws if the alert has no editAccountTitle view.
     */
    private String change(String current, String password) {
        View view = auth.screen().getView();
        List<EditText> form = new ArrayList<>();
        fields(view.findViewById(R.id.changePasswordViewContainer), form);
        form.get(0).setText(current);
        form.get(1).setText(password);
        view.findViewById(R.id.confirmChangePassword).performClick();
        // ShadowAlertDialog keeps the latest dialog across calls, so without a reset this wait
        // would pass at once on an older dialog.
        AuthDialogTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) popup.findViewById(R.id.editAccountTitle)).getText().toString();
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
        assertTrue(auth.screen() instanceof ChangePasswordFragment);

        assertEquals("The current password is incorrect.", change("not-my-password", "newpass12"));
        // Without this reset, the second change would read the error dialog left by the first
        // attempt.
        ShadowAlertDialog.reset();

        assertEquals(auth.app.resourceProvider().getString(R.string.change_password_pop_up_title), change("abcdefg1", "newpass12"));
        // Signing in with the new password confirms the server stored the change.
        assertNotNull(auth.app.authRepository().authApi.login(email, "newpass12", "android").blockingFirst().getAccessToken());
    }
}
