/*
 * Binds the activity_player layout, a FrameLayout root whose only required child is the
 * fragments_container FrameLayout, either by inflating it or by wrapping an existing root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlayerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentsContainer;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentsContainer) {
    this.rootView = rootView;
    this.fragmentsContainer = fragmentsContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand so bind gets the
    // inflated root, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block, so the id is repeated in the error path and
    // must be changed in both places.
    FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, R.id.fragments_container);
    if (fragmentsContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragments_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a FrameLayout, or this cast throws.
    return new ActivityPlayerBinding((FrameLayout) rootView, fragmentsContainer);
  }
}
