/*
 * Binds the register_fr_v2_layout layout, whose root is a ScrollView. inflate builds the tree and
 * passes it to bind. bind finds nine child views by id in a fixed order, casts each to its
 * declared type, and constructs the object only after all are found. A missing view stops the
 * search and raises NullPointerException naming its id, so no partly filled instance is returned.
 * The ConstraintLayout field is a child found by id, not the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class RegisterFrBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind casts the passed root to that
   * type.
   */
  private final ScrollView rootView;

  public final TextView alreadyHaveAccountTv;

  /**
   * Held as a plain View. bind does not cast it, so any view type under that id is accepted.
   */
  public final View loginHorizontalDecoration;

  public final ImageView loginLogoImage;

  public final Button registerButton;

  public final Button registerLoginButton;

  public final TextView registerSubtitle;

  public final TextView registerTitle;

  public final ConstraintLayout registerViewContainer;

  public final TextView termsAndPolicyTextView;

  private RegisterFrBinding(@NonNull ScrollView rootView, @NonNull TextView alreadyHaveAccountTv,
      @NonNull View loginHorizontalDecoration, @NonNull ImageView loginLogoImage,
      @NonNull Button registerButton, @NonNull Button registerLoginButton,
      @NonNull TextView registerSubtitle, @NonNull TextView registerTitle,
      @NonNull ConstraintLayout registerViewContainer,
      @NonNull TextView termsAndPolicyTextView) {
    this.rootView = rootView;
    this.alreadyHaveAccountTv = alreadyHaveAccountTv;
    this.loginHorizontalDecoration = loginHorizontalDecoration;
    this.loginLogoImage = loginLogoImage;
    this.registerButton = registerButton;
    this.registerLoginButton = registerLoginButton;
    this.registerSubtitle = registerSubtitle;
    this.registerTitle = registerTitle;
    this.registerViewContainer = registerViewContainer;
    this.termsAndPolicyTextView = termsAndPolicyTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFrBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout parameters. The caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, and parent only supplies layout parameters.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.register_fr_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in the listed order, and the search stops at the first null. For example, with
    // both register_button and termsAndPolicyTextView missing, the message names register_button.
    missingId: {
      id = R.id.alreadyHaveAccountTv;
      TextView alreadyHaveAccountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountTv == null) {
        break missingId;
      }

      id = R.id.loginHorizontalDecoration;
      // No cast here, which matches the plain View type of the field.
      View loginHorizontalDecoration = ViewBindings.findChildViewById(rootView, id);
      if (loginHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerLoginButton;
      Button registerLoginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerLoginButton == null) {
        break missingId;
      }

      id = R.id.register_subtitle;
      TextView registerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerSubtitle == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.registerViewContainer;
      // The inner container is found by id like any other child, so the layout must give it this
      // id even though it holds other bound views.
      ConstraintLayout registerViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (registerViewContainer == null) {
        break missingId;
      }

      id = R.id.termsAndPolicyTextView;
      TextView termsAndPolicyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicyTextView == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout's top element has
      // another type.
      return new RegisterFrBinding((ScrollView) rootView, alreadyHaveAccountTv,
          loginHorizontalDecoration, loginLogoImage, registerButton, registerLoginButton,
          registerSubtitle, registerTitle, registerViewContainer, termsAndPolicyTextView);
    }
    // Reached only after a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
