package ca;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of empty_layout, the home section's empty state; it binds no views of its own. */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EmptyLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    return new EmptyLayoutBinding(rootView);
  }
}
