package cmp;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's helper that hands the stored consent data to the ad and
 * analytics SDKs: it only keeps the latest data.
 */
public class CmpHelper {
    private Object cmpData;

    public CmpHelper(Object preferences, boolean debug, Activity activity) {
    }

    public void update(Object cmpData) {
        this.cmpData = cmpData;
    }

    public void release() {
        cmpData = null;
    }
}
