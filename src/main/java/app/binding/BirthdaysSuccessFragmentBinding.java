/*
 * Gives typed access to the four child views of the birthdays success layout and to its
 * FrameLayout root. inflate builds the tree from R.layout.birthdays_success_fragment and passes
 * the root to bind, which resolves each child by ID and builds the holder only when all of them
 * are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class BirthdaysSuccessFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed here as a plain AppCompatImageView, while the home holder uses TopAlignedImageView for
   * the same ID name; each holder's type must match its own layout.
   */
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView headerImage;

  private BirthdaysSuccessFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView header, @NonNull AppCompatImageView headerImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.description = description;
    this.header = header;
    this.headerImage = headerImage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaysSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; inflation still uses attachToRoot false
   * so bind receives the layout root, not the parent.
   */
  @NonNull
  public static BirthdaysSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.birthdays_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaysSuccessFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, so when several views are missing the
      // error names the first in this order, for example backgroundImage before header.
      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; otherwise this line throws
      // ClassCastException.
      return new BirthdaysSuccessFragmentBinding((FrameLayout) rootView, backgroundImage,
          description, header, headerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
