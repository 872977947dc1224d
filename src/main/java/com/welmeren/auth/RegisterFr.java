/*
 * Older registration screen inside the auth dialog, built on RegisterBinding. onViewCreated binds
 * the login and register buttons at once and registers a one-shot activity observer. At onCreate
 * that observer takes the parent's AuthViewModel, sets the texts and the terms links, and shows
 * the phone and marketing fields according to feature toggles. Submit clears errors and validates
 * email, phone and passwords against those toggles. On success it passes the form to
 * viewModel.registerUser as a map.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthViewModel;

import app.binding.RegisterBinding;

import java.util.HashMap;

import org.apache.commons.validator.routines.EmailValidator;

import tv.accedo.ott.flow.demand.africa.R;

import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;

public class RegisterFr
extends Fragment {
    private AuthViewModel viewModel;
    private ResourceProvider stringProvider;
    private RegisterBinding binding;

    private void onLoginClick(View view) {
        this.viewModel.stepSubject.onNext(AuthViewModel.AuthStep.LOGIN);
    }

    private void onSubmit(View view) {
        // The password layout's error is left alone: it holds the password-rule text set in
        // applyTexts, which validateInputs recolours rather than clears.
        this.clearErrors();
        if (this.validateInputs(this.binding.emailEditText.getText().toString(), this.binding.passwordEditText.getText().toString(), this.binding.confirmPasswordEditText.getText().toString())) {
            // When the phone toggle is off, phone is null, and the map still carries the
            // phone_number key with a null value.
            String string2 = this.viewModel.featureToggles.isPhoneNumberEnabled() ? this.binding.phoneNumberEditText.getText().toString() : null;
            // The values are the field Strings, the possibly null phone and a Boolean for the
            // marketing opt-in.
            HashMap hashMap = new HashMap();
            hashMap.put("email", this.binding.emailEditText.getText().toString());
            hashMap.put("password", this.binding.passwordEditText.getText().toString());
            hashMap.put("password_confirmation", this.binding.confirmPasswordEditText.getText().toString());
            hashMap.put("phone_number", string2);
            hashMap.put("opt_in_marketing", this.binding.registerMarketingCheckbox.isChecked());
            this.viewModel.registerUser(this.binding.emailEditText.getText().toString(), this.binding.passwordEditText.getText().toString(), hashMap, false);
        }
    }

    private void observeLifecycle() {
        ComponentActivity componentActivity = this.getActivity();
        if (componentActivity != null) {
            componentActivity.getLifecycle().addObserver(new DefaultLifecycleObserver(){

                @Override
                public void onCreate(LifecycleOwner lifecycleOwner) {
                    // Removing itself first keeps this one-shot. Every setting below needs
                    // viewModel, which is assigned on the next line.
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    RegisterFr.this.viewModel = new ViewModelProvider(RegisterFr.this.getParentFragment()).get(AuthViewModel.class);
                    RegisterFr.this.stringProvider = RegisterFr.this.viewModel.resourceProvider;
                    RegisterFr.this.applyTexts();
                    RegisterFr.this.applyTermsLinks();
                    if (RegisterFr.this.viewModel.featureToggles.isPhoneNumberEnabled()) {
                        // Only made visible here; with the toggle off, these views keep whatever
                        // visibility the layout gives them.
                        RegisterFr.this.binding.registerPhoneHint.setVisibility(0);
                        RegisterFr.this.binding.phoneNumberInputLayout.setVisibility(0);
                    }
                    if (RegisterFr.this.viewModel.featureToggles.isGenderEnabled()) {
                        ArrayAdapter arrayAdapter = ArrayAdapter.createFromResource(RegisterFr.this.getContext(), R.array.genders, android.R.layout.simple_spinner_item);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    }
                    if (RegisterFr.this.viewModel.featureToggles.isMarketingOptInEnabled()) {
                        RegisterFr.this.binding.registerMarketingCheckbox.setVisibility(0);
                        // The checkbox is preset from the view model's marketing-country result,
                        // and the user can still change it before submit.
                        RegisterFr.this.binding.registerMarketingCheckbox.setChecked(RegisterFr.this.viewModel.isMarketingCountryTicked());
                    }
                }
            });
        }
        // Bound right away, outside the observer. Both handlers use viewModel, which the observer
        // assigns.
        this.binding.registerLoginButton.setOnClickListener(view -> this.onLoginClick(view));
        this.binding.registerButton.setOnClickListener(view -> this.onSubmit(view));
    }

    private void applyTexts() {
        this.binding.registerTitle.setText(this.stringProvider.getString(R.string.register));
        this.binding.registerEmailHint.setText(this.stringProvider.getString(R.string.registration_email_label));
        this.binding.registerPhoneHint.setText(this.stringProvider.getString(R.string.registration_phone_label));
        this.binding.registerPasswordHint.setText(this.stringProvider.getString(R.string.registration_password_label));
        // The password rules message is set as an error from the start, so it is always shown.
        // validateInputs only switches its colour between the error colour and the normal text
        // colour.
        this.binding.passwordInputLayout.setError(this.stringProvider.getString(R.string.invalid_password_validator_error));
        this.binding.registerConfirmPasswordHint.setText(this.stringProvider.getString(R.string.confirm_password));
        this.binding.registerMarketingCheckbox.setText(this.stringProvider.getString(R.string.registration_marketing_checkbox_text));
        this.binding.registerButton.setText(this.stringProvider.getString(R.string.register_continue_button_text));
        this.binding.alreadyHaveAccountText.setText(this.stringProvider.getString(R.string.register_already_have_an_account));
        this.binding.registerLoginButton.setText(this.stringProvider.getString(R.string.register_login_btn_text));
    }

    private void clearErrors() {
        this.binding.emailInputLayout.setError(null);
        this.binding.phoneNumberInputLayout.setError(null);
        this.binding.confirmPasswordInputLayout.setError(null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with the fragment's own inflater and without the container; the binding is kept
        // for every later view lookup.
        this.binding = RegisterBinding.inflate(this.getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.observeLifecycle();
    }

    /**
     * Builds the consent line. Each policy URL and its label are put through the a_href format,
     * and the two links fill registration_privacy_text. The resulting HTML goes into the view, and
     * LinkMovementMethod makes the anchors clickable.
     */
    private void applyTermsLinks() {
        this.binding.termsAndPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        String string2 = this.viewModel.clientConfigDataSource.getPolicies().getTerms();
        String string3 = this.viewModel.resourceProvider.getString(R.string.register_terms_of_use);
        String string4 = this.viewModel.clientConfigDataSource.getPolicies().getPrivacy();
        String string5 = this.viewModel.resourceProvider.getString(R.string.register_privacy_policy);
        // The terms link fills the first argument and the privacy link the second; arguments
        // beyond the placeholders in the format are ignored.
        String string6 = String.format(this.stringProvider.getString(R.string.registration_privacy_text), this.getString(R.string.a_href, string2, string3), this.getString(R.string.a_href, string4, string5));
        this.binding.termsAndPolicyText.setText(PermissionUtils.fromHtml(string6));
    }

    /**
     * Checks every field without stopping at the first failure, so several errors can show
     * together. The email and phone rules depend on two toggles; the password and confirmation
     * rules always apply.
     */
    private boolean validateInputs(String string2, String string3, String string4) {
        boolean bl = EmailValidator.getInstance().isValid(string2);
        boolean bl2 = true;
        boolean bl3 = true;
        if (this.viewModel.featureToggles.isPhoneNumberEnabled()) {
            // An optional leading + followed by 7 to 20 digits. "+4412345678" passes, "123-4567"
            // fails on the dash, and "123456" fails with only six digits.
            bl3 = this.binding.phoneNumberEditText.getText().toString().matches("^\\+?[0-9]{7,20}$");
        }
        // Phone enabled with either-or off: email and phone must both be valid, and each failure
        // sets its own error.
        if (this.viewModel.featureToggles.isPhoneNumberEnabled() && !this.viewModel.featureToggles.isEmailOrPhoneAllowed()) {
            if (!bl) {
                this.binding.emailInputLayout.setError(this.stringProvider.getString(R.string.invalid_email));
                bl2 = false;
            }
            if (!bl3) {
                this.binding.phoneNumberInputLayout.setError(this.stringProvider.getString(R.string.invalid_phone));
                bl2 = false;
            }
        } else if (this.viewModel.featureToggles.isPhoneNumberEnabled() && this.viewModel.featureToggles.isEmailOrPhoneAllowed()) {
            if (!bl && !bl3) {
                this.binding.emailInputLayout.setError(this.stringProvider.getString(R.string.invalid_email_or_phone));
                this.binding.phoneNumberInputLayout.setError(this.stringProvider.getString(R.string.invalid_email_or_phone));
                bl2 = false;
            }
        } else if (!bl) {
            this.binding.emailInputLayout.setError(this.stringProvider.getString(R.string.invalid_email));
            bl2 = false;
        }
        // At least 8 characters, at least one letter and one digit, and only letters, digits and
        // the listed symbols. "abcdefg1" passes, "abcdefgh" fails with no digit, and "abc 1234"
        // fails on the space.
        if (!string3.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$&+,:;=\\\\?@#|/'<>.^*()%!-]{8,}$")) {
            TextInputLayout textInputLayout = this.binding.passwordInputLayout;
            // No new message is set; the rule text from applyTexts turns the error colour.
            textInputLayout.setErrorTextColor(ContextCompat.getColorStateList(textInputLayout.getContext(), R.color.color_error_100));
            bl2 = false;
        } else {
            TextInputLayout textInputLayout = this.binding.passwordInputLayout;
            textInputLayout.setErrorTextColor(ContextCompat.getColorStateList(textInputLayout.getContext(), R.color.color_text_60));
        }
        // Checked even when the password rule fails, so a mismatch shows alongside it.
        if (!string4.equals(string3)) {
            this.binding.confirmPasswordInputLayout.setError(this.stringProvider.getString(R.string.mismatching_password_validator_error));
            bl2 = false;
        }
        return bl2;
    }

}
