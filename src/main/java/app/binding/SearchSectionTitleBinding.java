/*
 * Binds the search_section_title_view layout. inflate builds the ConstraintLayout root, and bind
 * finds its one AppCompatTextView by id. bind returns root and text together, or throws if the
 * text view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class SearchSectionTitleBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view under search_section_title must be that class or a
   * subclass, or the cast in bind fails.
   */
  public final AppCompatTextView searchSectionTitle;

  private SearchSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView searchSectionTitle) {
    this.rootView = rootView;
    this.searchSectionTitle = searchSectionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and parent only supplies layout parameters. Attaching needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.search_section_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSectionTitleBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_section_title;
      AppCompatTextView searchSectionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchSectionTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new SearchSectionTitleBinding((ConstraintLayout) rootView, searchSectionTitle);
    }
    // Only the search_section_title lookup can break out of the block, so the message always names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
