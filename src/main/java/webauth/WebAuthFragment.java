package webauth;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.SettingsResponse;

import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.presentation.login.AuthActivity;
import com.welmeren.common.presentation.login.MmAuthLoginFragment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The sign-in web page inside the auth dialog. MmAuthLoginFragment loads the page and listens to
 * its JavaScript interface; what the page reports is passed on to the callback.
 */
public class WebAuthFragment extends MmAuthLoginFragment {

    private WebAuthCallback callback;

    public static WebAuthFragment newInstance(ShowPayload variantPayload, int authStep, String periodSelector) {
        WebAuthFragment fragment = new WebAuthFragment();
        Bundle args = new Bundle();
        if (variantPayload != null) {
            args.putParcelable("SHOW_PAYLOAD", variantPayload);
        }
        args.putInt("auth_step", authStep);
        args.putString("period_selector", periodSelector);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(WebAuthCallback callback) {
        this.callback = callback;
        setAuthActivity(new AuthActivity() {
            @Override
            public void onUserLogout() {
                // The page signed out or changed the account: the account status is read again.
                callback.onAccountUpdated();
            }

            @Override
            public void onUserRegistered(MmAuthToken token) {
                callback.onRegistered(token);
            }

            @Override
            public void onPlanPicked(String token) {
                callback.onPromoCode(token);
            }

            @Override
            public void onAuthError(Throwable error) {
                callback.onError(error);
            }

            @Override
            public void onUserLoggedIn(MmAuthToken token) {
                callback.onLoggedIn(token);
            }
        });
    }

    public WebAuthCallback getCallback() {
        return callback;
    }

    /**
     * The forgot-password and delete-account pages are the configured addresses (the support link
     * of the settings, the delete-account address); the other steps load as the sign-in page
     * builds them.
     */
    @Override
    public void loadAuthPage(int authStep, String periodId) {
        String url = null;
        if (authStep == 5685) {
            SettingsResponse settings = SSApplication.getAppComponent(requireContext()).appPreferences().getSettingsResponse();
            if (settings != null && settings.getSupportLinks() != null) {
                url = settings.getSupportLinks().getForgotPasswordUrl();
            }
        } else if (authStep == 5686) {
            url = getString(R.string.delete_account_webview_url);
        }
        if (TextUtils.isEmpty(url)) {
            super.loadAuthPage(authStep, periodId);
        } else {
            ((WebView) getView()).loadUrl(url);
        }
    }

    /**
     * Loads the page of another step in the same web view.
     */
    public void reload(int authStep, String periodSelector) {
        getArguments().putInt("auth_step", authStep);
        getArguments().putString("period_selector", periodSelector);
        loadAuthPage(authStep, periodSelector);
    }
}
