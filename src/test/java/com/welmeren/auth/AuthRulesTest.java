/*
 * Calls the static AuthRules checks against the app component's repositories, with one premium
 * ApiSubscription as the account's plans. signOut clears the session before each test, so the
 * signed-in case sets its own token. The signed-out expectations are read from the feature flag
 * rather than fixed, so they hold whichever way the flag is set.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.data.models.api.ApiSubscription;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import content.ContentType;

import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Who may watch what: the entitlement checks the auth flow rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthRulesTest {

    private AppComponent app;
    private final List<ApiSubscription> premium = Collections.singletonList(new ApiSubscription("android", "Premium", "premium", "2030-01-01"));

    @Before
    public void signOut() {
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        app.authRepository().clearSession();
    }

    @Test
    public void anEntitlementCountsOnlyUnderItsExactName() {
        assertTrue(AuthRules.hasEntitlement("premium", premium));
        // The check is case-sensitive: "premium" matches this entry, but "Premium" does not.
        assertFalse(AuthRules.hasEntitlement("Premium", premium));
        assertFalse(AuthRules.hasEntitlement("premium", Collections.emptyList()));
    }

    @Test
    public void signedOutOnlyTheFreeContentFlagDecidesWhetherAPlanIsAvailable() {
        List<String> required = Collections.singletonList("premium");

        // Signed out, the plan list plays no part, and both checks simply equal the flag's value.
        assertEquals(app.featureFlags().isEnabled(), AuthRules.isPlanAvailable(required, premium, app.authRepository(), app.featureFlags()));
        assertEquals(app.featureFlags().isEnabled(), AuthRules.isPlanAvailableForAll(required, app.authRepository(), app.featureFlags()));
    }

    @Test
    public void signedInTheAccountsSubscriptionsDecide() {
        // Setting a token is enough for these checks to treat the session as signed in.
        app.appPreferences().setMmAuthToken("token");
        List<String> required = Arrays.asList("premium", "sport");

        // Holding one of the required names is enough: premium is held, though sport is not.
        assertTrue(AuthRules.isPlanAvailable(required, premium, app.authRepository(), app.featureFlags()));
        assertFalse(AuthRules.isPlanAvailable(Collections.singletonList("sport"), premium, app.authRepository(), app.featureFlags()));
        // isPlanAvailableForAll takes no plan list; it is false for these two names and true for
        // an empty list.
        assertFalse(AuthRules.isPlanAvailableForAll(required, app.authRepository(), app.featureFlags()));
        assertTrue(AuthRules.isPlanAvailableForAll(Collections.emptyList(), app.authRepository(), app.featureFlags()));
    }

    @Test
    public void theUpsellShowsWhileTheAccountLacksTheRequiredEntitlement() {
        List<String> required = Collections.singletonList("premium");

        // Entitlements go on accountDataSource, which shouldShowUpsell reads, not on the premium
        // list passed to the other checks.
        app.accountDataSource().setEntitlements(Collections.emptyList());
        assertTrue(AuthRules.shouldShowUpsell(required, ContentType.VOD, app.accountDataSource(), app.featureFlags(), app.appPreferences()));

        app.accountDataSource().setEntitlements(premium);
        assertFalse(AuthRules.shouldShowUpsell(required, ContentType.VOD, app.accountDataSource(), app.featureFlags(), app.appPreferences()));
    }
}
