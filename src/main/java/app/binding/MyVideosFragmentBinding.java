/*
 * Binds the my-videos layout, a ConstraintLayout root with a fragment container, a TabLayout and a
 * ViewPager2. inflate builds the tree from R.layout.fragment_my_videos, and bind resolves the
 * three children by ID, building the holder only when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.accedo.ott.flow.demand.africa.R;

public final class MyVideosFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPagerMyVideos;

  private MyVideosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPagerMyVideos) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.viewPagerMyVideos = viewPagerMyVideos;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent. The parent reaches the inflater only for layout
   * params, with attachToRoot false, so bind gets the layout root.
   */
  @NonNull
  public static MyVideosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVideosFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // If fragment_container is missing, the error is raised before tabLayout or
      // viewPagerMyVideos are checked.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerMyVideos;
      ViewPager2 viewPagerMyVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMyVideos == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new MyVideosFragmentBinding((ConstraintLayout) rootView, fragmentContainer, tabLayout,
          viewPagerMyVideos);
    }
    // For an absent tabLayout, id is R.id.tabLayout here, and the message ends with its full
    // resource name, of the form package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
