package com.eggheadgames.inapppayments;

import android.app.Activity;
import android.content.Intent;

import com.billing.InAppPurchaseModel;
import com.billing.SubscriptionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-app payments library (com.eggheadgames:android-in-app-payments, not served by
 * the registry). There is no store here: every purchase flow ends unpaid, so listeners are told
 * a() and no purchase is ever granted. Only test code may hand the next flow a purchase
 * (setNextPurchaseForTest).
 */
public final class IAPManager {
    private static final List<SubscriptionsListener> LISTENERS = new ArrayList<>();
    private static IAPManager instance;
    private static InAppPurchaseModel nextPurchaseForTest;

    private IAPManager() {
    }

    /** The store connection, or null while none is open. */
    public static IAPManager a() {
        return instance;
    }

    /** Adds a purchase listener. */
    public static void a(SubscriptionsListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** Removes a purchase listener. */
    public static void b(SubscriptionsListener listener) {
        LISTENERS.remove(listener);
    }

    /** Closes the store connection. */
    public static void b() {
        instance = null;
    }

    /**
     * Starts the store's purchase flow for the product. The stand-in store answers unpaid: the
     * listeners are told a(); only a purchase set by test code is reported as bought.
     */
    public static void buy(Activity activity, String productId, int requestCode) {
        if (instance == null) {
            instance = new IAPManager();
        }
        InAppPurchaseModel purchase = nextPurchaseForTest;
        nextPurchaseForTest = null;
        for (SubscriptionsListener listener : new ArrayList<>(LISTENERS)) {
            if (purchase != null && purchase.getProductId() != null && purchase.getProductId().equals(productId)) {
                listener.b(purchase);
            } else {
                listener.a();
            }
        }
    }

    /**
     * The result of the store's purchase screen. The stand-in store opens no screen (buy answers
     * at once), so no result is ever pending: false.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Test code only: the next purchase flow for this purchase's product completes with it. */
    public static void setNextPurchaseForTest(InAppPurchaseModel purchase) {
        nextPurchaseForTest = purchase;
    }
}
