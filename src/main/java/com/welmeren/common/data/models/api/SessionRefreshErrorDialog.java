/*
 * Builds and shows a modal alert whose title, message and button label all come from
 * ResourceProvider translations. The only way to close it is its single button, which runs the
 * retry callback handed to the constructor.
 */
package com.welmeren.common.data.models.api;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.welmeren.common.R;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Tells the user the stored session could not be renewed; its button runs the retry. It cannot be
 * dismissed otherwise.
 */
public class SessionRefreshErrorDialog {
    private final Activity activity;
    private final ResourceProvider resourceProvider;
    private final Runnable retry;

    public SessionRefreshErrorDialog(Activity activity, ResourceProvider resourceProvider, Runnable retry) {
        this.activity = activity;
        this.resourceProvider = resourceProvider;
        this.retry = retry;
    }

    /**
     * Each call builds a new dialog, so two calls show two dialogs. setCancelable(false) blocks
     * the back key and taps outside. The positive button is therefore the only way out: pressing
     * it closes the dialog and runs retry.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(resourceProvider.getTranslatedString(R.string.online_error_title))
                .setMessage(resourceProvider.getTranslatedString(R.string.unknown_error))
                .setCancelable(false)
                .setPositiveButton(resourceProvider.getTranslatedString(R.string.retry), (dialog, which) -> retry.run())
                .show();
    }
}
