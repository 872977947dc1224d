/*
 * Gives typed access to the single RecyclerView of the search-results layout, whose root must be a
 * ConstraintLayout; inflate builds the tree, and bind finds the recycler or throws naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchResultsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchResultsRecycler;

  private FragmentSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchResultsRecycler) {
    this.rootView = rootView;
    this.searchResultsRecycler = searchResultsRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is left to the branch below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.searchResultsRecycler;
      RecyclerView searchResultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecycler == null) {
        break missingId;
      }

      // Reached only when the recycler exists; a root that is not a ConstraintLayout throws
      // ClassCastException instead.
      return new FragmentSearchResultsBinding((ConstraintLayout) rootView, searchResultsRecycler);
    }
    // With the recycler absent, the message ends in id/searchResultsRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
