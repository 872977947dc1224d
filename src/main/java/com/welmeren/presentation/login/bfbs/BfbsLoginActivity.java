package com.welmeren.presentation.login.bfbs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.presentation.startup.StartUpActivity;

import java.util.Collections;
import java.util.List;

/**
 * The sign-in screen the app opens on when it is set to ask for a login at start
 * (show_login_on_startup), and after a logout in that setting: the auth dialog at its login step;
 * a sign-in starts the app again.
 */
public class BfbsLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AuthDialogMobile.showWithEntitlements(getSupportFragmentManager(), Collections.singletonList("free"),
                    AuthViewModel.AuthStep.LOGIN, this::onLoginResult);
        }
    }

    private void onLoginResult(boolean loggedIn, List entitlements, boolean skipped) {
        if (loggedIn) {
            startActivity(new Intent(this, StartUpActivity.class));
        }
        finish();
    }
}
