/*
 * Wraps the activity_main layout in an object whose final fields hold each required child view, so
 * callers reach them without repeated id lookups. Both inflate overloads end in bind, and callers
 * that already have an inflated root can call bind directly. bind resolves every id in a fixed
 * order and wraps two included layouts in their own binding types. It throws at the first missing
 * view, so a binding exists only when all eleven children were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Holds the binding built for the layout included at cast_mini_controller rather than the raw
   * view, so its children are reached through this object.
   */
  @NonNull
  public final RootViewBinding castMiniController;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainAdContainer;

  /**
   * Like castMiniController, this is the binding of the layout included at radio_player, not the
   * included root view itself.
   */
  @NonNull
  public final RadioChannelBinding radioPlayer;

  @NonNull
  public final ImageButton serviceAlertButton;

  @NonNull
  public final ConstraintLayout serviceAlertGroup;

  @NonNull
  public final AppCompatTextView serviceAlertText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentContainerView verticalPlayerContainer;

  /**
   * Private so instances come only from bind, where every argument has already been null-checked.
   * The arguments are positional and some share a type (two FrameLayouts, two ConstraintLayouts),
   * so a reordered call would still compile but wire the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull RootViewBinding castMiniController,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout mainAdContainer, @NonNull RadioChannelBinding radioPlayer,
      @NonNull ImageButton serviceAlertButton, @NonNull ConstraintLayout serviceAlertGroup,
      @NonNull AppCompatTextView serviceAlertText, @NonNull Toolbar toolbar,
      @NonNull FragmentContainerView verticalPlayerContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.castMiniController = castMiniController;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.mainAdContainer = mainAdContainer;
    this.radioPlayer = radioPlayer;
    this.serviceAlertButton = serviceAlertButton;
    this.serviceAlertGroup = serviceAlertGroup;
    this.serviceAlertText = serviceAlertText;
    this.toolbar = toolbar;
    this.verticalPlayerContainer = verticalPlayerContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is off so LayoutInflater can build layout params
    // that suit it. Attaching by hand below means bind always receives the layout's own root
    // rather than the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still set to the view that failed. Lookups stop at the first miss, so only
    // that one is reported.
    missingId: {
      id = R.id.bottom_navigation;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another type under this id fails here with a ClassCastException.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cast_mini_controller;
      View castMiniController = ViewBindings.findChildViewById(rootView, id);
      if (castMiniController == null) {
        break missingId;
      }
      // The included layout is wrapped right after its null check, and the constructor receives
      // the wrapper rather than the raw view.
      RootViewBinding binding_castMiniController = RootViewBinding.bind(castMiniController);

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_ad_container;
      FrameLayout mainAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAdContainer == null) {
        break missingId;
      }

      id = R.id.radio_player;
      View radioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayer == null) {
        break missingId;
      }
      RadioChannelBinding binding_radioPlayer = RadioChannelBinding.bind(radioPlayer);

      id = R.id.service_alert_button;
      ImageButton serviceAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceAlertButton == null) {
        break missingId;
      }

      id = R.id.service_alert_group;
      ConstraintLayout serviceAlertGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceAlertGroup == null) {
        break missingId;
      }

      id = R.id.service_alert_text;
      AppCompatTextView serviceAlertText = ViewBindings.findChildViewById(rootView, id);
      if (serviceAlertText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vertical_player_container;
      FragmentContainerView verticalPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalPlayerContainer == null) {
        break missingId;
      }

      // The cast assumes the root of activity_main is a ConstraintLayout; any other root type
      // fails here even after every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation,
          binding_castMiniController, coordinatorLayout, fragmentContainer, mainAdContainer,
          binding_radioPlayer, serviceAlertButton, serviceAlertGroup, serviceAlertText, toolbar,
          verticalPlayerContainer);
    }
    // getResourceName gives the package:type/entry form. For example, if bottom_navigation was
    // found but cast_mini_controller was not, id still holds R.id.cast_mini_controller and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
