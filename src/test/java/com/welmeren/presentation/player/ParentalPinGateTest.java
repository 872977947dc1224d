/*
 * Checks that starting the player for a protected VOD item first shows the parental PIN dialog,
 * and that the player activity starts only after the stored PIN is typed. Setup stores the PIN in
 * the app preferences, starts the player from a bare host activity and drains the main looper so
 * the dialog fragment is attached. Each test then types a PIN through enterPin and reads the
 * host's next started activity.
 */
package com.welmeren.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welmeren.HandsetApp;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * A protected item opens the player only after the parental PIN is entered right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ParentalPinGateTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        // The PIN is stored before startPlayer runs, so the dialog has 4321 to match; the
        // wrong-PIN test types 1111 against it.
        SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).appPreferences().setParentalControlPin("4321");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlaybackItem item = PlaybackItem.from(TileItemUiModel.builder().id("vod-2").title("Lagos Nights").tileType(TileType.VOD).build());
        ExoPlayerActivity.startPlayer(host, host.getSupportFragmentManager(), item, "test", true);
        // Idling the main looper lets the fragment transaction that adds the PIN dialog finish
        // before a test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the last AuthDialogMobile among the host's fragments and fails the test if there is no
     * dialog or no code field. It then sets the text and idles the looper so any check the text
     * change triggers runs before the caller asserts.
     */
    private void enterPin(String pin) {
        AuthDialogMobile dialog = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthDialogMobile) {
                dialog = (AuthDialogMobile) f;
            }
        }
        assertNotNull("no PIN dialog", dialog);
        EditText code = dialog.requireDialog().findViewById(R.id.parentalControlsPinEnterCode);
        assertNotNull("no PIN field", code);
        code.setText(pin);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRightPinOpensThePlayer() {
        // Nothing may have started yet, because the gate must hold the player back until a PIN is
        // entered.
        assertNull("the player opened before the PIN", shadowOf(host).getNextStartedActivity());

        enterPin("4321");

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the player did not open", started);
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The item reaches the player as the EXTRA_VOD parcelable, so its id has to survive that
        // round trip as vod-2.
        assertEquals("vod-2", ((PlaybackItem) started.getParcelableExtra("EXTRA_VOD")).getId());
    }

    @Test
    public void aWrongPinKeepsThePlayerClosed() {
        enterPin("1111");

        // After 1111 the host still has no started activity queued, so the dialog kept the player
        // closed.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
