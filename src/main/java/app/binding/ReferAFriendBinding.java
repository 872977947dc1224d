/*
 * Binds the refer-a-friend layout, a ConstraintLayout root holding one FragmentContainerView;
 * either inflate overload builds the tree, and bind checks that the container exists before
 * wrapping both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ReferAFriendBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView referFragmentContainer;

  private ReferAFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView referFragmentContainer) {
    this.rootView = rootView;
    this.referFragmentContainer = referFragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferAFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refer_a_friend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAFriendBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.refer_fragment_container;
      // Only the container view itself is checked; any fragment it will host is not examined here.
      FragmentContainerView referFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (referFragmentContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ReferAFriendBinding((ConstraintLayout) rootView, referFragmentContainer);
    }
    // An absent container yields a message ending in id/refer_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
