/*
 * Binds the live events screen: a FrameLayout root that holds a progress bar, a RecyclerView and
 * two included sub-layouts. bind resolves each child by ID. For the two included parts it passes
 * the found view to that part's own binding class and stores the holder it returns, so callers
 * reach the nested views through emptyLayoutLiveEvents and errorPanel. Any absent child stops
 * construction with a NullPointerException that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class LiveEventsFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested holder, not a view; the views inside the included layout are reached through its
   * fields.
   */
  @NonNull
  public final EmptyLiveEventsBinding emptyLayoutLiveEvents;

  @NonNull
  public final ErrorPanelBinding errorPanel;

  @NonNull
  public final ProgressBar progressBarLiveEvents;

  @NonNull
  public final RecyclerView recyclerViewLiveEvents;

  private LiveEventsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLiveEventsBinding emptyLayoutLiveEvents, @NonNull ErrorPanelBinding errorPanel,
      @NonNull ProgressBar progressBarLiveEvents, @NonNull RecyclerView recyclerViewLiveEvents) {
    this.rootView = rootView;
    this.emptyLayoutLiveEvents = emptyLayoutLiveEvents;
    this.errorPanel = errorPanel;
    this.progressBarLiveEvents = progressBarLiveEvents;
    this.recyclerViewLiveEvents = recyclerViewLiveEvents;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEventsFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.emptyLayoutLiveEvents;
      // Looked up as a plain View because only its presence is checked here;
      // EmptyLiveEventsBinding.bind then does the typed lookups inside it.
      View emptyLayoutLiveEvents = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutLiveEvents == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates from here, before any later lookup in this
      // method runs.
      EmptyLiveEventsBinding binding_emptyLayoutLiveEvents = EmptyLiveEventsBinding.bind(emptyLayoutLiveEvents);

      id = R.id.errorPanel;
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      // Same pattern as above: the found view is handed to ErrorPanelBinding.bind, and the holder
      // it returns is kept.
      ErrorPanelBinding binding_errorPanel = ErrorPanelBinding.bind(errorPanel);

      id = R.id.progressBarLiveEvents;
      ProgressBar progressBarLiveEvents = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLiveEvents == null) {
        break missingId;
      }

      id = R.id.recyclerViewLiveEvents;
      RecyclerView recyclerViewLiveEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLiveEvents == null) {
        break missingId;
      }

      // The constructor receives the two nested holders, not the raw included views.
      return new LiveEventsFragmentBinding((FrameLayout) rootView, binding_emptyLayoutLiveEvents,
          binding_errorPanel, progressBarLiveEvents, recyclerViewLiveEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
