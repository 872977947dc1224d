/*
 * Binds the fragment_downloads layout: inflate builds the view tree and bind looks up the nested
 * empty-state layout and the RecyclerView by id. If either is absent, bind fails with the missing
 * view's resource name. The empty-state view is wrapped by EmptyDownloadsBinding.bind, so
 * downloadsEmptyLayout holds that binding rather than a raw View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentDownloadsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyDownloadsBinding downloadsEmptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDownloadsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyDownloadsBinding downloadsEmptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.downloadsEmptyLayout = downloadsEmptyLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be named.
    int id;
    // Any break out of this labelled block skips the return and lands on the throw below, with id
    // still set to the view not found; a layout lacking recyclerView reaches the throw with id
    // equal to R.id.recyclerView.
    missingId: {
      id = R.id.downloadsEmptyLayout;
      View downloadsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadsEmptyLayout == null) {
        break missingId;
      }
      EmptyDownloadsBinding binding_downloadsEmptyLayout = EmptyDownloadsBinding.bind(downloadsEmptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of any other type fails with
      // ClassCastException after both lookups succeed.
      return new FragmentDownloadsBinding((FrameLayout) rootView, binding_downloadsEmptyLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
