/*
 * Binds a small layout holding a check box and a separate text view under a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind, which finds both children by id and
 * throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class SpannableCheckBoxBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox spannableCheckBox;

  @NonNull
  public final TextView spannableTextView;

  private SpannableCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox spannableCheckBox, @NonNull TextView spannableTextView) {
    this.rootView = rootView;
    this.spannableCheckBox = spannableCheckBox;
    this.spannableTextView = spannableTextView;
  }

  @NonNull
  public static SpannableCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but left detached; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.spannable_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpannableCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the check box is missing, id still holds its id at the break, so the message names it
      // and the text view is never searched.
      id = R.id.spannableCheckBox;
      AppCompatCheckBox spannableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (spannableCheckBox == null) {
        break missingId;
      }

      id = R.id.spannableTextView;
      TextView spannableTextView = ViewBindings.findChildViewById(rootView, id);
      if (spannableTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new SpannableCheckBoxBinding((ConstraintLayout) rootView, spannableCheckBox,
          spannableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
