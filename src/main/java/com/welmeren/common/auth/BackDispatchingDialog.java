package com.welmeren.common.auth;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatDialog;

/**
 * The auth dialog's window: back presses go through its own dispatcher, so the dialog and the
 * screen shown in it can take them (the AppCompatDialog of this appcompat version has no
 * dispatcher); with no callback enabled the dialog is cancelled as usual.
 */
public class BackDispatchingDialog extends AppCompatDialog {

    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(() -> BackDispatchingDialog.super.onBackPressed());

    public BackDispatchingDialog(Context context, int theme) {
        super(context, theme);
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
