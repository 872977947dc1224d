/*
 * Wraps the change-password layout, rooted at a ScrollView, so its title, subtitle, container,
 * confirm button and logo can be reached as typed fields. The one-argument inflate forwards to the
 * three-argument one with no parent, and that overload inflates the layout and calls bind. bind
 * finds the five children and builds the instance, or throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ChangePasswordBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ImageView logoImage;

  private ChangePasswordBinding(@NonNull ScrollView rootView, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatButton confirmButton, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.confirmButton = confirmButton;
    this.logoImage = logoImage;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent together with attachToParent false means the other overload never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_password_fr_layout, parent, false);
    // attachToParent true needs a non-null parent; the view is added only after inflation, so
    // layout parameters taken from parent are already applied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // A break from any check skips the return at the end of the block and falls through to the
    // throw below.
    missingId: {
      id = R.id.changePasswordSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.changePasswordTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.changePasswordViewContainer;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.confirmChangePassword;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // All five lookups must succeed before this point; rootView must also be a ScrollView, or
      // the cast throws.
      return new ChangePasswordBinding((ScrollView) rootView, subtitleText, titleText,
          containerLayout, confirmButton, logoImage);
    }
    // For an absent confirm button, the message ends with id/confirmChangePassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
