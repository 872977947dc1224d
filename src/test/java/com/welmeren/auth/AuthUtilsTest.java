/*
 * Exercises AuthUtils.hasAccess and isAuthRequired against the shared app component.
 * noEntitlements empties the account's entitlements before each test, so access starts out denied
 * for content that needs one.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.data.models.api.ApiSubscription;

import java.util.Arrays;
import java.util.Collections;

import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The access check the tiles make before playing: content without entitlements is open while free
 * content is switched on; otherwise the account needs one of the content's entitlements.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthUtilsTest {

    private AppComponent app;

    @Before
    public void noEntitlements() {
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        app.accountDataSource().setEntitlements(Collections.emptyList());
    }

    @Test
    public void contentWithoutEntitlementsIsOpenWhileFreeContentIsOn() {
        // The open-content case depends on the free-content flag being on here; this assertion
        // fails first if it is not.
        assertTrue(app.featureFlags().isEnabled());
        assertTrue(AuthUtils.hasAccess(Collections.emptyList(), app.accountDataSource(), app.featureFlags()));
    }

    @Test
    public void otherwiseOneOfTheContentsEntitlementsIsNeeded() {
        // With no entitlements held, content needing premium or sport is refused.
        assertFalse(AuthUtils.hasAccess(Arrays.asList("premium", "sport"), app.accountDataSource(), app.featureFlags()));

        app.accountDataSource().setEntitlements(Collections.singletonList(new ApiSubscription("android", "Monthly", "sport", "2030-01-01")));

        // Holding sport alone opens content that needs premium or sport, but not content that
        // needs only premium.
        assertTrue(AuthUtils.hasAccess(Arrays.asList("premium", "sport"), app.accountDataSource(), app.featureFlags()));
        assertFalse(AuthUtils.hasAccess(Collections.singletonList("premium"), app.accountDataSource(), app.featureFlags()));
    }

    @Test
    public void aGuestWithoutAccessIsAskedToSignIn() {
        // This check reads featureFlagDataSource, whereas the hasAccess checks read featureFlags.
        assertTrue(AuthUtils.isAuthRequired(Collections.singletonList("premium"), app.authRepository(), app.featureFlagDataSource()));
    }
}
