/*
 * Binds the error_panel layout: a LinearLayout root holding an image and two text views, all three
 * required. inflate builds the layout and passes its root to bind, which looks the children up in
 * order and fails on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ErrorPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * tvErrorSubtitle and tvErrorTitle are both TextView, so swapping them in the call from bind
   * would compile and silently exchange title and subtitle.
   */
  private ErrorPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivError,
      @NonNull TextView tvErrorSubtitle, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.error_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error_subtitle;
      TextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all three lookups succeeded.
      return new ErrorPanelBinding((LinearLayout) rootView, ivError, tvErrorSubtitle, tvErrorTitle);
    }
    // If iv_error is present but tv_error_subtitle is not, id is left at R.id.tv_error_subtitle,
    // that name is reported, and tv_error_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
