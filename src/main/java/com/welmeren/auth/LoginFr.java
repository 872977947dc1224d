/*
 * Older email-and-password login screen shown inside the auth dialog. onViewCreated looks up the
 * views and registers a one-shot activity observer. At onCreate that observer takes the
 * AuthViewModel scoped to the parent fragment, fills in the texts and binds the buttons. Login
 * validates the fields and then calls viewModel.login; register and forgot-password push their
 * step onto stepSubject. A back callback on the parent's dialog either pops the child back stack
 * or, on the first screen, dismisses the dialog and reports the result to the listener.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.BackDispatchingDialog;
import com.welmeren.common.auth.AuthViewModel;

import org.apache.commons.validator.routines.EmailValidator;

import tv.accedo.ott.flow.demand.africa.R;

import com.welmeren.common.utils.ResourceProvider;

public class LoginFr
extends Fragment {
    private AppCompatTextView titleView;
    private Button registerButton;
    private Button loginButton;
    private TextInputLayout emailLayout;
    private AppCompatTextView emailHint;
    private TextInputEditText emailEditText;
    private TextInputLayout passwordLayout;
    private AppCompatTextView passwordHint;
    private TextInputEditText passwordEditText;
    private TextView forgotPasswordView;
    private TextView dontHaveAccountView;
    /**
     * Null until the lifecycle observer runs; every click handler depends on it.
     */
    private AuthViewModel viewModel;
    private ResourceProvider stringProvider;
    /**
     * May stay null; it is only set through setListener, and the back handler checks for null
     * before using it.
     */
    private AuthDialog.OnResultListener listener;

    /**
     * Clears both errors first, then checks every field without stopping at the first failure, so
     * both messages can show at once. An empty email and empty password set both errors and return
     * false. The password is only checked for being empty, so " " passes.
     */
    private boolean validateInputs(String string2, String string3) {
        this.emailLayout.setError(null);
        this.passwordLayout.setError(null);
        boolean bl = true;
        if (!EmailValidator.getInstance().isValid(string2)) {
            this.emailLayout.setError(this.stringProvider.getString(R.string.invalid_email));
            bl = false;
        }
        if (string3.isEmpty()) {
            this.passwordLayout.setError(this.stringProvider.getString(R.string.empty_password_validator_error));
            bl = false;
        }
        return bl;
    }

    private void applyTexts() {
        this.titleView.setText(this.stringProvider.getString(R.string.login));
        this.emailHint.setText(this.stringProvider.getString(R.string.registration_email_label));
        this.passwordHint.setText(this.stringProvider.getString(R.string.registration_password_label));
        this.loginButton.setText(this.stringProvider.getString(R.string.login_continue_button_text));
        this.forgotPasswordView.setText(this.stringProvider.getString(R.string.forgot_password));
        this.dontHaveAccountView.setText(this.stringProvider.getString(R.string.do_not_have_an_account));
        this.registerButton.setText(this.stringProvider.getString(R.string.login_register_btn_text));
    }

    /**
     * The observer removes itself before doing anything else, which keeps it one-shot. The click
     * listeners are only attached here, so the buttons do nothing until the activity's onCreate
     * has been dispatched to this observer.
     */
    private void observeLifecycle() {
        ComponentActivity componentActivity = this.getActivity();
        if (componentActivity != null) {
            componentActivity.getLifecycle().addObserver(new DefaultLifecycleObserver(){

                @Override
                public void onCreate(LifecycleOwner lifecycleOwner) {
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    // Scoped to the parent fragment, so this screen and the other step screens
                    // under the same dialog share one AuthViewModel. getParentFragment() must not
                    // be null here.
                    LoginFr.this.viewModel = new ViewModelProvider(LoginFr.this.getParentFragment()).get(AuthViewModel.class);
                    LoginFr.this.stringProvider = LoginFr.this.viewModel.resourceProvider;
                    LoginFr.this.applyTexts();
                    LoginFr.this.registerButton.setOnClickListener(view -> this.onRegisterClick(view));
                    LoginFr.this.loginButton.setOnClickListener(view -> this.onLoginClick(view));
                    LoginFr.this.forgotPasswordView.setOnClickListener(view -> this.onForgotPasswordClick(view));
                }

                private void onForgotPasswordClick(View view) {
                    LoginFr.this.viewModel.stepSubject.onNext(AuthViewModel.AuthStep.FORGOT_PASSWORD);
                }

                private void onLoginClick(View view) {
                    // Login is called only when both checks pass, and the fields are read again
                    // for the call.
                    if (LoginFr.this.validateInputs(LoginFr.this.emailEditText.getText().toString(), LoginFr.this.passwordEditText.getText().toString())) {
                        LoginFr.this.viewModel.login(LoginFr.this.emailEditText.getText().toString(), LoginFr.this.passwordEditText.getText().toString());
                    }
                }

                private void onRegisterClick(View view) {
                    LoginFr.this.viewModel.stepSubject.onNext(AuthViewModel.AuthStep.REGISTER);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.titleView = view.findViewById(R.id.login_title);
        this.registerButton = view.findViewById(R.id.loginRegisterButton);
        this.loginButton = view.findViewById(R.id.login_button);
        this.emailLayout = view.findViewById(R.id.login_email_input_layout);
        this.emailHint = view.findViewById(R.id.email_hint);
        this.emailEditText = view.findViewById(R.id.email_edit_text);
        this.passwordLayout = view.findViewById(R.id.login_password_input_layout);
        this.passwordHint = view.findViewById(R.id.password_hint);
        this.passwordEditText = view.findViewById(R.id.password_edit_text);
        this.forgotPasswordView = view.findViewById(R.id.forgotPasswordTv);
        this.dontHaveAccountView = view.findViewById(R.id.dontHaveAccountTv);
        this.observeLifecycle();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.login_fr_layout, viewGroup, false);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The parent fragment must be an AuthDialogMobile whose dialog is an AppCompatDialog, or
        // these casts throw. The callback goes with this screen's view, so that the back press
        // of a later step (the plans) is not taken by it.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true){

            @Override
            public void handleOnBackPressed() {
                // More than one entry on the parent's child back stack means an earlier step
                // exists, so back returns to it. With one or no entries, back closes the dialog.
                if (LoginFr.this.getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 1) {
                    LoginFr.this.getParentFragment().getChildFragmentManager().popBackStack();
                } else {
                    ((AuthDialogMobile)LoginFr.this.getParentFragment()).getDialog().dismiss();
                    // Disabled so that a further back press dispatched before teardown neither
                    // dismisses again nor reports twice.
                    this.setEnabled(false);
                    if (LoginFr.this.listener != null) {
                        // Reports the current login state and entitlements, with false as the
                        // third flag.
                        LoginFr.this.listener.onResult(LoginFr.this.viewModel.accountDataSource.isLoggedIn(), LoginFr.this.viewModel.accountDataSource.getEntitlements(), false);
                    }
                }
            }
        };
        ((BackDispatchingDialog)((AuthDialogMobile)this.getParentFragment()).getDialog()).getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
    }

    /**
     * Must be called before the screen is shown for the back-close result to be reported.
     */
    public void setListener(AuthDialog.OnResultListener onResultListener) {
        this.listener = onResultListener;
    }

}
