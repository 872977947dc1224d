/*
 * Binds the manage-account layout's three buttons, a divider view and a logo to typed fields.
 * inflate creates the tree from R.layout.manage_account_fr_layout without attaching, optionally
 * adds it to the given parent, and hands the root to bind. bind checks the five ids in order and
 * throws a NullPointerException naming the first absent one. Otherwise it casts the root to
 * ConstraintLayout and constructs the binding, so no field is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ManageAccountFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton changePasswordButton;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatButton editAccountDetailsButton;

  /**
   * Plain View bound from id editAccountHorizontalDecoration; only its presence is checked, not
   * its class.
   */
  @NonNull
  public final View editAccountDecoration;

  @NonNull
  public final ImageView logoImage;

  /**
   * Called only from bind, after all five null checks.
   */
  private ManageAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton changePasswordButton, @NonNull AppCompatButton deleteButton,
      @NonNull AppCompatButton editAccountDetailsButton, @NonNull View editAccountDecoration,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.deleteButton = deleteButton;
    this.editAccountDetailsButton = editAccountDetailsButton;
    this.editAccountDecoration = editAccountDecoration;
    this.logoImage = logoImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.manage_account_fr_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAccountFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The code after this block runs only when a break fired, with id still set to the failed
    // lookup.
    missingId: {
      id = R.id.changePassword;
      AppCompatButton changePasswordButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      // The id is delete while the field is deleteButton; a missing view is reported as id/delete.
      id = R.id.delete;
      AppCompatButton deleteButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editAccountDetails;
      AppCompatButton editAccountDetailsButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (editAccountDetailsButton == null) {
        break missingId;
      }

      id = R.id.editAccountHorizontalDecoration;
      View editAccountDecoration = ViewBindings.findChildViewById(rootView, id);
      if (editAccountDecoration == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ManageAccountFragmentBinding((ConstraintLayout) rootView, changePasswordButton,
          deleteButton, editAccountDetailsButton, editAccountDecoration, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
