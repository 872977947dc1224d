/*
 * Drives the register step of the auth dialog through the support helper, with the backend answers
 * served on the local port. Each test builds a signed-out support object, loads the ZA strings and
 * opens the dialog at the REGISTER step for a premium entitlement. The register helper then walks
 * the view tree to find the form's controls, fills them and clicks Register. The @After hook
 * clears Answers so that a reply changed in one test does not reach the next.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Answers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Register in the auth dialog, with the start's data loaded: the server's register form creates the
 * account on the backend stand-in and signs the new user in, and refuses an empty required field
 * before anything is sent; with the server's registration pop-up enabled, Register opens the pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogRegisterTest {

    /**
     * Set anew by openRegister in each test and null until then, so register and the screen checks
     * need openRegister to run first.
     */
    private AuthDialogTestSupport auth;

    @After
    public void clearAnswers() {
        // Drops replies overridden with Answers.change, such as the settings reply in the pop-up
        // test, so later tests get the default answers.
        Answers.clear();
    }

    /**
     * The false passed to the support means no web view, so the REGISTER step shows native screens
     * rather than web pages.
     */
    private void openRegister() throws IOException {
        auth = new AuthDialogTestSupport(false);
        // blockingFirst waits for the first emission, so the ZA strings are in place before the
        // dialog opens.
        auth.app.preferencesRepository().fetchLocalisedStrings("ZA").blockingFirst();
        auth.open(Collections.singletonList("premium"), AuthViewModel.AuthStep.REGISTER);
    }

    /** The register form's fields and boxes, in the order the server's form lists them. */
    private static void form(View view, List<View> found) {
        // Collects the controls depth-first in child order, so list indices follow layout order. A
        // TextInputLayout is not descended into, so its inner EditText is not added a second time.
        if (view instanceof TextInputLayout || view instanceof CheckBox) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                form(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Fills index 0 with the email and index 1 with the password, ticks index 3, clicks Register
     * and returns the controls. It does not wait, so callers idle the looper or await afterwards.
     * A form with fewer than four controls throws IndexOutOfBoundsException.
     */
    private List<View> register(String email, String password) {
        View view = auth.screen().getView();
        List<View> form = new ArrayList<>();
        // Only the register container is searched, so the button and other views outside it do not
        // shift the indices.
        form(view.findViewById(R.id.registerViewContainer), form);
        ((TextInputLayout) form.get(0)).getEditText().setText(email);
        ((TextInputLayout) form.get(1)).getEditText().setText(password);
        ((CheckBox) form.get(3)).setChecked(true);
        view.findViewById(R.id.register_button).performClick();
        return form;
    }

    @Test
    public void aNewAccountIsCreatedAndSignedIn() throws IOException {
        openRegister();
        assertTrue(auth.screen() instanceof RegisterFragment);
        // nanoTime makes the address differ on each run, so every run signs up an address not used
        // before.
        String email = "new-" + System.nanoTime() + "@example.com";

        register(email, "abcdefg1");
        // A new account has no entitlement yet, so the flow goes on to the plans.
        AuthDialogTestSupport.await(() -> auth.screen() instanceof SubscribeFr);

        assertTrue(auth.app.authRepository().isLoggedIn());
        assertEquals(email, auth.app.appPreferences().getUserEmail());
        // The marketing tick is kept on the stand-in's account, which the app reads back.
        assertTrue(auth.app.appPreferences().isMarketingOptIn());
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedByTheForm() throws IOException {
        openRegister();
        List<View> form = register("someone@example.com", "");
        // Runs pending main-thread work so that any error or dialog posted by the click exists
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Choose a password.", String.valueOf(((TextInputLayout) form.get(1)).getError()));
        // No alert dialog after the click shows that no error pop-up followed the refused form.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(auth.app.authRepository().isLoggedIn());
    }

    @Test
    public void theServersRegistrationPopUpOpensItsLinks() throws IOException {
        // Must come before openRegister, because the support constructor fetches the settings;
        // with the pop-up enabled, the REGISTER step opens RegistrationPopupFragment instead of
        // the form.
        Answers.change("/metadata/settings", "{\"response\":{\"registration_popup_config\":{\"enabled\":true}}}", 1);
        openRegister();
        assertTrue(auth.screen() instanceof RegistrationPopupFragment);
        View view = auth.screen().getView();
        assertEquals("Get the app", ((TextView) view.findViewById(R.id.registrationSettingsFragmentTitle1)).getText().toString());
        assertEquals("Create your account on our website, then sign in here.",
                ((TextView) view.findViewById(R.id.registrationSettingsFragmentDescription2)).getText().toString());
        assertEquals("Sign up on the web", ((TextView) view.findViewById(R.id.register_button)).getText().toString());

        view.findViewById(R.id.register_button).performClick();
        // getNextStartedActivity consumes the intent, so the next check sees only the one started
        // by the store logo.
        assertEquals("http://127.0.0.1:8080/mm-auth/register?flow=register", shadowOf(auth.activity).getNextStartedActivity().getDataString());
        view.findViewById(R.id.registrationSettingsFragmentStoreLogo).performClick();
        assertEquals("market://details?id=tv.accedo.ott.flow.demand.africa", shadowOf(auth.activity).getNextStartedActivity().getDataString());
    }
}
