/*
 * Wraps the inflated activity_show_more layout, whose root FrameLayout is itself the container, so
 * getRoot and showMoreContainer return one view. inflate builds the tree and passes it to bind,
 * which checks the root and stores it twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.accedo.ott.flow.demand.africa.R;

public final class ActivityShowMoreBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout showMoreContainer;

  private ActivityShowMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout showMoreContainer) {
    this.rootView = rootView;
    this.showMoreContainer = showMoreContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind sees a bare tree; attachToParent true then attaches
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container, so no child lookup happens; a root that is not a FrameLayout
    // fails this cast with ClassCastException.
    FrameLayout showMoreContainer = (FrameLayout) rootView;

    return new ActivityShowMoreBinding((FrameLayout) rootView, showMoreContainer);
  }
}
