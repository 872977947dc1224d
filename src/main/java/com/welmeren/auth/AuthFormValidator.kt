/*
 * Validates auth-form sections, each pairing a config model with the view built for it, and paints
 * a hint or error on each view. validateAll dispatches on the view's type to the text-input,
 * checkbox or button check and does not stop at the first failure, so every field shows its state
 * after one pass. A section passes when it is disabled, optional, or holds an acceptable value.
 * Passing fields show the description in a muted colour; failing ones show the mandatory message
 * in the error colour. findInputText reads a text field's value back by type and name.
 */
package com.welmeren.auth

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import tv.accedo.ott.flow.demand.africa.R

abstract class AuthFormValidator {
    companion object Validator {
        /**
         * Null sections, and views matching none of the three types, are skipped and count as
         * valid, so an empty list returns true.
         */
        fun validateAll(authConfigSections: List<MmAuthConfigSectionUiModel?>): Boolean {
            var isValid = true
            for (authConfigSection in authConfigSections) {
                val view = authConfigSection?.view
                if (view != null) {
                    // CheckBox is a Button, so it has to be matched first
                    when (view) {
                        is TextInputLayout -> {
                            if (!validateTextInput(authConfigSection)) isValid = false
                        }

                        is CheckBox -> {
                            if (!validateCheckBox(authConfigSection)) isValid = false
                        }

                        is Button -> {
                            if (!validateButton(authConfigSection)) isValid = false
                        }
                    }
                }
            }
            return isValid
        }

        fun validateTextInput(authSection: MmAuthConfigSectionUiModel?): Boolean {
            var isValid = true
            // Precondition: the section is non-null and its view is a TextInputLayout, otherwise
            // this cast throws.
            val textInputLayout = authSection?.view as TextInputLayout
            // Only an enabled, mandatory field can fail, and only on empty text; a single space
            // passes.
            if (authSection.isEnabled == true) {
                val enteredText = textInputLayout.editText?.text.toString()
                if (authSection.isMandatory == true) {
                    if (TextUtils.isEmpty(enteredText)) isValid = false
                }
            }
            if (isValid) {
                // The error slot also serves as a helper line, so on success it is filled with the
                // description, and a null description clears it.
                textInputLayout.error = authSection.description
                textInputLayout.setErrorTextColor(
                    ContextCompat.getColorStateList(
                        textInputLayout.context,
                        R.color.color_text_60
                    )
                )
            } else {
                textInputLayout.error = authSection.mandatoryMessage
                textInputLayout.setErrorTextColor(
                    ContextCompat.getColorStateList(
                        textInputLayout.context,
                        R.color.color_error_100
                    )
                )
            }
            return isValid
        }

        fun validateCheckBox(authSection: MmAuthConfigSectionUiModel?): Boolean {
            var isChecked = true
            // The same precondition applies: the view must be a CheckBox, or the cast throws.
            val checkBox = authSection?.view as CheckBox
            if (authSection.isEnabled == true && authSection.isMandatory == true) {
                isChecked = checkBox.isChecked
            }
            val errorMessage = authSection.mandatoryMessage
            if (isChecked) {
                // The message lives inside the checkbox label, and getEditableText is null unless
                // the text has an editable buffer, in which case nothing changes. With the label
                // "Accept terms" and the message "Required", an unchecked box reads "Accept
                // terms\n\nRequired". Once the box is checked, lastIndexOf finds the block at 12,
                // and deleting from 12 to the end restores the label.
                val text = checkBox.editableText
                if (text != null && errorMessage != null) {
                    val index = text.toString().lastIndexOf("\n\n$errorMessage")
                    if (index > -1) {
                        text.delete(index, text.length)
                    }
                }
            } else {
                val text = checkBox.editableText
                if (text != null && errorMessage != null) {
                    // Appending only when the message is absent stops repeated validation from
                    // stacking copies.
                    val index = text.toString().lastIndexOf(errorMessage)
                    if (index < 0) {
                        appendMessage(text, errorMessage, checkBox.context, R.color.color_error_100)
                        // Setting the text with EDITABLE keeps the buffer editable, so a later
                        // pass can find and delete the message.
                        checkBox.setText(text, TextView.BufferType.EDITABLE)
                    }
                }
            }
            return isChecked
        }

        fun validateButton(authSection: MmAuthConfigSectionUiModel?): Boolean {
            var isValid = true
            val button = authSection?.view as Button
            val infoTextView = authSection.errorView as TextView
            if (authSection.isEnabled == true) {
                // A mandatory button always needs its text to equal a value in the options map; an
                // optional one needs this only when its text is non-empty. With options {"m" to
                // "Male"}, the text "Male" passes and other non-empty text fails. A null map fails
                // whenever a match is needed.
                if (authSection.isMandatory == true) {
                    isValid = authSection.options?.containsValue(button.text.toString()) == true
                } else if (!TextUtils.isEmpty(button.text)) {
                    isValid = authSection.options?.containsValue(button.text.toString()) == true
                }
            }
            if (isValid) {
                // An empty description or message hides the separate info view instead of showing
                // a blank line.
                if (!TextUtils.isEmpty(authSection.description)) {
                    infoTextView.visibility = View.VISIBLE
                    infoTextView.text = authSection.description
                    infoTextView.setTextColor(
                        ContextCompat.getColor(
                            infoTextView.context,
                            R.color.color_text_60
                        )
                    )
                } else {
                    infoTextView.visibility = View.GONE
                }
            } else {
                if (!TextUtils.isEmpty(authSection.mandatoryMessage)) {
                    infoTextView.visibility = View.VISIBLE
                    infoTextView.text = authSection.mandatoryMessage
                    infoTextView.setTextColor(
                        ContextCompat.getColor(
                            infoTextView.context,
                            R.color.color_error_100
                        )
                    )
                } else {
                    infoTextView.visibility = View.GONE
                }
            }
            return isValid
        }

        /**
         * The blank-line separator is shrunk to 8dp and the message is coloured. The spans start
         * at the label's end, so a label of "Accept terms" (12 chars) gives a size span of 12..14
         * and a colour span from 14 to the end.
         */
        private fun appendMessage(
            text: Editable,
            message: String?,
            context: Context,
            @ColorRes colorResId: Int
        ) {
            // A null or empty message leaves the text untouched, and messageStart is read before
            // appending.
            if (!TextUtils.isEmpty(message)) {
                val messageStart = text.length
                text.append("\n\n").append(message)
                text.setSpan(
                    AbsoluteSizeSpan(8, true), messageStart, messageStart + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            colorResId
                        )
                    ), messageStart + 2, text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        fun findInputText(
            authConfigSections: List<MmAuthConfigSectionUiModel?>,
            type: String,
            name: String
        ): String? {
            // The first section matching both type and name wins, and its view must be a
            // TextInputLayout. The result is null when nothing matches.
            for (authConfigSection in authConfigSections) {
                if (type == authConfigSection?.type && name == authConfigSection?.name) {
                    return (authConfigSection?.view as TextInputLayout).editText?.text.toString()
                }
            }
            return null
        }
    }
}
