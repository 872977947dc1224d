/*
 * Before each test, opens the login step for the premium entitlement, follows its forgot-password
 * link and waits for ForgotPasswordFragment to have a view. send types an address and taps reset.
 * One test waits for the server's message under the form; the other checks that a malformed
 * address gets a field error and that the result line stays empty.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthViewModel;

import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Forgot password, from the login form: the address is sent to the auth server, which mails a
 * reset link, and its answer is shown under the form; an invalid address is refused first.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogForgotPasswordTest {

    private AuthDialogTestSupport auth;

    @Before
    public void openForgotPasswordFromTheLoginForm() throws IOException {
        auth = new AuthDialogTestSupport(false);
        auth.open(Collections.singletonList("premium"), AuthViewModel.AuthStep.LOGIN);
        auth.screen().getView().findViewById(R.id.forgotPasswordTv).performClick();
        // The link swaps the step asynchronously, so the wait needs both the new fragment and its
        // view.
        AuthDialogTestSupport.await(() -> auth.screen() instanceof ForgotPasswordFragment && auth.screen().getView() != null);
    }

    private View send(String email) {
        View view = auth.screen().getView();
        ((EditText) view.findViewById(R.id.email_edit_text)).setText(email);
        view.findViewById(R.id.resetPasswordButton).performClick();
        // Returns the view so a test reads the result from the same form it sent.
        return view;
    }

    @Test
    public void theServersAnswerIsShownUnderTheForm() {
        View view = send("ada@example.com");
        TextView result = view.findViewById(R.id.sendResetLinkResult);
        // The result text is empty until the server answers, so any text ends the wait.
        AuthDialogTestSupport.await(() -> result.getText().length() > 0);

        assertEquals("If the address has an account, a reset link is on its way.", result.getText().toString());
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void anInvalidAddressIsRefusedBeforeSending() {
        View view = send("not-an-address");
        // Idling the main looper lets the validation error be posted before it is read. No wait is
        // used, since nothing should be sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(((TextInputLayout) view.findViewById(R.id.forgotPasswordEmail)).getError());
        // An empty result line shows no answer came back from the server.
        assertTrue(((TextView) view.findViewById(R.id.sendResetLinkResult)).getText().length() == 0);
    }
}
