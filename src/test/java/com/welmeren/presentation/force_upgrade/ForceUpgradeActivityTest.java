/*
 * Starts the force-upgrade screen through its static start helper from a bare host activity and
 * catches the intent that helper sent. It then builds the screen from that intent, so the screen
 * reads its UpgradeModel arguments the way it would in the app. Clicking update must start an
 * ACTION_VIEW intent whose data contains the app's package name.
 */
package com.welmeren.presentation.force_upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.UpgradeModel;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Force upgrade shows what the startup gave it and its one button opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpgradeActivityTest {

    @Test
    public void theUpdateButtonOpensTheStorePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForceUpgradeActivity.start(from, new UpgradeModel(null, "Update required", "Please update", "ZA", "Update"));
        // getNextStartedActivity removes the intent it returns, so the later call sees only what
        // the update button started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity upgrade = Robolectric.buildActivity(ForceUpgradeActivity.class, started).setup().get();
        assertEquals("Update required", ((TextView) upgrade.findViewById(R.id.tv_title)).getText().toString());

        upgrade.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string doubles as the failure message, so a failing run shows the address that
        // was opened.
        assertTrue(store.getDataString(), store.getDataString().contains(upgrade.getPackageName()));
    }
}
