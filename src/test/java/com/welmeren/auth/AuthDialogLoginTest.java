/*
 * Each test opens the auth dialog at the login step for the premium entitlement and signs in with
 * AppLauncher.signInOnAuthDialog, using the backend's accounts. auth.results collects what the
 * dialog reports back, a success flag and the entitlements. The tests check it alongside the
 * repository's isLoggedIn and the screens or alert dialogs shown. The cases cover a good sign-in,
 * closing the plan step by back or by the toolbar's Close, a wrong password, an unfinished
 * registration that needs its form, and an empty e-mail.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.presentation.startup.AppLauncher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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

    private void signIn(String email, String password) throws InterruptedException {
        assertTrue(AppLauncher.signInOnAuthDialog(auth.activity, email, password));
    }

    /** Whether the screen shows the text (a field's message among them). */
    private static boolean shows(View view, String text) {
        // findViewsWithText matches text anywhere under the view, so a field's error message
        // counts as shown.
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void theRightPasswordSignsInAndLoadsTheEntitlements() throws Exception {
        assertTrue(auth.screen() instanceof LoginFragment);

        signIn("ada@example.com", "secret123");
        // Results arrive after the network round trip, so the test waits for the first entry
        // before reading it.
        AuthDialogTestSupport.await(() -> !auth.results.isEmpty());

        // Each result is an array: index 0 holds the success flag and index 1 the entitlement
        // list.
        assertEquals(Boolean.TRUE, auth.results.get(0)[0]);
        assertTrue(auth.app.authRepository().isLoggedIn());
        List<?> entitlements = (List<?>) auth.results.get(0)[1];
        // The first entitlement must be the premium one the dialog was opened for.
        assertEquals("premium", ((ApiSubscription) entitlements.get(0)).getEntitlementName());
    }

    @Test
    public void backOnThePlanStepAfterSigningInClosesTheDialog() throws Exception {
        signIn("bo@example.com", "free-pass");
        // This account lands on a plan step, which may be either of the two subscription screens.
        AuthDialogTestSupport.await(() -> auth.screen() instanceof SubscribeFr || auth.screen() instanceof SubscribeFrV3);

        // Back is pressed on the dialog itself, not on the activity.
        auth.dialog().getDialog().onBackPressed();
        AuthDialogTestSupport.await(() -> auth.dialog() == null);

        // The last result is read, so the check holds however many results were reported before
        // closing.
        assertEquals(Boolean.TRUE, auth.results.get(auth.results.size() - 1)[0]);
    }

    @Test
    public void theToolbarsCloseOnThePlanStepAfterSigningInClosesTheDialogAndReportsTheSignIn() throws Exception {
        signIn("bo@example.com", "free-pass");
        AuthDialogTestSupport.await(() -> auth.screen() instanceof SubscribeFr || auth.screen() instanceof SubscribeFrV3);

        java.util.ArrayList<View> close = new java.util.ArrayList<>();
        // The close control is found by its content description, and only inside the toolbar.
        auth.dialog().getView().findViewById(R.id.auth_dialog_toolbar).findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        AuthDialogTestSupport.await(() -> auth.dialog() == null);

        // Exactly one result, so closing must not report the sign-in a second time.
        assertEquals(1, auth.results.size());
        assertEquals(Boolean.TRUE, auth.results.get(0)[0]);
    }

    @Test
    public void aWrongPasswordShowsTheServersError() throws Exception {
        signIn("ada@example.com", "wrong-password");
        // A refused password shows an alert with the server's message, and no result is reported.
        AuthDialogTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("These credentials do not match our records.", shadowOf(error).getMessage().toString());
        assertFalse(auth.app.authRepository().isLoggedIn());
        assertTrue(auth.results.isEmpty());
    }

    @Test
    public void anUnfinishedRegistrationAsksForItsFormWhichRefusesAnEmptyNameAndWithOneFinishesAndSignsIn() throws Exception {
        signIn("di@example.com", "finish-pass");
        // This account's sign-in leads to the complete-registration form, so the wait is for that
        // form's confirm button.
        AuthDialogTestSupport.await(() -> auth.screen().getView().findViewById(R.id.confirmCompleteRegistration) != null);
        View form = auth.screen().getView();
        // The sign-in form gives way to it.
        assertFalse(form.findViewById(R.id.login_button).isShown());
        assertFalse(form.findViewById(R.id.loginRegisterButton).isShown());

        // Confirming with the name empty shows the field message, opens no alert and leaves the
        // app signed out.
        form.findViewById(R.id.confirmCompleteRegistration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(form, "Enter your name."));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(auth.app.authRepository().isLoggedIn());

        // fill is given the form's field container and the value to enter, Dineo.
        AppLauncher.fill(form.findViewById(R.id.completeRegistrationViewContainer), new ArrayList<>(List.of("Dineo")));
        form.findViewById(R.id.confirmCompleteRegistration).performClick();
        AuthDialogTestSupport.await(() -> auth.app.authRepository().isLoggedIn());
        auth.dialog().dismiss();
        AuthDialogTestSupport.await(() -> auth.dialog() == null);
        // Reopening the dialog at account details must show the name entered in the registration
        // form.
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.ACCOUNT_DETAILS);
        assertTrue(shows(auth.screen().getView(), "Dineo"));
    }

    @Test
    public void anEmptyEmailIsRefusedWithItsMessageAndNothingIsSent() throws Exception {
        // An empty e-mail with a valid password; idling the looper lets validation run before the
        // checks.
        signIn("", "secret123");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(auth.screen().getView(), "Enter your e-mail address."));
        // No alert and no session mean no request was made.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(auth.app.authRepository().isLoggedIn());
    }
}
