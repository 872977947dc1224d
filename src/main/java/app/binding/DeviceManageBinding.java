/*
 * Binds the device_flow_manage_devices_fragment_layout layout. inflate builds the tree and passes
 * it to bind. bind looks up a ProgressBar and a WebView by id under the ConstraintLayout root and
 * wraps them, together with the root, in one object. If either lookup fails, bind throws instead
 * of returning, so a returned object always has both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class DeviceManageBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar deviceManagementWebviewProgress;

  public final WebView manageDevicesWebview;

  private DeviceManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar deviceManagementWebviewProgress, @NonNull WebView manageDevicesWebview) {
    this.rootView = rootView;
    this.deviceManagementWebviewProgress = deviceManagementWebviewProgress;
    this.manageDevicesWebview = manageDevicesWebview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and parent only supplies layout parameters. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_flow_manage_devices_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The progress bar is looked up first, so if both views are missing the error names
    // deviceManagementWebviewProgress.
    missingId: {
      id = R.id.deviceManagementWebviewProgress;
      ProgressBar deviceManagementWebviewProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (deviceManagementWebviewProgress == null) {
        break missingId;
      }

      id = R.id.manageDevicesWebview;
      WebView manageDevicesWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (manageDevicesWebview == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's top element
      // has another type.
      return new DeviceManageBinding((ConstraintLayout) rootView, deviceManagementWebviewProgress, manageDevicesWebview);
    }
    // Reached only after a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
