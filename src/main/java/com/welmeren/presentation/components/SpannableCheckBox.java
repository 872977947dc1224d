package com.welmeren.presentation.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SpannableCheckBoxBinding;

/** A check box whose label is a separate text view, so the label can hold spans such as links. */
public class SpannableCheckBox extends ConstraintLayout {

    public SpannableCheckBox(Context context) {
        this(context, null);
    }

    public SpannableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpannableCheckBoxBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
