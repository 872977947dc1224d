package com.welmeren.presentation.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.BaseStartUpViewModel;

/**
 * The version rule of the start: an app whose version code is below the settings' minimum must be
 * upgraded; the same version or a newer one goes on.
 */
public class StartUpRulesTest {

    @Test
    public void onlyAVersionBelowTheMinimumMustBeUpgraded() {
        assertTrue(BaseStartUpViewModel.isBelowMinimumVersion(1, 2));
        assertTrue(BaseStartUpViewModel.isBelowMinimumVersion(0, 1));
        assertFalse(BaseStartUpViewModel.isBelowMinimumVersion(2, 2));
        assertFalse(BaseStartUpViewModel.isBelowMinimumVersion(3, 2));
        // Settings without a minimum (0) never force an upgrade.
        assertFalse(BaseStartUpViewModel.isBelowMinimumVersion(1, 0));
    }
}
