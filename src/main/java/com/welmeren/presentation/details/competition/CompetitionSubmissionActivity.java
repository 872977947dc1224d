/*
 * Checks the form locally with validate, then sends it through CompetitionsViewModel, whose status
 * stream reaches onStatus. While a request is out, the progress bar shows and the submit button is
 * off; every status turns them back. A status whose code equals SUCCESS ends the screen with
 * RESULT_OK for the caller.
 */
package com.welmeren.presentation.details.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody;
import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus;
import com.welmeren.common.di.SSViewModelFactory;

import app.binding.CompetitionSubmissionBinding;
import app.prefs.AccountDataSource;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The entry form of a competition: the parent's name, e-mail and phone, the child's name and age,
 * and the terms. A sent entry ends the screen with RESULT_OK; a refused one shows the server's
 * reasons.
 */
public class CompetitionSubmissionActivity extends AppCompatActivity {

    /**
     * Extra key for the competition id, which is passed on in the request body.
     */
    static final String COMPETITION_ID = "competition_id";
    /**
     * Compared as a string with equals, so a null code counts as refused.
     */
    static final String SUCCESS = "1000";

    AccountDataSource accountDataSource;
    private CompetitionSubmissionBinding binding;
    private CompetitionsViewModel viewModel;

    public static Intent createIntent(Context context, String competitionId) {
        return new Intent(context, CompetitionSubmissionActivity.class).putExtra(COMPETITION_ID, competitionId);
    }

    /**
     * The string resource of the first thing wrong with the form, or 0 when it can be sent.
     */
    static int validate(String parentName, String email, String phone, String childName, boolean termsAccepted) {
        // Checks run in this order and the first failure wins: an empty phone together with a bad
        // e-mail reports the fields error, not the e-mail one.
        if (TextUtils.isEmpty(parentName) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(childName)) {
            return R.string.competition_error_fields;
        }
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return R.string.competition_error_email;
        }
        if (!termsAccepted) {
            return R.string.competition_error_terms;
        }
        // Android resource ids are never 0, so 0 can mean that nothing is wrong.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountDataSource = SSApplication.getAppComponent(this).accountDataSource();
        binding = CompetitionSubmissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The provider keeps one view model per activity across configuration changes; the factory
        // over a fresh component is used only when none exists yet.
        viewModel = new ViewModelProvider(this, new SSViewModelFactory(
                DaggerCompetitionSubmissionComponent.builder().appComponent(SSApplication.getAppComponent(this)).build()))
                .get(CompetitionsViewModel.class);
        binding.progressBar.setVisibility(View.GONE);
        // Entry i holds i + 1, so the spinner offers 1 to 18.
        String[] ages = new String[18];
        for (int i = 0; i < ages.length; i++) {
            ages[i] = String.valueOf(i + 1);
        }
        binding.childAgeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ages));
        binding.submit.setText(R.string.competition_submit);
        binding.submit.setOnClickListener(view -> submit());
        viewModel.subscribeToStreams().observe(this, this::onStatus);
    }

    private void submit() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String parentName = text(binding.parentFirstName);
        String email = text(binding.parentEmail);
        String phone = text(binding.parentPhoneNumber);
        String childName = text(binding.childFirstName);
        int error = validate(parentName, email, phone, childName, binding.agreeToTerms.isChecked());
        if (error != 0) {
            showMessage(getString(error));
            return;
        }
        // Disabled before sending so that a second tap cannot send the entry again while it is
        // pending.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.submit.setEnabled(false);
        Object age = binding.childAgeSpinner.getSelectedItem();
        // The request has no age field, so the age rides on the child's name: "Sam" and 7 give
        // "Sam, 7", and no selection gives "Sam".
        String answer = childName + (age != null ? ", " + age : "");
        viewModel.submit(new CompetitionSubmissionRequestBody(parentName, email, phone, answer,
                getIntent().getStringExtra(COMPETITION_ID)));
    }

    private void onStatus(CompetitionSubmissionStatus status) {
        // Reset on any status so that a refused entry can be corrected and sent again.
        binding.progressBar.setVisibility(View.GONE);
        binding.submit.setEnabled(true);
        if (SUCCESS.equals(status.getCode())) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // The server's message is shown as it comes.
            showMessage(status.getMessage());
        }
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok_text, null)
                .show();
    }

    private static String text(TextView view) {
        // Null text reads as an empty string.
        return view.getText() != null ? view.getText().toString().trim() : "";
    }
}
