package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.api.ApiSubscription;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Signing in with e-mail and password in the auth dialog, opened for content that needs an
 * entitlement, against the accounts of the backend stand-in (a device without a web view gets the
 * native form).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogLoginTest {

    private AuthDialogTestSupport auth;

    @Before
    public void openTheLoginStep() throws IOException {
        auth = new AuthDialogTestSupport(false);
        auth.open(Collections.singletonList("premium"), AuthViewModel.AuthStep.LOGIN);
    }

    private void signIn(String email, String password) {
        View view = auth.screen().getView();
        ((EditText) view.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) view.findViewById(R.id.password_edit_text)).setText(password);
        view.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void theRightPasswordSignsInAndLoadsTheEntitlements() {
        assertTrue(auth.screen() instanceof LoginFr);

        signIn("ada@example.com", "secret123");
        AuthDialogTestSupport.await(() -> !auth.results.isEmpty());

        assertEquals(Boolean.TRUE, auth.results.get(0)[0]);
        assertTrue(auth.app.authRepository().isLoggedIn());
        List<?> entitlements = (List<?>) auth.results.get(0)[1];
        assertEquals("premium", ((ApiSubscription) entitlements.get(0)).getEntitlementName());
    }

    @Test
    public void backOnThePlanStepAfterSigningInClosesTheDialog() {
        signIn("bo@example.com", "free-pass");
        AuthDialogTestSupport.await(() -> auth.screen() instanceof SubscribeFr || auth.screen() instanceof SubscribeFrV3);

        auth.dialog().getDialog().onBackPressed();
        AuthDialogTestSupport.await(() -> auth.dialog() == null);

        assertEquals(Boolean.TRUE, auth.results.get(auth.results.size() - 1)[0]);
    }

    @Test
    public void theToolbarsCloseOnThePlanStepAfterSigningInClosesTheDialogAndReportsTheSignIn() {
        signIn("bo@example.com", "free-pass");
        AuthDialogTestSupport.await(() -> auth.screen() instanceof SubscribeFr || auth.screen() instanceof SubscribeFrV3);

        java.util.ArrayList<View> close = new java.util.ArrayList<>();
        auth.dialog().getView().findViewById(R.id.auth_dialog_toolbar).findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        AuthDialogTestSupport.await(() -> auth.dialog() == null);

        assertEquals(1, auth.results.size());
        assertEquals(Boolean.TRUE, auth.results.get(0)[0]);
    }

    @Test
    public void aWrongPasswordShowsTheServersError() {
        signIn("ada@example.com", "wrong-password");
        AuthDialogTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("These credentials do not match our records.", shadowOf(error).getMessage().toString());
        assertFalse(auth.app.authRepository().isLoggedIn());
        assertTrue(auth.results.isEmpty());
    }

    @Test
    public void anUnfinishedRegistrationAsksForTheFormWithItsTokensAndTheFormsFieldsFinishItAndSignIn() {
        signIn("di@example.com", "finish-pass");
        AuthViewModel model = new ViewModelProvider(auth.dialog()).get(AuthViewModel.class);
        AuthDialogTestSupport.await(() -> Boolean.TRUE.equals(model.continueRegistrationLiveData.getValue()));
        assertFalse(auth.app.authRepository().isLoggedIn());

        // What the complete-registration form (LoginFragment) sends on Confirm.
        model.completeRegistration("di@example.com", "finish-pass", new HashMap<>(Collections.singletonMap("name", "Di")), true);
        AuthDialogTestSupport.await(() -> auth.app.authRepository().isLoggedIn());
    }

    @Test
    public void anEmptyFieldIsRefusedByTheFormAndNothingIsSent() {
        signIn("", "");
        shadowOf(Looper.getMainLooper()).idle();

        View view = auth.screen().getView();
        assertNotNull(((TextInputLayout) view.findViewById(R.id.login_email_input_layout)).getError());
        assertNotNull(((TextInputLayout) view.findViewById(R.id.login_password_input_layout)).getError());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(auth.app.authRepository().isLoggedIn());
    }
}
