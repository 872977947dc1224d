/*
 * Callbacks a host receives from the sign-in web page: login, registration, a picked plan, logout
 * and failures.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.data.models.mmauth.MmAuthToken;

public interface AuthActivity {
    void onUserLogout();

    void onUserRegistered(MmAuthToken token);

    void onPlanPicked(String token);

    void onAuthError(Throwable error);

    void onUserLoggedIn(MmAuthToken token);
}
