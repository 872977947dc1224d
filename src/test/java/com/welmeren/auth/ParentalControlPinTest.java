package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welmeren.common.auth.AuthViewModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The parental-control PIN in the auth dialog: a four-digit PIN is created and confirmed, a
 * shorter one is refused; before playback the right PIN lets the viewer through and a wrong one
 * does not; typed digits show as dots inside the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlPinTest {

    private AuthDialogTestSupport auth;

    @Before
    public void signedOut() throws IOException {
        auth = new AuthDialogTestSupport(false);
    }

    private View enter(String pin) {
        View view = auth.screen().getView();
        ((EditText) view.findViewById(R.id.parentalControlsPinEnterCode)).setText(pin);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void aFourDigitPinIsCreatedAndConfirmedAndAShorterOneRefused() {
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.PARENTAL_CONTROL_CREATE_PIN);
        assertTrue(auth.screen() instanceof ParentalControlPinFragment);

        View view = enter("12");
        view.findViewById(R.id.parentalControlsPinEntryButton).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.parentalControlsPinEntryError).getVisibility());

        enter("1234").findViewById(R.id.parentalControlsPinEntryButton).performClick();
        AuthDialogTestSupport.await(() -> auth.screen() instanceof PinConfirmationFragment);

        assertEquals("1234", auth.app.appPreferences().getParentalControlPin());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedDigitsDrawDotsInsideTheWidget() {
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.PARENTAL_CONTROL_CREATE_PIN);
        View pin = enter("12").findViewById(R.id.parentalControlsPinEnterCode);
        Bitmap bitmap = Bitmap.createBitmap(pin.getWidth(), pin.getHeight(), Bitmap.Config.ARGB_8888);
        pin.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The dots are drawn in the widget's white text colour; the boxes and the ground are dark.
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.WHITE));
    }

    @Test
    public void beforePlaybackOnlyTheRightPinLetsTheViewerThrough() {
        auth.app.appPreferences().setParentalControlPin("1234");
        auth.open(Collections.singletonList("free"), AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_ENTRY);

        View view = enter("1111");
        assertEquals(View.VISIBLE, view.findViewById(R.id.parentalControlsPinEntryError).getVisibility());
        assertTrue(auth.results.isEmpty());

        enter("1234");
        AuthDialogTestSupport.await(() -> !auth.results.isEmpty());
        // The dismissed entry reports that the viewer may go on.
        assertEquals(Boolean.TRUE, auth.results.get(0)[2]);
    }
}
