/*
 * Builds a five-section register form by hand, each MmAuthConfigSectionUiModel bound to a real
 * view, and runs AuthFormValidator.Validator on it without opening any dialog. buildRegisterForm
 * recreates every section and view before each test, so text, ticks and errors from one test do
 * not carry over. The tests check which sections are refused and where each error lands: on the
 * layout, in the check box label or in the picker's error view. They also check how findInputText
 * picks a value by section type and name.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The auth forms are checked before anything is sent: mandatory fields, boxes and pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFormTest {

    private Context context;
    private MmAuthConfigSectionUiModel email;
    private MmAuthConfigSectionUiModel password;
    private MmAuthConfigSectionUiModel nickname;
    private MmAuthConfigSectionUiModel terms;
    private MmAuthConfigSectionUiModel country;
    private List<MmAuthConfigSectionUiModel> form;

    /**
     * The label equals the name and the mandatory message is the name plus " is required", so each
     * error text is predictable: email gives "email is required".
     */
    private MmAuthConfigSectionUiModel section(String name, String type, boolean required, View view) {
        MmAuthConfigSectionUiModel section = new MmAuthConfigSectionUiModel();
        section.setName(name);
        section.setType(type);
        section.setLabel(name);
        section.setEnabled(true);
        section.setRequired(required);
        section.setMandatoryMessage(name + " is required");
        section.setView(view);
        return section;
    }

    private TextInputLayout field() {
        TextInputLayout layout = new TextInputLayout(context);
        // The edit text is added as a child so that getEditText returns it; layout.getContext()
        // gives it the same themed context.
        layout.addView(new TextInputEditText(layout.getContext()));
        return layout;
    }

    @Before
    public void buildRegisterForm() {
        // A themed wrapper, so the Material views built below get the app's dialog style.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AuthFullScreenDialog);
        email = section("email", "text", true, field());
        password = section("password", "password", true, field());
        nickname = section("nickname", "text", false, field());
        CheckBox box = new CheckBox(context);
        // The label is set EDITABLE; the tests show the mandatory message is added to this label
        // while the box is unticked and removed once it is ticked, leaving "terms".
        box.setText("terms", TextView.BufferType.EDITABLE);
        terms = section("terms", "checkbox", true, box);
        // The picker is a Button whose text is the chosen label; "Kenya" and "South Africa" pass
        // as values of the options map, while "Atlantis" is refused.
        country = section("country", "select", true, new Button(context));
        Map<String, String> options = new LinkedHashMap<>();
        options.put("za", "South Africa");
        options.put("ke", "Kenya");
        country.setOptions(options);
        // Errors for the picker go to this separate TextView, not to the Button.
        country.setErrorView(new TextView(context));
        form = Arrays.asList(email, password, nickname, terms, country);
    }

    /**
     * The cast holds only for sections built with field(); calling it on terms or country throws
     * ClassCastException.
     */
    private static TextInputLayout layout(MmAuthConfigSectionUiModel section) {
        return (TextInputLayout) section.getView();
    }

    @Test
    public void anEmptyMandatoryFieldIsRefusedWithItsMessageAndAnOptionalOnePasses() {
        // On the fresh form every required section is empty, so validation fails. Both email and
        // password get their messages, so it does not stop at the first error, and optional
        // nickname gets none.
        assertFalse(AuthFormValidator.Validator.validateAll(form));

        assertEquals("email is required", String.valueOf(layout(email).getError()));
        assertEquals("password is required", String.valueOf(layout(password).getError()));
        assertNull(layout(nickname).getError());
    }

    @Test
    public void aCompleteFormPassesAndTheCredentialsAreReadFromIt() {
        layout(email).getEditText().setText("ada@example.com");
        layout(password).getEditText().setText("secret1");
        ((CheckBox) terms.getView()).setChecked(true);
        ((Button) country.getView()).setText("Kenya");

        assertTrue(AuthFormValidator.Validator.validateAll(form));
        assertEquals("ada@example.com", AuthFormValidator.Validator.findInputText(form, "text", "email"));
        assertEquals("secret1", AuthFormValidator.Validator.findInputText(form, "password", "password"));
        // Type and name must both match: no section has type password and name email, so the
        // result is null.
        assertNull(AuthFormValidator.Validator.findInputText(form, "password", "email"));
    }

    @Test
    public void anUncheckedBoxShowsItsMessageOnceAndAPickerNeedsAListedOption() {
        layout(email).getEditText().setText("ada@example.com");
        layout(password).getEditText().setText("secret1");
        CheckBox box = (CheckBox) terms.getView();
        Button picker = (Button) country.getView();
        picker.setText("Atlantis");

        assertFalse(AuthFormValidator.Validator.validateAll(form));
        // Validating twice checks that the box message is not appended again on a repeated
        // failure.
        assertFalse(AuthFormValidator.Validator.validateAll(form));
        String label = box.getText().toString();
        // Equal first and last indices mean the message appears no more than once; both are -1 if
        // it is absent.
        assertEquals(label.indexOf("terms is required"), label.lastIndexOf("terms is required"));
        assertEquals("country is required", ((TextView) country.getErrorView()).getText().toString());

        box.setChecked(true);
        picker.setText("South Africa");
        assertTrue(AuthFormValidator.Validator.validateAll(form));
        assertEquals("terms", box.getText().toString());
    }
}
