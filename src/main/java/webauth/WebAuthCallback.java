package webauth;

import com.welmeren.common.data.models.mmauth.MmAuthToken;

/**
 * What the sign-in web page reports back to the auth dialog.
 */
public interface WebAuthCallback {

    void onLoggedIn(MmAuthToken token);

    void onRegistered(MmAuthToken token);

    void onPromoCode(String promoCode);

    void onAccountUpdated();

    void onError(Throwable t);
}
