package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmeren.common.auth.AuthViewModel;

import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The account details step of the auth dialog shows the signed-in account as the sign-in stored
 * it: its e-mail address and user id.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    private AuthDialogTestSupport auth;

    @Before
    public void signIn() throws IOException {
        auth = new AuthDialogTestSupport(false);
        auth.open(Collections.singletonList("premium"), AuthViewModel.AuthStep.LOGIN);
        View login = auth.screen().getView();
        ((EditText) login.findViewById(R.id.email_edit_text)).setText("ada@example.com");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret123");
        login.findViewById(R.id.login_button).performClick();
        AuthDialogTestSupport.await(() -> !auth.results.isEmpty() && auth.dialog() == null);
    }

    @Test
    public void theSignedInAccountIsShown() {
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.ACCOUNT_DETAILS);
        assertTrue(auth.screen() instanceof AccountFragment3);

        View view = auth.screen().getView();
        assertEquals("ada@example.com", ((TextView) view.findViewById(R.id.email)).getText().toString());
        assertEquals("u-1001", ((TextView) view.findViewById(R.id.userId)).getText().toString());
    }
}
