/*
 * Binds the title and subtitle of the empty live events state to final typed fields under a
 * LinearLayout root, which getRoot returns. bind looks up the subtitle first and then the title;
 * the first null result exits the labeled block and becomes an exception naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class EmptyLiveEventsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyLiveEventsSubtitle;

  @NonNull
  public final TextView emptyLiveEventsTitle;

  private EmptyLiveEventsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyLiveEventsSubtitle, @NonNull TextView emptyLiveEventsTitle) {
    this.rootView = rootView;
    this.emptyLiveEventsSubtitle = emptyLiveEventsSubtitle;
    this.emptyLiveEventsTitle = emptyLiveEventsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLiveEventsBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      // The subtitle comes before the title in the lookup order, so when both are absent the
      // message names the subtitle.
      id = R.id.emptyLiveEventsSubtitle;
      TextView emptyLiveEventsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyLiveEventsSubtitle == null) {
        break missingId;
      }

      id = R.id.emptyLiveEventsTitle;
      TextView emptyLiveEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyLiveEventsTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrong root type shows up
      // as ClassCastException, not as a missing-view error.
      return new EmptyLiveEventsBinding((LinearLayout) rootView, emptyLiveEventsSubtitle,
          emptyLiveEventsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
