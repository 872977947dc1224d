package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.Random;

import app.binding.ChildLockBinding;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Guards the settings: it asks for a number written in words (a child who cannot read it needs a
 * parent), typed on its own keypad. The right number ends it with RESULT_OK; a wrong one asks a
 * new number.
 */
public class ChildLockActivity extends AppCompatActivity {

    static final int PIN_LENGTH = 4;

    private final Random random = new SecureRandom();
    private ChildLockBinding binding;
    private String pin;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChildLockActivity.class), requestCode);
    }

    /** A new number of PIN_LENGTH digits. */
    static String newPin(Random random) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /** The digits of the number in words, as the question shows them ("4 0" -> "four, zero"). */
    static String inWords(String pin, String[] digitWords) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pin.length(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(digitWords[pin.charAt(i) - '0']);
        }
        return builder.toString();
    }

    /** Only the same digits unlock; spaces typed around them do not count. */
    static boolean isAnswerCorrect(String pin, CharSequence answer) {
        return answer != null && pin.equals(answer.toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChildLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setResult(Activity.RESULT_CANCELED);
        binding.askParentsTitle.setText(R.string.child_lock_title);
        binding.childLockSubmit.setText(R.string.child_lock_submit);
        binding.childLockSubmit.setOnClickListener(this::onSubmitClicked);
        // The answer is typed on the keypad below only.
        binding.childLockAnswer.setShowSoftInputOnFocus(false);
        for (int digit = 1; digit <= 10; digit++) {
            addKey(String.valueOf(digit % 10));
        }
        Button delete = new Button(this);
        delete.setText(R.string.child_lock_delete);
        delete.setOnClickListener(view -> {
            CharSequence answer = binding.childLockAnswer.getText();
            if (answer.length() > 0) {
                binding.childLockAnswer.setText(answer.subSequence(0, answer.length() - 1));
            }
        });
        binding.buttonGrid.addView(delete);
        askNewQuestion();
    }

    private void addKey(String digit) {
        Button key = new Button(this);
        key.setText(digit);
        key.setOnClickListener(view -> binding.childLockAnswer.append(digit));
        binding.buttonGrid.addView(key);
    }

    private void askNewQuestion() {
        pin = newPin(random);
        binding.childLockAnswer.setText("");
        binding.childLockQuestion.setText(getString(R.string.child_lock_question,
                inWords(pin, getResources().getStringArray(R.array.child_lock_digits))));
    }

    private void onSubmitClicked(View view) {
        if (isAnswerCorrect(pin, binding.childLockAnswer.getText())) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, R.string.child_lock_wrong_answer, Toast.LENGTH_SHORT).show();
            askNewQuestion();
        }
    }
}
