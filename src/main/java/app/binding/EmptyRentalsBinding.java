/*
 * Binds the heading and sub-heading of the empty rentals state to final fields under a
 * LinearLayout root, which getRoot returns. bind tries the heading, then the sub-heading, and
 * throws with the resource name of the first one that is missing. The holder is built only when
 * both exist.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class EmptyRentalsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyRentalsHeading;

  @NonNull
  public final TextView emptyRentalsSubHeading;

  private EmptyRentalsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyRentalsHeading, @NonNull TextView emptyRentalsSubHeading) {
    this.rootView = rootView;
    this.emptyRentalsHeading = emptyRentalsHeading;
    this.emptyRentalsSubHeading = emptyRentalsSubHeading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRentalsBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      id = R.id.emptyRentalsHeading;
      TextView emptyRentalsHeading = ViewBindings.findChildViewById(rootView, id);
      if (emptyRentalsHeading == null) {
        break missingId;
      }

      // Example: heading found, sub-heading missing: id is now R.id.emptyRentalsSubHeading, so the
      // exception after the block names the sub-heading.
      id = R.id.emptyRentalsSubHeading;
      TextView emptyRentalsSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (emptyRentalsSubHeading == null) {
        break missingId;
      }

      // The cast happens last; a root other than a LinearLayout throws ClassCastException here.
      return new EmptyRentalsBinding((LinearLayout) rootView, emptyRentalsHeading,
          emptyRentalsSubHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
