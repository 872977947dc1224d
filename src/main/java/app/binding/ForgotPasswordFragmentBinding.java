/*
 * Holds typed references to the views of the forgot-password layout, whose root is a ScrollView.
 * Only bind is offered: it takes an already inflated tree, resolves eight children by ID, and
 * reuses the root itself as the scrollView field. A missing child stops construction with a
 * NullPointerException that names its ID.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Unlike the other holders in this package, this one has no inflate or getRoot; callers build the
 * tree themselves and reach the scroll container through scrollView.
 */
public final class ForgotPasswordFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up by its own ID, separately from the TextInputLayout held in forgotPasswordEmail.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout forgotPasswordEmail;

  @NonNull
  public final AppCompatTextView forgotPasswordEmailLabel;

  @NonNull
  public final TextView forgotPasswordSubtitle;

  @NonNull
  public final TextView forgotPasswordTitle;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final Button resetPasswordButton;

  /**
   * Refers to the same object as rootView; it is not looked up as a child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendResetLinkResult;

  private ForgotPasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout forgotPasswordEmail,
      @NonNull AppCompatTextView forgotPasswordEmailLabel, @NonNull TextView forgotPasswordSubtitle,
      @NonNull TextView forgotPasswordTitle, @NonNull ImageView loginLogoImage,
      @NonNull Button resetPasswordButton, @NonNull ScrollView scrollView,
      @NonNull TextView sendResetLinkResult) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.forgotPasswordEmail = forgotPasswordEmail;
    this.forgotPasswordEmailLabel = forgotPasswordEmailLabel;
    this.forgotPasswordSubtitle = forgotPasswordSubtitle;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.loginLogoImage = loginLogoImage;
    this.resetPasswordButton = resetPasswordButton;
    this.scrollView = scrollView;
    this.sendResetLinkResult = sendResetLinkResult;
  }

  /**
   * The passed view must be a ScrollView, since bind casts it to that type twice.
   */
  @NonNull
  public static ForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmail;
      TextInputLayout forgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.forgot_password_email_label;
      AppCompatTextView forgotPasswordEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailLabel == null) {
        break missingId;
      }

      id = R.id.forgotPasswordSubtitle;
      TextView forgotPasswordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSubtitle == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTitle;
      TextView forgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by child lookup, so this step can never break to
      // the error path and leaves id unchanged.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sendResetLinkResult;
      TextView sendResetLinkResult = ViewBindings.findChildViewById(rootView, id);
      if (sendResetLinkResult == null) {
        break missingId;
      }

      // rootView and scrollView both receive the same ScrollView instance.
      return new ForgotPasswordFragmentBinding((ScrollView) rootView, emailEditText,
          forgotPasswordEmail, forgotPasswordEmailLabel, forgotPasswordSubtitle,
          forgotPasswordTitle, loginLogoImage, resetPasswordButton, scrollView,
          sendResetLinkResult);
    }
    // If sendResetLinkResult is the first absent view, id holds R.id.sendResetLinkResult, set in
    // the step after the scrollView cast, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
