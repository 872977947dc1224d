/*
 * Tests for ChildLockActivity: one checks its static helpers directly (spelling digits as words,
 * comparing an answer, making a PIN), the other drives the screen by reading the question, typing
 * on the keypad and submitting. digitsOf turns the question back into digits by looking up each
 * comma-separated word after the colon, and type presses, for each digit, the first keypad button
 * whose text is that digit. Both rely on the question keeping a colon before the words and on the
 * digit buttons being direct children of the grid.
 */
package com.welmeren.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The child lock: the number asked in words, typed on its keypad; only the right one unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildLockActivityTest {

    @Test
    public void theNumberIsAskedInWordsAndOnlyItsDigitsUnlock() {
        String[] words = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        assertEquals("four, zero, nine, one", ChildLockActivity.inWords("4091", words));
        // Spaces around the answer are ignored, but reordered digits, an extra digit and null all
        // fail.
        assertTrue(ChildLockActivity.isAnswerCorrect("4091", " 4091 "));
        assertFalse(ChildLockActivity.isAnswerCorrect("4091", "4019"));
        assertFalse(ChildLockActivity.isAnswerCorrect("4091", "40911"));
        assertFalse(ChildLockActivity.isAnswerCorrect("4091", null));
        // A seeded Random makes the PIN repeatable; only its length and that it is all digits are
        // checked.
        String pin = ChildLockActivity.newPin(new Random(7));
        assertEquals(ChildLockActivity.PIN_LENGTH, pin.length());
        assertTrue(pin.matches("[0-9]+"));
    }

    @Test
    public void aWrongNumberAsksAgainAndTheRightOneUnlocks() {
        Activity activity = Robolectric.buildActivity(ChildLockActivity.class).setup().get();
        TextView question = activity.findViewById(R.id.child_lock_question);
        String first = question.getText().toString();

        // Appending 1 makes the answer one digit too long, so it is wrong whatever number was
        // asked.
        type(activity, digitsOf(first) + "1");
        activity.findViewById(R.id.child_lock_submit).performClick();
        assertFalse(activity.isFinishing());
        // A wrong answer leaves the activity open without an OK result.
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The question is read afresh, since a wrong answer asks again and the number may differ.
        type(activity, digitsOf(question.getText().toString()));
        activity.findViewById(R.id.child_lock_submit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The digits the question spells out ("…: four, zero" -> "40"). */
    private static String digitsOf(String question) {
        List<String> words = Arrays.asList("zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine");
        StringBuilder digits = new StringBuilder();
        for (String word : question.substring(question.indexOf(':') + 1).split(",")) {
            // The word list is in digit order, so a word's index is its digit; trim drops the
            // space after each comma.
            digits.append(words.indexOf(word.trim()));
        }
        return digits.toString();
    }

    /** Presses the keypad's keys for the digits. */
    private static void type(Activity activity, String digits) {
        View grid = activity.findViewById(R.id.button_grid);
        for (char digit : digits.toCharArray()) {
            // A digit with no matching button presses nothing; break stops after the first match.
            for (int i = 0; i < ((android.view.ViewGroup) grid).getChildCount(); i++) {
                Button key = (Button) ((android.view.ViewGroup) grid).getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
    }
}
