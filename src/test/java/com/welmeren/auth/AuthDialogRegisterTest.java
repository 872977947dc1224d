package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthViewModel;

import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Creating an account in the auth dialog: the account is made on the backend stand-in, the new
 * user is signed in and goes on to the plans; the form refuses weak or mismatching passwords
 * before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogRegisterTest {

    private AuthDialogTestSupport auth;

    @Before
    public void openTheRegisterStep() throws IOException {
        auth = new AuthDialogTestSupport(false);
        auth.open(Collections.singletonList("premium"), AuthViewModel.AuthStep.REGISTER);
    }

    private View register(String email, String password, String confirmation) {
        View view = auth.screen().getView();
        ((EditText) view.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) view.findViewById(R.id.password_edit_text)).setText(password);
        ((EditText) view.findViewById(R.id.confirm_password_edit_text)).setText(confirmation);
        view.findViewById(R.id.register_button).performClick();
        return view;
    }

    @Test
    public void aNewAccountIsCreatedAndSignedIn() {
        assertTrue(auth.screen() instanceof RegisterFr);
        // The toolbar names the page the user is on.
        assertEquals(auth.app.resourceProvider().getString(R.string.register),
                ((androidx.appcompat.widget.Toolbar) auth.dialog().getView().findViewById(R.id.auth_dialog_toolbar)).getTitle().toString());
        String email = "new-" + System.nanoTime() + "@example.com";

        register(email, "abcdefg1", "abcdefg1");
        // A new account has no entitlement yet, so the flow goes on to the plans.
        AuthDialogTestSupport.await(() -> auth.screen() instanceof SubscribeFr);

        assertTrue(auth.app.authRepository().isLoggedIn());
        assertEquals(email, auth.app.appPreferences().getUserEmail());
        assertFalse(auth.app.accountDataSource().hasEntitlement("premium"));
    }

    @Test
    public void aTakenAddressShowsTheServersError() {
        register("ada@example.com", "abcdefg1", "abcdefg1");
        AuthDialogTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("The email has already been taken.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(auth.app.authRepository().isLoggedIn());
    }

    @Test
    public void aPasswordWithoutADigitOrAMismatchingConfirmationIsRefusedByTheForm() {
        View view = register("someone@example.com", "abcdefgh", "abcdefgi");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(auth.app.resourceProvider().getString(R.string.mismatching_password_validator_error),
                String.valueOf(((TextInputLayout) view.findViewById(R.id.confirm_password_input_layout)).getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(auth.app.authRepository().isLoggedIn());
    }
}
