/*
 * Binds the guidance layout, which has a RelativeLayout root, to three typed TextView fields.
 * inflate builds the tree from R.layout.fragment_guidance, and bind resolves each child by ID,
 * throwing if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class GuidanceFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewOK;

  private GuidanceFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewOK) {
    this.rootView = rootView;
    this.textView = textView;
    this.textViewDescription = textViewDescription;
    this.textViewOK = textViewOK;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; to inflate detached, pass a null parent and false. A
   * true flag with a null parent fails at addView.
   */
  @NonNull
  public static GuidanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.fragment_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidanceFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewOK;
      TextView textViewOK = ViewBindings.findChildViewById(rootView, id);
      if (textViewOK == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; all three text views are
      // non-null at this point.
      return new GuidanceFragmentBinding((RelativeLayout) rootView, textView, textViewDescription,
          textViewOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
