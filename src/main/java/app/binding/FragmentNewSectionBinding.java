/*
 * Binds the new-section layout, rooted at a ConstraintLayout, which holds a RecyclerView, a
 * circular progress indicator and two included sub-layouts. inflate builds the tree and calls
 * bind, which locates each child by ID. For the two included layouts, bind finds their root view
 * and passes it at once to that sub-layout's own bind, storing the returned binding instead of the
 * raw view. Only the three-argument inflate is offered, so callers always state the parent and
 * whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ca.EmptyLayoutBinding;
import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentNotAvailableBinding contentNotAvailable;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView mainSectionRecycler;

  @NonNull
  public final CircularProgressIndicator sectionProgressIndicator;

  private FragmentNewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentNotAvailableBinding contentNotAvailable,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull RecyclerView mainSectionRecycler,
      @NonNull CircularProgressIndicator sectionProgressIndicator) {
    this.rootView = rootView;
    this.contentNotAvailable = contentNotAvailable;
    this.emptyLayout = emptyLayout;
    this.mainSectionRecycler = mainSectionRecycler;
    this.sectionProgressIndicator = sectionProgressIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is handled by the branch
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_not_available_layout;
      // The included layout is fetched as a plain View, because its typed wrapping is done by the
      // nested binding, not here.
      View contentNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (contentNotAvailable == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the included layout
      // is thrown first, even if later views in this layout are absent too.
      ContentNotAvailableBinding binding_contentNotAvailable = ContentNotAvailableBinding.bind(contentNotAvailable);

      id = R.id.emptyLayoutSection;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.mainSectionRecycler;
      RecyclerView mainSectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainSectionRecycler == null) {
        break missingId;
      }

      id = R.id.sectionProgressIndicator;
      CircularProgressIndicator sectionProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sectionProgressIndicator == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the nested bindings are stored, so their views
      // are reached through the contentNotAvailable and emptyLayout fields.
      return new FragmentNewSectionBinding((ConstraintLayout) rootView, binding_contentNotAvailable,
          binding_emptyLayout, mainSectionRecycler, sectionProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
