/*
 * Connects the device_flow_pin_fragment_layout layout to typed fields. inflate builds the view
 * tree and hands it to bind. bind looks up seven required child views by id, casts each one, and
 * passes them with the root to the private constructor. Callers then read views from fields
 * instead of searching by id. An instance is created only after all seven lookups succeed, so a
 * returned object never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmeren.auth.DeviceFlowPinWidget;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class DeviceFlowPinBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to ConstraintLayout, so a
   * layout whose top element has another type fails there.
   */
  private final ConstraintLayout rootView;

  public final TextView codeInputTitle;

  public final DeviceFlowPinWidget deviceFlowEnterCode;

  public final TextView deviceFlowSubtitle;

  public final TextView deviceFlowTitle;

  public final ImageView loginLogoImage;

  public final TextView mobileDeviceFlowError;

  public final ProgressBar mobileDeviceFlowProgress;

  private DeviceFlowPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeInputTitle, @NonNull DeviceFlowPinWidget deviceFlowEnterCode,
      @NonNull TextView deviceFlowSubtitle, @NonNull TextView deviceFlowTitle,
      @NonNull ImageView loginLogoImage, @NonNull TextView mobileDeviceFlowError,
      @NonNull ProgressBar mobileDeviceFlowProgress) {
    this.rootView = rootView;
    this.codeInputTitle = codeInputTitle;
    this.deviceFlowEnterCode = deviceFlowEnterCode;
    this.deviceFlowSubtitle = deviceFlowSubtitle;
    this.deviceFlowTitle = deviceFlowTitle;
    this.loginLogoImage = loginLogoImage;
    this.mobileDeviceFlowError = mobileDeviceFlowError;
    this.mobileDeviceFlowProgress = mobileDeviceFlowProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFlowPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFlowPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout
    // parameters are built against it; attaching happens separately below.
    View root = inflater.inflate(R.layout.device_flow_pin_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFlowPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup exits this labelled block with id still set to that view's id, and later
    // views are not searched. Success returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.code_input_title;
      // Each cast requires the view under that id to be of the stated type. A mismatch throws
      // ClassCastException instead of the missing-view error.
      TextView codeInputTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeInputTitle == null) {
        break missingId;
      }

      id = R.id.device_flow_enter_code;
      DeviceFlowPinWidget deviceFlowEnterCode = (DeviceFlowPinWidget) ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowEnterCode == null) {
        break missingId;
      }

      id = R.id.device_flow_subtitle;
      TextView deviceFlowSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowSubtitle == null) {
        break missingId;
      }

      id = R.id.device_flow_title;
      TextView deviceFlowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceFlowTitle == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.mobileDeviceFlowError;
      TextView mobileDeviceFlowError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileDeviceFlowError == null) {
        break missingId;
      }

      id = R.id.mobileDeviceFlowProgress;
      ProgressBar mobileDeviceFlowProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mobileDeviceFlowProgress == null) {
        break missingId;
      }

      // rootView itself is cast, so the layout's top element must be a ConstraintLayout.
      return new DeviceFlowPinBinding((ConstraintLayout) rootView, codeInputTitle,
          deviceFlowEnterCode, deviceFlowSubtitle, deviceFlowTitle, loginLogoImage,
          mobileDeviceFlowError, mobileDeviceFlowProgress);
    }
    // Turns the numeric id into its full resource name. For example, a missing title view gives a
    // message ending in a name of the form package:id/code_input_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
