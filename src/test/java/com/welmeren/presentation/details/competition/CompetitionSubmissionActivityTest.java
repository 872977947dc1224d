/*
 * Robolectric tests of the competition entry form, run against the local backend on port 8080.
 * fill opens CompetitionSubmissionActivity for a competition id and fills every field with the
 * terms ticked, so the two submit tests differ only in the id: "comp-1" is accepted and the entry
 * is then read back from the server over HTTP, while "comp-closed" is refused and the server's
 * reason is shown in a dialog. validate is tested directly as a static method that returns an
 * error string resource id, or 0 when the input passes. CompetitionActivity is shown to start the
 * form for a result and to show its thank-you text on RESULT_OK.
 */
package com.welmeren.presentation.details.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;


import com.welmeren.presentation.startup.AppLauncher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * A competition entry sent to the backend stand-in: accepted (the screen ends with RESULT_OK) or
 * refused with the server's reasons; and the form's own checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionSubmissionActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class, because both submit tests send their entries to this port.
        Backend.ensureRunning(8080);
    }

    /**
     * setup() brings the activity to resumed before its fields are looked up; phone and child's
     * name are fixed, so only the id, name and email vary between tests.
     */
    private static Activity fill(String competitionId, String name, String email) {
        Activity activity = Robolectric.buildActivity(CompetitionSubmissionActivity.class,
                CompetitionSubmissionActivity.createIntent(RuntimeEnvironment.getApplication(), competitionId)).setup().get();
        ((TextView) activity.findViewById(R.id.parentFirstName)).setText(name);
        ((TextView) activity.findViewById(R.id.parentEmail)).setText(email);
        ((TextView) activity.findViewById(R.id.parentPhoneNumber)).setText("0123456");
        ((TextView) activity.findViewById(R.id.childFirstName)).setText("Ada");
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreeToTerms)).setChecked(true);
        return activity;
    }

    @Test
    public void anAcceptedEntryEndsTheScreen() throws Exception {
        Activity activity = fill("comp-1", "Grace", "grace@example.org");
        activity.findViewById(R.id.submit).performClick();
        // Submission completes asynchronously, so the test waits for isFinishing before it reads
        // the result code.
        assertTrue(AppLauncher.awaitCondition(activity::isFinishing, AppLauncher.TIMEOUT_MS));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stand-in keeps the entry.
        try (java.io.InputStream entries = new java.net.URL("http://127.0.0.1:8080/competitions/comp-1/entries").openStream()) {
            assertTrue(new String(entries.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("grace@example.org"));
        }
    }

    @Test
    public void aRefusedEntryShowsTheServersReason() throws Exception {
        Activity activity = fill("comp-closed", "Grace", "grace@example.org");
        activity.findViewById(R.id.submit).performClick();
        // The refusal dialog appears asynchronously, and getLatestDialog stays null until a dialog
        // has been shown, so both checks are needed.
        assertTrue(AppLauncher.awaitCondition(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), AppLauncher.TIMEOUT_MS));
        // A refused entry must leave the form open.
        assertFalse(activity.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message must be the server's reason word for word.
        assertEquals("This competition is closed.", message.getText().toString());
    }

    @Test
    public void theFormIsCheckedBeforeItIsSent() {
        // Each failing case changes one input from the valid set: an empty first name, an email
        // without "@", the terms not agreed; the last line, with everything valid, must give 0.
        assertEquals(R.string.competition_error_fields, CompetitionSubmissionActivity.validate("", "a@b.org", "1", "Ada", true));
        assertEquals(R.string.competition_error_email, CompetitionSubmissionActivity.validate("Grace", "a.b.org", "1", "Ada", true));
        assertEquals(R.string.competition_error_terms, CompetitionSubmissionActivity.validate("Grace", "a@b.org", "1", "Ada", false));
        assertEquals(0, CompetitionSubmissionActivity.validate("Grace", "a@b.org", "1", "Ada", true));
    }

    @Test
    public void theCompetitionScreenOpensTheFormAndThanksAfterAnEntry() {
        // Apart from the id and the three strings checked below, the constructor's values are
        // null.
        com.welmeren.common.presentation.models.CompetitionUiModel competition = new com.welmeren.common.presentation.models.CompetitionUiModel(
                "comp-1", "Draw a lion", null, null, null, null, null, null, null, null, null, "Draw a lion", "Send us your lion.", "Thanks, lion lover!");
        Activity screen = Robolectric.buildActivity(CompetitionActivity.class,
                CompetitionActivity.createIntent(RuntimeEnvironment.getApplication(), competition)).setup().get();
        assertEquals("Draw a lion", ((TextView) screen.findViewById(R.id.header)).getText().toString());

        screen.findViewById(R.id.continueToSubmit).performClick();
        // The form must be started for a result, and its intent must carry the competition id
        // under COMPETITION_ID.
        android.content.Intent form = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CompetitionSubmissionActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("comp-1", form.getStringExtra(CompetitionSubmissionActivity.COMPETITION_ID));

        // receiveResult hands RESULT_OK back as if the form had finished; the thank-you view must
        // then be visible with the competition's text.
        shadowOf(screen).receiveResult(form, Activity.RESULT_OK, null);
        TextView thanks = screen.findViewById(R.id.submissionConfirmation);
        assertEquals(android.view.View.VISIBLE, thanks.getVisibility());
        assertEquals("Thanks, lion lover!", thanks.getText().toString());
    }
}
