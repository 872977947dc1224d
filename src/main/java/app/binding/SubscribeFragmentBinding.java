/*
 * Gives typed access to the subscription screen built from R.layout.subscribe_fr_v3_layout: a
 * content container, tabs, a ViewPager2, a plan card with its title and badge, a scroll view and a
 * disclaimer. inflate inflates detached, optionally adds the result to the parent, and hands it to
 * bind. bind resolves eight ids in order and stops with a NullPointerException naming the first
 * one absent. Unlike the other bindings, the root is kept as a plain View with no cast, so the
 * root needs no particular class beyond containing these children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class SubscribeFragmentBinding {
  /**
   * Typed as View, so getRoot callers get no container-specific methods, and bind performs no root
   * cast that could fail.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout iapContent;

  @NonNull
  public final TabLayout iapTabs;

  @NonNull
  public final ViewPager2 iapViewPager;

  @NonNull
  public final TextView planBadge;

  /**
   * The view under plan_card must be a MaterialCardView from the Material Components library; any
   * other class fails the cast in bind.
   */
  @NonNull
  public final MaterialCardView planCard;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final ScrollView plansScrollView;

  @NonNull
  public final TextView stickyDisclaimer;

  /**
   * Private; bind supplies arguments that have all passed their null checks.
   */
  private SubscribeFragmentBinding(@NonNull View rootView, @NonNull ConstraintLayout iapContent,
      @NonNull TabLayout iapTabs, @NonNull ViewPager2 iapViewPager, @NonNull TextView planBadge,
      @NonNull MaterialCardView planCard, @NonNull TextView planTitle,
      @NonNull ScrollView plansScrollView, @NonNull TextView stickyDisclaimer) {
    this.rootView = rootView;
    this.iapContent = iapContent;
    this.iapTabs = iapTabs;
    this.iapViewPager = iapViewPager;
    this.planBadge = planBadge;
    this.planCard = planCard;
    this.planTitle = planTitle;
    this.plansScrollView = plansScrollView;
    this.stickyDisclaimer = stickyDisclaimer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.subscribe_fr_v3_layout, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Leaving by break means a lookup failed and id identifies it; on success the method returns
    // from inside the block.
    missingId: {
      // Snake-case ids map to camel-case fields, e.g. iap_content to iapContent; error messages
      // use the snake-case form.
      id = R.id.iap_content;
      ConstraintLayout iapContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (iapContent == null) {
        break missingId;
      }

      id = R.id.iap_tabs;
      TabLayout iapTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (iapTabs == null) {
        break missingId;
      }

      id = R.id.iap_viewpager;
      ViewPager2 iapViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (iapViewPager == null) {
        break missingId;
      }

      id = R.id.plan_badge;
      TextView planBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planBadge == null) {
        break missingId;
      }

      id = R.id.plan_card;
      MaterialCardView planCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.plans_scrollview;
      ScrollView plansScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (plansScrollView == null) {
        break missingId;
      }

      id = R.id.sticky_disclaimer;
      TextView stickyDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickyDisclaimer == null) {
        break missingId;
      }

      // The root is passed through unchanged; no cast is needed because the field is a View.
      return new SubscribeFragmentBinding(rootView, iapContent, iapTabs, iapViewPager, planBadge,
          planCard, planTitle, plansScrollView, stickyDisclaimer);
    }
    // Turns the failed int id into its resource name; that name, not the number, appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
