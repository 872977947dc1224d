/*
 * Wraps a view that is itself an AppCompatTextView; there are no children to look up and no
 * inflate method, so callers must supply the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class AppCompatTextViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private AppCompatTextViewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCompatTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type fails this cast.
    return new AppCompatTextViewBinding((AppCompatTextView) rootView);
  }
}
