/*
 * Binds the six required child views of device_flow_limit_reached_fragment_layout, whose root is a
 * ConstraintLayout, into public final fields. Both inflate overloads create the tree and pass its
 * root to bind. bind finds each child by id in declaration order and either builds the instance or
 * throws NullPointerException naming the first id it could not find. No field refers to the root,
 * which is reached only through getRoot.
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

public final class DeviceFlowLimitReachedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceFlowErrorSubtitle;

  @NonNull
  public final Button deviceFlowManageDevicesButton;

  @NonNull
  public final ImageView deviceFlowMobileErrorCheckmark;

  @NonNull
  public final TextView deviceFlowMobileErrorTitle;

  /**
   * Looked up under R.id.deviceLimitReachedViewContainer, whose name differs from this field's.
   */
  @NonNull
  public final ConstraintLayout deviceLimitReachedContainer;

  /**
   * Uses R.id.loginLogoImage; the register bindings in this package look up R.id.login_logo_image
   * instead, so the two ids are not interchangeable.
   */
  @NonNull
  public final ImageView loginLogoImage;

  /**
   * Only bind calls this, with every view already found.
   */
  private DeviceFlowLimitReachedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceFlowErrorSubtitle,
      @NonNull Button deviceFlowManageDevicesButton,
      @NonNull ImageView deviceFlowMobileErrorCheckmark,
      @NonNull TextView deviceFlowMobileErrorTitle,
      @NonNull ConstraintLayout deviceLimitReachedContainer, @NonNull ImageView loginLogoImage) {
    this.rootView = rootView;
    this.deviceFlowErrorSubtitle = deviceFlowErrorSubtitle;
    this.deviceFlowManageDevicesButton = deviceFlowManageDevicesButton;
    this.deviceFlowMobileErrorCheckmark = deviceFlowMobileErrorCheckmark;
    this.deviceFlowMobileErrorTitle = deviceFlowMobileErrorTitle;
    this.deviceLimitReachedContainer = deviceLimitReachedContainer;
    this.loginLogoImage = loginLogoImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFlowLimitReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFlowLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root for bind; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.device_flow_limit_reached_fragment_layout, parent, false);
    // Attaches by hand; a non-null parent is required when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFlowLimitReachedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup, so after a break the error path below knows which lookup
    // failed.
    missingId: {
      id = R.id.deviceFlowErrorSubtitle;
      TextView deviceFlowErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.deviceFlowManageDevicesButton;
      Button deviceFlowManageDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowManageDevicesButton == null) {
        break missingId;
      }

      id = R.id.deviceFlowMobileErrorCheckmark;
      ImageView deviceFlowMobileErrorCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowMobileErrorCheckmark == null) {
        break missingId;
      }

      id = R.id.deviceFlowMobileErrorTitle;
      TextView deviceFlowMobileErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowMobileErrorTitle == null) {
        break missingId;
      }

      id = R.id.deviceLimitReachedViewContainer;
      ConstraintLayout deviceLimitReachedContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceLimitReachedContainer == null) {
        break missingId;
      }

      id = R.id.loginLogoImage;
      ImageView loginLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; it runs only after all six lookups
      // succeed, so a missing view is reported before any ClassCastException.
      return new DeviceFlowLimitReachedBinding((ConstraintLayout) rootView, deviceFlowErrorSubtitle,
          deviceFlowManageDevicesButton, deviceFlowMobileErrorCheckmark, deviceFlowMobileErrorTitle,
          deviceLimitReachedContainer, loginLogoImage);
    }
    // Turns the int id left by the failing step into its resource name, so a missing checkmark
    // yields a message ending in id/deviceFlowMobileErrorCheckmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
