/*
 * Wraps the inflated device-flow success screen so its root ConstraintLayout, two images, title,
 * two subtitles and button are held as typed fields. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each required child in a fixed order and builds an instance only once all
 * six are found; otherwise it throws, naming the first one that is absent.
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

public final class DeviceFlowSuccessFragmentLayoutBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceFlowMobileSuccessCheckmark;

  @NonNull
  public final TextView deviceFlowMobileSuccessTitle;

  @NonNull
  public final Button deviceFlowSuccessButton;

  @NonNull
  public final TextView deviceFlowSuccessSubtitle;

  @NonNull
  public final TextView deviceFlowSuccessSubtitle2;

  @NonNull
  public final ImageView loginLogoImage;

  private DeviceFlowSuccessFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceFlowMobileSuccessCheckmark,
      @NonNull TextView deviceFlowMobileSuccessTitle, @NonNull Button deviceFlowSuccessButton,
      @NonNull TextView deviceFlowSuccessSubtitle, @NonNull TextView deviceFlowSuccessSubtitle2,
      @NonNull ImageView loginLogoImage) {
    this.rootView = rootView;
    this.deviceFlowMobileSuccessCheckmark = deviceFlowMobileSuccessCheckmark;
    this.deviceFlowMobileSuccessTitle = deviceFlowMobileSuccessTitle;
    this.deviceFlowSuccessButton = deviceFlowSuccessButton;
    this.deviceFlowSuccessSubtitle = deviceFlowSuccessSubtitle;
    this.deviceFlowSuccessSubtitle2 = deviceFlowSuccessSubtitle2;
    this.loginLogoImage = loginLogoImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFlowSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFlowSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the container type,
    // while false keeps it detached so the flag below decides attachment.
    View root = inflater.inflate(R.layout.device_flow_success_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFlowSuccessFragmentLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.device_flow_mobile_success_checkmark;
      ImageView deviceFlowMobileSuccessCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowMobileSuccessCheckmark == null) {
        break missingId;
      }

      id = R.id.device_flow_mobile_success_title;
      TextView deviceFlowMobileSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowMobileSuccessTitle == null) {
        break missingId;
      }

      id = R.id.device_flow_success_button;
      Button deviceFlowSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowSuccessButton == null) {
        break missingId;
      }

      id = R.id.device_flow_success_subtitle;
      TextView deviceFlowSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.device_flow_success_subtitle_2;
      TextView deviceFlowSuccessSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowSuccessSubtitle2 == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new DeviceFlowSuccessFragmentLayoutBinding((ConstraintLayout) rootView,
          deviceFlowMobileSuccessCheckmark, deviceFlowMobileSuccessTitle, deviceFlowSuccessButton,
          deviceFlowSuccessSubtitle, deviceFlowSuccessSubtitle2, loginLogoImage);
    }
    // Example: if the button is absent, the checkmark and title lookups pass, id is set to
    // device_flow_success_button, that lookup yields null, the break skips the return, and the
    // message becomes the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
