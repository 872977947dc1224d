/*
 * Binds the pop-up layout, rooted at a ConstraintLayout, to its background image, texts, action
 * button, close image, progress bar and a constraint Group. inflate builds the tree and calls
 * bind. bind checks all nine children in a fixed order and throws naming the first one absent, so
 * a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.welmeren.presentation.components.TopAlignedImageView;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class PopUpLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadySubscribedText;

  @NonNull
  public final TopAlignedImageView backgroundImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descriptionText;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one shows or hides them together.
   */
  @NonNull
  public final Group popUpGroup;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives only views already checked by bind, in the same order as the lookups.
   */
  private PopUpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadySubscribedText, @NonNull TopAlignedImageView backgroundImage,
      @NonNull Button actionButton, @NonNull ImageView closeImage,
      @NonNull TextView descriptionText, @NonNull Group popUpGroup, @NonNull TextView signInText,
      @NonNull TextView titleText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.alreadySubscribedText = alreadySubscribedText;
    this.backgroundImage = backgroundImage;
    this.actionButton = actionButton;
    this.closeImage = closeImage;
    this.descriptionText = descriptionText;
    this.popUpGroup = popUpGroup;
    this.signInText = signInText;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.pop_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pop_up_already_subscribed;
      TextView alreadySubscribedText = ViewBindings.findChildViewById(rootView, id);
      if (alreadySubscribedText == null) {
        break missingId;
      }

      id = R.id.pop_up_background;
      // The type is taken from the variable, so a plain ImageView under this ID would throw
      // ClassCastException at this assignment.
      TopAlignedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.pop_up_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.pop_up_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.pop_up_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.pop_up_group;
      Group popUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (popUpGroup == null) {
        break missingId;
      }

      id = R.id.pop_up_sign_in;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.pop_up_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Every required lookup has passed; the root must be a ConstraintLayout for this cast.
      return new PopUpLayoutBinding((ConstraintLayout) rootView, alreadySubscribedText,
          backgroundImage, actionButton, closeImage, descriptionText, popUpGroup, signInText,
          titleText, progressBar);
    }
    // An absent close image gives a message ending in id/pop_up_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
