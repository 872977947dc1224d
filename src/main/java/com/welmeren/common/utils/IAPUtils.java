package com.welmeren.common.utils;

import android.content.Intent;

import com.eggheadgames.inapppayments.IAPManager;

/**
 * Hands the result of the store's purchase screen (the activities' request code 3498) to the
 * in-app payments library, which reports the purchase to its listeners.
 */
public final class IAPUtils {

    private IAPUtils() {
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return IAPManager.handleActivityResult(requestCode, resultCode, data);
    }
}
