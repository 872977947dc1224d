/*
 * Gives typed access to the twenty required child views of register_fr_layout, whose root is a
 * ScrollView, plus that root. Both inflate overloads produce the tree and feed its root to bind,
 * and bind can also wrap a tree inflated elsewhere. bind looks up every child by id in a fixed
 * order and either builds the instance through the private constructor or, at the first absent id,
 * throws NullPointerException with that id's resource name. The scrollView field is not looked up
 * but is the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.accedo.ott.flow.demand.africa.R;

public final class RegisterBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from R.id.alreadyHaveAccountTv, an id that differs from the field name.
   */
  @NonNull
  public final TextView alreadyHaveAccountText;

  /**
   * Each input comes as a pair, the TextInputEditText holding the text and the TextInputLayout
   * wrapping it; text is read from the edit text, while state such as an error message is set on
   * the layout.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View loginHorizontalDecoration;

  /**
   * Bound from R.id.login_logo_image, not the R.id.loginLogoImage used by the device-limit
   * binding.
   */
  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final Button registerButton;

  /**
   * The four hint fields are separate AppCompatTextView views found by their own ids, distinct
   * from the hint each TextInputLayout can show.
   */
  @NonNull
  public final AppCompatTextView registerConfirmPasswordHint;

  @NonNull
  public final AppCompatTextView registerEmailHint;

  @NonNull
  public final Button registerLoginButton;

  /**
   * The binding stores the view, not a value, so the checked state must be read from this
   * reference when needed.
   */
  @NonNull
  public final CheckBox registerMarketingCheckbox;

  @NonNull
  public final AppCompatTextView registerPasswordHint;

  @NonNull
  public final AppCompatTextView registerPhoneHint;

  @NonNull
  public final TextView registerTitle;

  /**
   * Same object as rootView: bind assigns the cast root rather than looking it up.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsAndPolicyText;

  /**
   * Called only from bind once all twenty lookups have returned views; many parameters share a
   * type, so reordering them without matching the call in bind would still compile but put views
   * in the wrong fields.
   */
  private RegisterBinding(@NonNull ScrollView rootView, @NonNull TextView alreadyHaveAccountText,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull View loginHorizontalDecoration, @NonNull ImageView loginLogoImage,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberInputLayout, @NonNull Button registerButton,
      @NonNull AppCompatTextView registerConfirmPasswordHint,
      @NonNull AppCompatTextView registerEmailHint, @NonNull Button registerLoginButton,
      @NonNull CheckBox registerMarketingCheckbox,
      @NonNull AppCompatTextView registerPasswordHint,
      @NonNull AppCompatTextView registerPhoneHint, @NonNull TextView registerTitle,
      @NonNull ScrollView scrollView, @NonNull TextView termsAndPolicyText) {
    this.rootView = rootView;
    this.alreadyHaveAccountText = alreadyHaveAccountText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.loginHorizontalDecoration = loginHorizontalDecoration;
    this.loginLogoImage = loginLogoImage;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.registerButton = registerButton;
    this.registerConfirmPasswordHint = registerConfirmPasswordHint;
    this.registerEmailHint = registerEmailHint;
    this.registerLoginButton = registerLoginButton;
    this.registerMarketingCheckbox = registerMarketingCheckbox;
    this.registerPasswordHint = registerPasswordHint;
    this.registerPhoneHint = registerPhoneHint;
    this.registerTitle = registerTitle;
    this.scrollView = scrollView;
    this.termsAndPolicyText = termsAndPolicyText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Creates a detached form: with no parent there are no layout params and nothing is attached, so
   * the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the ScrollView root for bind instead
    // of the parent.
    View root = inflater.inflate(R.layout.register_fr_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each search and still holds the failing one after a break; if
    // register_phone_hint is missing, the block stops there and register_title and
    // termsAndPolicyTextView are never searched.
    missingId: {
      id = R.id.alreadyHaveAccountTv;
      TextView alreadyHaveAccountText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountText == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit_text;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_password_input_layout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.loginHorizontalDecoration;
      View loginHorizontalDecoration = ViewBindings.findChildViewById(rootView, id);
      if (loginHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputLayout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_confirm_password_hint;
      AppCompatTextView registerConfirmPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPasswordHint == null) {
        break missingId;
      }

      id = R.id.register_email_hint;
      AppCompatTextView registerEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailHint == null) {
        break missingId;
      }

      id = R.id.registerLoginButton;
      Button registerLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginButton == null) {
        break missingId;
      }

      id = R.id.registerMarketingCheckbox;
      CheckBox registerMarketingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketingCheckbox == null) {
        break missingId;
      }

      id = R.id.register_password_hint;
      AppCompatTextView registerPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordHint == null) {
        break missingId;
      }

      id = R.id.register_phone_hint;
      AppCompatTextView registerPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneHint == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      // The root cast sits between lookups; a root that is not a ScrollView fails with
      // ClassCastException only if the nineteen lookups above all succeeded, otherwise the
      // missing-view error comes first.
      ScrollView scrollView = (ScrollView) rootView;

      // Bound from R.id.termsAndPolicyTextView, the last required lookup.
      id = R.id.termsAndPolicyTextView;
      TextView termsAndPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyText == null) {
        break missingId;
      }

      return new RegisterBinding((ScrollView) rootView, alreadyHaveAccountText,
          confirmPasswordEditText, confirmPasswordInputLayout, emailEditText, emailInputLayout,
          loginHorizontalDecoration, loginLogoImage, passwordEditText, passwordInputLayout,
          phoneNumberEditText, phoneNumberInputLayout, registerButton,
          registerConfirmPasswordHint, registerEmailHint, registerLoginButton,
          registerMarketingCheckbox, registerPasswordHint, registerPhoneHint, registerTitle,
          scrollView, termsAndPolicyText);
    }
    // Only reached through a break; the resource name has package:id/entry form, ending in
    // id/register_email_hint if that hint is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
