/*
 * Builds the settings list in code from the current sign-in state, feature flags and client
 * config. onAttach pulls its dependencies from the app component, and onCreatePreferences sets an
 * empty screen. onResume, and each auth dialog callback, rebuild the whole list through
 * buildItems. Each row runs a Runnable when tapped, and rows come in a fixed order: account items
 * or login, downloads, legal pages, logout, then the version.
 */
package com.welmeren.presentation.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collections;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.models.startup.PolicyLinks;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.logout.LogoutActivity;
import com.welmeren.presentation.settings.referrals.ReferAFriendActivity;
import com.welmeren.presentation.webview.WebViewActivity;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import core.AppComponent;

import utils.PermissionUtils;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The settings list. Signed in: account, parental control, refer a friend, pair a TV and log out;
 * as a guest: log in. Downloads where they are on, then the legal pages and the app version.
 */
public class PrefsFragment extends PreferenceFragmentCompat {

    ClientConfigDataSource clientConfig;
    FeatureFlags featureFlags;
    AppPreferences prefsStore;
    AccountDataSource accountDataSource;
    ResourceProvider resourceProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These fields are set only here, so buildItems must not run before onAttach.
        AppComponent component = SSApplication.getAppComponent(context);
        clientConfig = component.clientConfigDataSource();
        featureFlags = component.featureFlags();
        prefsStore = component.appPreferences();
        accountDataSource = component.accountDataSource();
        resourceProvider = component.resourceProvider();
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // An empty screen is set so that one exists at creation; buildItems replaces it in
        // onResume.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signing in or out in a dialog opened from here changes the list.
        buildItems();
    }

    private void buildItems() {
        // A new screen each time: the list's rows are then made afresh, not reused for other items.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
        // Signed-in state is checked again further down for logout, which places logout after the
        // legal pages.
        if (accountDataSource.isLoggedIn()) {
            add(screen, R.string.account_title, () -> showAuth(AuthViewModel.AuthStep.ACCOUNT_DETAILS));
            add(screen, R.string.parental_controls, () -> showAuth(AuthViewModel.AuthStep.PARENTAL_CONTROL));
            add(screen, R.string.referAFriend, () -> ReferAFriendActivity.start(requireActivity()));
            add(screen, R.string.settings_pair_tv_item, () -> showAuth(AuthViewModel.AuthStep.DEVICE_FLOW_MOBILE));
        } else {
            add(screen, R.string.login, () -> showAuth(AuthViewModel.AuthStep.LOGIN));
        }
        if (featureFlags.isDownloadsEnabled()) {
            add(screen, R.string.settings_download_item, () -> DownloadSettingsActivity.start(requireContext()));
        }
        PolicyLinks policies = clientConfig.getPolicies();
        // With no policy links, none of the three legal rows appear; addPage also drops any single
        // empty URL.
        if (policies != null) {
            addPage(screen, R.string.terms_title, policies.getTerms(), false);
            addPage(screen, R.string.privacy_policy_title, policies.getPrivacy(), false);
            // Only the cookies page passes true as cmpParams to WebViewActivity.
            addPage(screen, R.string.cookies_title, policies.getCookie(), true);
        }
        if (accountDataSource.isLoggedIn()) {
            add(screen, R.string.settings_logout_item, () -> LogoutActivity.start(requireActivity()));
        }
        // The version row gets no click listener and is made unselectable, so tapping it does
        // nothing.
        SSPreference version = new SSPreference(requireContext(), "",
                resourceProvider.getString(R.string.settings_version, PermissionUtils.getAppVersion(requireContext(), resourceProvider)));
        version.setSelectable(false);
        screen.addPreference(version);
        setPreferenceScreen(screen);
    }

    private void addPage(PreferenceScreen screen, int titleRes, String url, boolean cmpParams) {
        // TextUtils.isEmpty treats null and the empty string alike, so a missing link adds no row.
        if (!TextUtils.isEmpty(url)) {
            // The title is resolved now, and the click lambda captures it together with the URL.
            String title = resourceProvider.getString(titleRes);
            add(screen, titleRes, () -> WebViewActivity.start(requireContext(), url, title, cmpParams));
        }
    }

    private void add(PreferenceScreen screen, int titleRes, Runnable action) {
        SSPreference item = new SSPreference(requireContext(), resourceProvider.getString(titleRes), "");
        // The key is the title's resource id written as decimal text, so rows with different
        // titles get different keys.
        item.setKey(String.valueOf(titleRes));
        item.setOnPreferenceClickListener(preference -> {
            action.run();
            // Returning true marks the click as handled.
            return true;
        });
        screen.addPreference(item);
    }

    /**
     * Every dialog opened here asks with the single entitlement "free"; the callback ignores its
     * three arguments and only rebuilds the list.
     */
    private void showAuth(AuthViewModel.AuthStep step) {
        // The list follows a sign-in or sign-out made in the dialog.
        AuthDialogMobile.showWithEntitlements(getParentFragmentManager(), Collections.singletonList("free"), step,
                (loggedIn, entitlements, skipped) -> buildItems());
    }
}
