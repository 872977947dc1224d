/*
 * Exercises the account steps of the auth dialog through AuthDialogTestSupport, which opens the
 * dialog at a chosen step and exposes its current screen. The app runs against the backend, and
 * Answers overrides the backend's answer for a given path. Tests sign in at the login step first,
 * then reopen the dialog at ACCOUNT_DETAILS or MANAGE_ACCOUNT. The steps that manage-account opens
 * sit one level deeper, in a nested dialog, and are reached with childStep. The settings answer is
 * overridden before each test and cleared after it, so an override made in one test does not reach
 * the next.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.presentation.startup.AppLauncher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Answers;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The account screens of the auth dialog with the auth forms the start loads: account details show
 * the signed-in account's e-mail, name and member-since date; an unverified account is asked to
 * verify, and resending says the e-mail was sent; deleting the account in the app ends the
 * session, and the account can no longer sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    private AuthDialogTestSupport auth;

    @Before
    public void loadTheAuthForms() throws IOException {
        // The account screens read the e-mail pop-up's settings; here the pop-up is off.
        Answers.change("/metadata/settings", "{\"response\":{\"email_validation_pop_up_config\":{\"email_validation_pop_up_enabled\":false}}}", 1);
        // Built after the override, so the override is already in place whenever the app asks for
        // settings.
        auth = new AuthDialogTestSupport(false);
    }

    @After
    public void clearAnswers() {
        Answers.clear();
    }

    private void signIn(String email, String password) throws InterruptedException {
        // Opens the dialog at the login step for the free entitlement, signs in, then waits for
        // the dialog to close. Later open calls therefore start from a closed dialog.
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.LOGIN);
        assertTrue(AppLauncher.signInOnAuthDialog(auth.activity, email, password));
        AuthDialogTestSupport.await(() -> auth.dialog() == null);
    }

    @Test
    public void theSignedInAccountIsShown() throws Exception {
        signIn("ada@example.com", "secret123");
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.ACCOUNT_DETAILS);
        assertTrue(auth.screen() instanceof AccountFragment3);

        List<String> fields = new ArrayList<>();
        // Only EditText contents are collected, depth first, so the list follows the on-screen
        // field order: e-mail, name, member-since date.
        collectFields(auth.screen().getView().findViewById(R.id.accountViewContainer), fields);
        assertEquals(List.of("ada@example.com", "Ada", "2024-03-05"), fields);
    }

    /** A new account at the stand-in, with the given name and the password abcdefg1; its e-mail. */
    private String newAccount(String name) {
        // The nanoTime suffix makes each address new, so registering never meets an existing
        // account.
        String email = name.toLowerCase() + "-" + System.nanoTime() + "@example.com";
        Map<String, Object> form = new HashMap<>();
        form.put("email", email);
        form.put("password", "abcdefg1");
        form.put("name", name);
        // Registers directly through the auth API rather than the UI, and blockingFirst waits for
        // the server's reply before the address is returned.
        auth.app.authRepository().authApi.register(null, null, null, form, true).blockingFirst();
        return email;
    }

    @Test
    public void manageAccountOffersEditAccountAndTheEditedNameIsShownOnTheAccountPage() throws Exception {
        signIn(newAccount("Lindiwe"), "abcdefg1");
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.MANAGE_ACCOUNT);
        Fragment manage = auth.screen();
        manage.getView().findViewById(R.id.editAccountDetails).performClick();
        ArrayList<View> name = new ArrayList<>();
        // The edit form's name field is found by its current text. The wait repeats until the
        // nested step has a view that shows that name.
        AuthDialogTestSupport.await(() -> {
            if (childStep(manage) != null && childStep(manage).getView() != null) {
                childStep(manage).getView().findViewsWithText(name, "Lindiwe", View.FIND_VIEWS_WITH_TEXT);
            }
            return !name.isEmpty();
        });
        // An empty name is refused on the form, and nothing is sent.
        ((EditText) name.get(0)).setText("");
        childStep(manage).getView().findViewById(R.id.confirmEditAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The error sits on the TextInputLayout two parents above the EditText. No alert dialog
        // means nothing was sent.
        assertEquals("Enter your name.", String.valueOf(((TextInputLayout) name.get(0).getParent().getParent()).getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) name.get(0)).setText("Bongani");
        childStep(manage).getView().findViewById(R.id.confirmEditAccount).performClick();
        // A valid name is sent and the app answers with an alert. The auth dialog is then
        // dismissed so the next open starts fresh.
        AuthDialogTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        auth.dialog().dismiss();
        AuthDialogTestSupport.await(() -> auth.dialog() == null);

        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.ACCOUNT_DETAILS);
        List<String> fields = new ArrayList<>();
        collectFields(auth.screen().getView().findViewById(R.id.accountViewContainer), fields);
        // Index 1 is the name field, after the e-mail at index 0.
        assertEquals("Bongani", fields.get(1));
    }

    @Test
    public void aDeletedAccountCanNoLongerSignIn() throws Exception {
        String email = newAccount("Leaving");
        signIn(email, "abcdefg1");
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.MANAGE_ACCOUNT);

        Fragment manage = auth.screen();
        manage.getView().findViewById(R.id.delete).performClick();
        // Delete opens a nested step, and the wait lasts until it has a view before its fields are
        // read.
        AuthDialogTestSupport.await(() -> childStep(manage) != null && childStep(manage).getView() != null);
        // The delete page shows the signed-in account's stored details.
        List<String> fields = new ArrayList<>();
        collectFields(childStep(manage).getView().findViewById(R.id.accountViewContainer), fields);
        assertEquals(email, fields.get(0));
        childStep(manage).getView().findViewById(R.id.delete).performClick();
        // The latest alert dialog is the delete confirmation, and its root view gives access to
        // all of its controls.
        View popUp = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete_account_checkbox).getRootView();
        // Delete waits for the "I understand" tick.
        assertFalse(popUp.findViewById(R.id.delete_account).isEnabled());
        // ... and until then looks unlike the enabled Cancel.
        assertNotEquals(((TextView) popUp.findViewById(R.id.delete_account_cancel)).getCurrentTextColor(),
                ((TextView) popUp.findViewById(R.id.delete_account)).getCurrentTextColor());
        ((CheckBox) popUp.findViewById(R.id.delete_account_checkbox)).setChecked(true);
        popUp.findViewById(R.id.delete_account).performClick();
        // Deleting signs the app out, so the wait ends once the repository reports no session.
        AuthDialogTestSupport.await(() -> !auth.app.authRepository().isLoggedIn());

        try {
            // Signing in again with the same credentials directly at the API must fail.
            // blockingFirst surfaces the error as a RuntimeException, which is the expected
            // outcome.
            auth.app.authRepository().authApi.login(email, "abcdefg1", "android").blockingFirst();
            fail("the deleted account signed in");
        } catch (RuntimeException refused) {
            assertFalse(auth.app.authRepository().isLoggedIn());
        }
    }

    @Test
    public void anUnverifiedAccountIsAskedToVerifyAndResendSaysTheMailWasSent() throws Exception {
        // Overrides settings with the pop-up on, giving its title, text and button style. The
        // fetch that follows makes the app hold these settings before signing in.
        Answers.change("/metadata/settings", "{\"response\":{\"email_validation_pop_up_config\":{\"email_validation_pop_up_enabled\":true,"
                + "\"email_validation_pop_up_title\":\"Verify your e-mail\",\"email_validation_pop_up_description\":\"Check your inbox.\","
                + "\"email_validation_pop_up_cta_text\":\"Resend\",\"email_validation_pop_up_cta_text_colour\":\"#FFFFFF\","
                + "\"email_validation_pop_up_cta_background\":\"#E50914\"}}}", 1);
        auth.app.preferencesRepository().fetchSettings().blockingFirst();
        signIn("bo@example.com", "free-pass");
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.ACCOUNT_DETAILS);

        // The pop-up is a separate fragment on the activity, found by type in popUp.
        AuthDialogTestSupport.await(() -> popUp() != null && popUp().getView() != null);
        // The pop-up closes with the project's worded Close control.
        assertEquals(R.drawable.ic_close_box, shadowOf(((ImageView) popUp().getView().findViewById(R.id.pop_up_close)).getDrawable()).getCreatedFromResId());
        popUp().getView().findViewById(R.id.verifyEmailCta).performClick();
        // Resend answers with a toast, so the test waits for any toast text and then checks its
        // wording.
        AuthDialogTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("We have sent the verification e-mail again.", ShadowToast.getTextOfLatestToast());
    }

    private Fragment popUp() {
        // Returns the first EmailValidationDialog among the activity's fragments, or null while
        // none has been added.
        for (Fragment fragment : auth.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EmailValidationDialog) {
                return fragment;
            }
        }
        return null;
    }

    /** The step of the dialog the manage-account screen opens (delete, edit). */
    private static Fragment childStep(Fragment manage) {
        // Manage-account adds its own dialog under the tag auth in its child manager, and the step
        // is the fragment in that dialog's authFragmentContainer. Null at either level means the
        // step is not there yet, which the waits rely on.
        Fragment dialog = manage.getChildFragmentManager().findFragmentByTag("auth");
        return dialog == null ? null : dialog.getChildFragmentManager().findFragmentById(R.id.authFragmentContainer);
    }

    /**
     * Recurses through view groups. Views that are neither EditText nor ViewGroup, such as labels,
     * add nothing.
     */
    private static void collectFields(View view, List<String> texts) {
        if (view instanceof EditText) {
            texts.add(((EditText) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
