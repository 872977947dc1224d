package com.welmeren.common.data.datasources;

import android.content.Context;
import android.content.res.Configuration;

import com.welmeren.common.R;

/**
 * What this build of the app is: its name and version, the analytics client name and account
 * code, and the kind of device it runs on.
 */
public class ClientBuildDataSource {
    private final Context context;

    public ClientBuildDataSource(Context context) {
        this.context = context;
    }

    public String getAppName() {
        return context.getString(R.string.app_name);
    }

    public String getAppVersion() {
        return context.getString(R.string.versionName);
    }

    public String getClientName() {
        return context.getString(R.string.npaw_client_name);
    }

    public String getYouboraAccountCode() {
        return context.getString(R.string.youbora_account_code);
    }

    /**
     * "tablet" on a large screen, else "phone".
     */
    public String getDeviceType() {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }
}
