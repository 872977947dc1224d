/*
 * Binds the rentals layout, rooted at a FrameLayout, to its error panel, recycler view and
 * empty-state sub-layout. inflate creates the tree and calls bind, which finds each child in turn.
 * Both included layouts are wrapped at once by their own bind, so those fields hold nested
 * bindings rather than raw views.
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

public final class FragmentRentalsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorPanelBinding errorPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyRentalsBinding rentalsEmptyLayout;

  private FragmentRentalsBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorPanelBinding errorPanel, @NonNull RecyclerView recyclerView,
      @NonNull EmptyRentalsBinding rentalsEmptyLayout) {
    this.rootView = rootView;
    this.errorPanel = errorPanel;
    this.recyclerView = recyclerView;
    this.rentalsEmptyLayout = rentalsEmptyLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rentals, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentalsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorPanel;
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      // Wrapping happens before the recycler lookup, so an error from the error panel's own
      // binding surfaces first.
      ErrorPanelBinding binding_errorPanel = ErrorPanelBinding.bind(errorPanel);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rentalsEmptyLayout;
      View rentalsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rentalsEmptyLayout == null) {
        break missingId;
      }
      EmptyRentalsBinding binding_rentalsEmptyLayout = EmptyRentalsBinding.bind(rentalsEmptyLayout);

      // The FrameLayout cast is the last check; a root of any other class throws here.
      return new FragmentRentalsBinding((FrameLayout) rootView, binding_errorPanel, recyclerView,
          binding_rentalsEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
