package cmp;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the consent-management (CMP) SDK: it can't be had here, so no consent form is shown;
 * the status stays unknown and the result callback is told so.
 */
public class CmpManager {
    private CmpConsent consent = CmpConsent.UNKNOWN;

    public String getConsentStatus() {
        return consent.name();
    }

    public void showConsent(Activity activity, Object settings, String privacyUrl, Function1<CmpConsent, Unit> onResult) {
        onResult.invoke(consent);
    }
}
