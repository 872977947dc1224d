package webauth;

import android.os.Bundle;

import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.presentation.login.AuthActivity;
import com.welmeren.common.presentation.login.MmAuthLoginFragment;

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
     * Loads the page of another step in the same web view.
     */
    public void reload(int authStep, String periodSelector) {
        getArguments().putInt("auth_step", authStep);
        getArguments().putString("period_selector", periodSelector);
        loadAuthPage(authStep, periodSelector);
    }
}
