/*
 * Gives typed access to the login screen built from R.layout.login_fr_v2_layout, whose root is a
 * ConstraintLayout. inflate builds the tree detached, optionally adds it to a parent, and calls
 * bind. bind resolves eleven children by id and stops with a NullPointerException naming the first
 * absent id; otherwise it also exposes the root itself as rootLayout. One field is a ViewStub,
 * which stays a stub until a caller inflates it, so views inside it are not part of this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class LoginFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * After ViewStub.inflate() the stub is removed from the hierarchy and replaced. This reference
   * then points at a detached stub, so the inflated view must be taken from the value inflate
   * returns.
   */
  @NonNull
  public final ViewStub completeRegistrationStub;

  @NonNull
  public final TextView dontHaveAccountText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final View loginHorizontalDecoration;

  /**
   * A ScrollView nested inside the ConstraintLayout root, found by id like the other children.
   */
  @NonNull
  public final ScrollView loginLayout;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final Button loginRegisterButton;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ConstraintLayout loginViewContainer;

  /**
   * Same object as the root returned by getRoot; bind assigns it by casting rather than by id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Reachable only through bind, so every argument is a view that was already found.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub completeRegistrationStub, @NonNull TextView dontHaveAccountText,
      @NonNull TextView forgotPasswordText, @NonNull Button loginButton,
      @NonNull View loginHorizontalDecoration, @NonNull ScrollView loginLayout,
      @NonNull ImageView loginLogoImage, @NonNull Button loginRegisterButton,
      @NonNull TextView loginSubtitle, @NonNull TextView loginTitle,
      @NonNull ConstraintLayout loginViewContainer, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.completeRegistrationStub = completeRegistrationStub;
    this.dontHaveAccountText = dontHaveAccountText;
    this.forgotPasswordText = forgotPasswordText;
    this.loginButton = loginButton;
    this.loginHorizontalDecoration = loginHorizontalDecoration;
    this.loginLayout = loginLayout;
    this.loginLogoImage = loginLogoImage;
    this.loginRegisterButton = loginRegisterButton;
    this.loginSubtitle = loginSubtitle;
    this.loginTitle = loginTitle;
    this.loginViewContainer = loginViewContainer;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container is available to build the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.login_fr_v2_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break out of this block carries the failed id to the error code after it.
    missingId: {
      // Lookups run top to bottom; when several ids are absent, the message names only the first
      // one in this order.
      id = R.id.completeRegistrationStub;
      // A view with this id but of another class triggers ClassCastException on the cast, not the
      // null path.
      ViewStub completeRegistrationStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (completeRegistrationStub == null) {
        break missingId;
      }

      // The id is dontHaveAccountTv, while the field is dontHaveAccountText; errors use the id
      // name.
      id = R.id.dontHaveAccountTv;
      TextView dontHaveAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dontHaveAccountText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTv;
      TextView forgotPasswordText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginHorizontalDecoration;
      View loginHorizontalDecoration = ViewBindings.findChildViewById(rootView, id);
      if (loginHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      ScrollView loginLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.loginRegisterButton;
      Button loginRegisterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterButton == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextView loginSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.loginViewContainer;
      ConstraintLayout loginViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginViewContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead of looked up.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LoginFragmentBinding((ConstraintLayout) rootView, completeRegistrationStub,
          dontHaveAccountText, forgotPasswordText, loginButton, loginHorizontalDecoration,
          loginLayout, loginLogoImage, loginRegisterButton, loginSubtitle, loginTitle,
          loginViewContainer, rootLayout);
    }
    // Resolves the int id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
