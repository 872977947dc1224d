/*
 * Binds the heading and sub-heading text views of the empty downloads state to final fields,
 * failing with the missing view's resource name when either lookup returns null. The root must be
 * a LinearLayout, because bind casts it before constructing the holder. There is no getRoot or
 * inflate here, so callers keep their own reference to the root they passed in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class EmptyDownloadsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDownloadsHeading;

  @NonNull
  public final TextView emptyDownloadsSubHeading;

  private EmptyDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDownloadsHeading, @NonNull TextView emptyDownloadsSubHeading) {
    this.rootView = rootView;
    this.emptyDownloadsHeading = emptyDownloadsHeading;
    this.emptyDownloadsSubHeading = emptyDownloadsSubHeading;
  }

  @NonNull
  public static EmptyDownloadsBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      // The heading is looked up first, so if both views are missing the exception names the
      // heading.
      id = R.id.empty_downloads_heading;
      TextView emptyDownloadsHeading = ViewBindings.findChildViewById(rootView, id);
      if (emptyDownloadsHeading == null) {
        break missingId;
      }

      id = R.id.empty_downloads_sub_heading;
      TextView emptyDownloadsSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (emptyDownloadsSubHeading == null) {
        break missingId;
      }

      return new EmptyDownloadsBinding((LinearLayout) rootView, emptyDownloadsHeading,
          emptyDownloadsSubHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
