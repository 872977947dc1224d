/*
 * Lets the user request a password-reset email. On each button press the address is checked
 * locally with Apache Commons EmailValidator, then sent through the parent-scoped AuthViewModel's
 * fetchAuthResponse, and the reply is shown in one result text view. The view model's shared
 * loading flag is set true before a request and false on both the success and the failure path.
 * Request subscriptions are gathered in one CompositeDisposable that is disposed in onDestroy.
 */
package com.welmeren.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.api.MMAuthResponse;

import org.apache.commons.validator.routines.EmailValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import tv.accedo.ott.flow.demand.africa.R;

public class ForgotPasswordFragment extends Fragment {

    /**
     * Holds each reset request's subscription. Disposing it in onDestroy stops callbacks from
     * reaching the views, and RxJava disposes anything added afterwards straight away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private AuthViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_forgot_password_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(getParentFragment())
                .get(AuthViewModel.class);

        // getView() returns the layout inflated in onCreateView, so these lookups depend on that
        // layout holding all five ids.
        AppCompatTextView labelTextView = getView().findViewById(com.welmeren.R.id.forgot_password_email_label);
        TextInputLayout emailTextField = getView().findViewById(com.welmeren.R.id.forgotPasswordEmail);
        TextInputEditText emailEt = getView().findViewById(com.welmeren.R.id.email_edit_text);
        TextView resultTv = getView().findViewById(com.welmeren.R.id.sendResetLinkResult);

        Button resetButton = getView().findViewById(com.welmeren.R.id.resetPasswordButton);
        // Every tap starts its own request with the same view references, so a second tap before a
        // reply arrives sends a second request.
        resetButton.setOnClickListener(v -> sendResetLink(emailTextField, emailEt, resultTv, v));

    }

    private void sendResetLink(TextInputLayout emailTextField, TextInputEditText emailEt,
                               TextView resultTv, View v) {
        // Clears any earlier validation message first, so a corrected address no longer shows the
        // old error.
        emailTextField.setError(null);
        // An invalid address never reaches the view model, and the loading flag is left as it was.
        if (EmailValidator.getInstance().isValid(emailEt.getText().toString())) {
            // The flag is turned off again in showResponse or showError, whichever ends the
            // request.
            viewModel.loadingLiveData.postValue(true);
            disposables.add(
                    viewModel.fetchAuthResponse(emailEt.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Res -> showResponse(resultTv, Res),
                            error -> showError(resultTv, error))
            );
        } else {
            // The error text is drawn from the view model's resource provider rather than this
            // fragment's resources.
            emailTextField.setError(viewModel.resourceProvider.getString(com.welmeren.common.R.string.invalid_email));
        }
    }

    /**
     * Both outcomes use the same text view, and the response message is always shown. A non-null
     * errors object, not the message content, picks the colour: errors present with message "X"
     * shows "X" in red, and no errors shows it in green.
     */
    private void showResponse(TextView errorTV, MMAuthResponse sendResetPasswordEmailResponse) throws Exception {
        if (sendResetPasswordEmailResponse.getErrors() != null) {
            errorTV.setText(sendResetPasswordEmailResponse.getMessage());
            errorTV.setTextColor(Color.RED);
        } else {
            errorTV.setText(sendResetPasswordEmailResponse.getMessage());
            errorTV.setTextColor(Color.GREEN);
        }
        viewModel.loadingLiveData.postValue(false);
    }

    /**
     * Any failure shows a generic unknown-error string instead of the exception text, then clears
     * the loading flag just as a normal reply does.
     */
    private void showError(TextView errorTV, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        errorTV.setText(viewModel.resourceProvider.getString(tv.accedo.ott.flow.demand.africa.R.string.unknown_error));
        errorTV.setTextColor(Color.RED);
        viewModel.loadingLiveData.postValue(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
