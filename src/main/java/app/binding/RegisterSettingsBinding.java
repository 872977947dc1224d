/*
 * Binds the nine required child views of register_fr_settings_layout, whose root is a ScrollView,
 * so callers use typed fields instead of finding views by id. Both inflate overloads create the
 * tree and forward its root to bind. bind resolves each id in order and constructs the binding
 * only when every view is found; otherwise it throws NullPointerException naming the first missing
 * id. Unlike the other ScrollView bindings here, no field refers to the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class RegisterSettingsBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up under R.id.login_logo_image, and registerButton under R.id.register_button, the same
   * ids the register form binding uses; each binding searches only its own tree, so the shared ids
   * do not clash.
   */
  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ImageView registrationSettingsBottomLogo;

  /**
   * This and the next five fields come from ids containing registrationSettingsFragment, e.g.
   * R.id.registrationSettingsFragmentBackground here, so search the layout by id, not by field
   * name.
   */
  @NonNull
  public final ConstraintLayout registrationSettingsBackground;

  @NonNull
  public final TextView registrationSettingsDescription1;

  @NonNull
  public final TextView registrationSettingsDescription2;

  @NonNull
  public final ImageView registrationSettingsStoreLogo;

  @NonNull
  public final TextView registrationSettingsTitle1;

  @NonNull
  public final TextView registrationSettingsTitle2;

  /**
   * Invoked only by bind after all nine views are found; several parameters share a type, so any
   * reordering must be matched in the call in bind.
   */
  private RegisterSettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView loginLogoImage,
      @NonNull Button registerButton, @NonNull ImageView registrationSettingsBottomLogo,
      @NonNull ConstraintLayout registrationSettingsBackground,
      @NonNull TextView registrationSettingsDescription1,
      @NonNull TextView registrationSettingsDescription2,
      @NonNull ImageView registrationSettingsStoreLogo,
      @NonNull TextView registrationSettingsTitle1, @NonNull TextView registrationSettingsTitle2) {
    this.rootView = rootView;
    this.loginLogoImage = loginLogoImage;
    this.registerButton = registerButton;
    this.registrationSettingsBottomLogo = registrationSettingsBottomLogo;
    this.registrationSettingsBackground = registrationSettingsBackground;
    this.registrationSettingsDescription1 = registrationSettingsDescription1;
    this.registrationSettingsDescription2 = registrationSettingsDescription2;
    this.registrationSettingsStoreLogo = registrationSettingsStoreLogo;
    this.registrationSettingsTitle1 = registrationSettingsTitle1;
    this.registrationSettingsTitle2 = registrationSettingsTitle2;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the caller places getRoot() in a hierarchy.
   */
  @NonNull
  public static RegisterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the ScrollView root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.register_fr_settings_layout, parent, false);
    // A non-null parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each id is recorded before its search, so after a break it names the missing view; an absent
    // bottom logo stops the search before any registrationSettingsFragment id is tried.
    missingId: {
      id = R.id.login_logo_image;
      ImageView loginLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registrationSettingsBottomLogo;
      ImageView registrationSettingsBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (registrationSettingsBottomLogo == null) {
        break missingId;
      }

      id = R.id.registrationSettingsFragmentBackground;
      ConstraintLayout registrationSettingsBackground = ViewBindings.findChildViewById(rootView, id);
      if (registrationSettingsBackground == null) {
        break missingId;
      }

      id = R.id.registrationSettingsFragmentDescription1;
      TextView registrationSettingsDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationSettingsDescription1 == null) {
        break missingId;
      }

      id = R.id.registrationSettingsFragmentDescription2;
      TextView registrationSettingsDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (registrationSettingsDescription2 == null) {
        break missingId;
      }

      id = R.id.registrationSettingsFragmentStoreLogo;
      ImageView registrationSettingsStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (registrationSettingsStoreLogo == null) {
        break missingId;
      }

      id = R.id.registrationSettingsFragmentTitle1;
      TextView registrationSettingsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationSettingsTitle1 == null) {
        break missingId;
      }

      id = R.id.registrationSettingsFragmentTitle2;
      TextView registrationSettingsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (registrationSettingsTitle2 == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root that is not a ScrollView throws
      // ClassCastException here rather than the missing-view error.
      return new RegisterSettingsBinding((ScrollView) rootView, loginLogoImage, registerButton,
          registrationSettingsBottomLogo, registrationSettingsBackground,
          registrationSettingsDescription1, registrationSettingsDescription2,
          registrationSettingsStoreLogo, registrationSettingsTitle1, registrationSettingsTitle2);
    }
    // Converts the recorded int id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
