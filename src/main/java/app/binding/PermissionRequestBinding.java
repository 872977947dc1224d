/*
 * Binds the permission request layout, whose root is a ConstraintLayout, to typed fields for the
 * accept and decline buttons, a description, an image and a title. inflate builds the tree from
 * R.layout.permission_request_activity_layout and passes the root to bind, which resolves all five
 * children by ID and builds the holder only when each one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class PermissionRequestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button permissionRequestAccept;

  @NonNull
  public final Button permissionRequestDecline;

  @NonNull
  public final TextView permissionRequestDescription;

  @NonNull
  public final ImageView permissionRequestImage;

  @NonNull
  public final TextView permissionRequestTitle;

  private PermissionRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button permissionRequestAccept, @NonNull Button permissionRequestDecline,
      @NonNull TextView permissionRequestDescription, @NonNull ImageView permissionRequestImage,
      @NonNull TextView permissionRequestTitle) {
    this.rootView = rootView;
    this.permissionRequestAccept = permissionRequestAccept;
    this.permissionRequestDecline = permissionRequestDecline;
    this.permissionRequestDescription = permissionRequestDescription;
    this.permissionRequestImage = permissionRequestImage;
    this.permissionRequestTitle = permissionRequestTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The parent reaches the inflater only for layout
   * params, with attachToRoot false, so bind receives the layout root.
   */
  @NonNull
  public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_request_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRequestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in constructor order, so when several views are absent the error names the
      // earliest, here permission_request_accept before the others.
      id = R.id.permission_request_accept;
      Button permissionRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (permissionRequestAccept == null) {
        break missingId;
      }

      id = R.id.permission_request_decline;
      Button permissionRequestDecline = ViewBindings.findChildViewById(rootView, id);
      if (permissionRequestDecline == null) {
        break missingId;
      }

      id = R.id.permission_request_description;
      TextView permissionRequestDescription = ViewBindings.findChildViewById(rootView, id);
      if (permissionRequestDescription == null) {
        break missingId;
      }

      id = R.id.permission_request_image;
      ImageView permissionRequestImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionRequestImage == null) {
        break missingId;
      }

      id = R.id.permission_request_title;
      TextView permissionRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionRequestTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new PermissionRequestBinding((ConstraintLayout) rootView, permissionRequestAccept,
          permissionRequestDecline, permissionRequestDescription, permissionRequestImage,
          permissionRequestTitle);
    }
    // If only permission_request_title is missing, the four earlier lookups pass, id ends as
    // R.id.permission_request_title, and the message ends with its resource name, of the form
    // package:id/permission_request_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
