/*
 * Holds typed references to the plans screen under a CoordinatorLayout root: an app bar, a tab
 * strip, a ViewPager2, a title, a disclaimer and a background image. Only the three-argument
 * inflate exists here, so callers pass a parent or null explicitly. It inflates
 * R.layout.subscribe_fr_layout detached, adds it to the parent if asked, and calls bind. bind
 * resolves the six ids in order and throws a NullPointerException naming the first missing one;
 * otherwise it returns a binding with every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class PlansFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from id content_panel; the view must be an AppBarLayout, or the cast in bind throws.
   */
  @NonNull
  public final AppBarLayout contentPanel;

  @NonNull
  public final TextView plansDisclaimer;

  @NonNull
  public final TabLayout plansScreenTabs;

  @NonNull
  public final TextView plansScreenTitle;

  /**
   * Only the pager view is bound; this class sets no adapter and does not link the pager to the
   * tabs.
   */
  @NonNull
  public final ViewPager2 plansViewPager;

  /**
   * Bound from id subscriptionsFragmentBackground, which differs from the field name; errors
   * report the id.
   */
  @NonNull
  public final ImageView subscriptionsBackground;

  private PlansFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout contentPanel, @NonNull TextView plansDisclaimer,
      @NonNull TabLayout plansScreenTabs, @NonNull TextView plansScreenTitle,
      @NonNull ViewPager2 plansViewPager, @NonNull ImageView subscriptionsBackground) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.plansDisclaimer = plansDisclaimer;
    this.plansScreenTabs = plansScreenTabs;
    this.plansScreenTitle = plansScreenTitle;
    this.plansViewPager = plansViewPager;
    this.subscriptionsBackground = subscriptionsBackground;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's CoordinatorLayout, not the parent.
    View root = inflater.inflate(R.layout.subscribe_fr_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the view that was not found.
    missingId: {
      id = R.id.content_panel;
      AppBarLayout contentPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.plansDisclaimer;
      TextView plansDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plansDisclaimer == null) {
        break missingId;
      }

      id = R.id.plansScreenTabs;
      TabLayout plansScreenTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (plansScreenTabs == null) {
        break missingId;
      }

      id = R.id.plansScreenTitle;
      TextView plansScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plansScreenTitle == null) {
        break missingId;
      }

      id = R.id.plansViewPager;
      ViewPager2 plansViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (plansViewPager == null) {
        break missingId;
      }

      id = R.id.subscriptionsFragmentBackground;
      ImageView subscriptionsBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsBackground == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout root is of
      // another class.
      return new PlansFragmentBinding((CoordinatorLayout) rootView, contentPanel, plansDisclaimer,
          plansScreenTabs, plansScreenTitle, plansViewPager, subscriptionsBackground);
    }
    // Example: if plansScreenTabs is absent, the lookups for content_panel and plansDisclaimer
    // succeed, id is R.id.plansScreenTabs, and the message ends in id/plansScreenTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
