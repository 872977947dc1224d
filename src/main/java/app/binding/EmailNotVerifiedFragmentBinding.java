/*
 * Holds typed references to the email-verification screen's logo, close image, action button,
 * progress bar and two text views. Callers get it through inflate, which inflates
 * R.layout.email_not_verified_fr_layout detached and forwards the root to bind, or they call bind
 * on an existing tree. bind looks up six ids in sequence and stops at the first one that is
 * absent, throwing with that id's name. Otherwise it casts the root to ScrollView and returns the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class EmailNotVerifiedFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Bound from id pop_up_close, so a missing close image is reported under that id, not the field
   * name.
   */
  @NonNull
  public final ImageView popUpCloseImage;

  @NonNull
  public final AppCompatButton verifyEmailButton;

  @NonNull
  public final ProgressBar verifyEmailProgress;

  @NonNull
  public final TextView verifyEmailSubtitle;

  @NonNull
  public final TextView verifyEmailTitle;

  /**
   * Private; bind has already checked every argument for null.
   */
  private EmailNotVerifiedFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView logoImage, @NonNull ImageView popUpCloseImage,
      @NonNull AppCompatButton verifyEmailButton, @NonNull ProgressBar verifyEmailProgress,
      @NonNull TextView verifyEmailSubtitle, @NonNull TextView verifyEmailTitle) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.popUpCloseImage = popUpCloseImage;
    this.verifyEmailButton = verifyEmailButton;
    this.verifyEmailProgress = verifyEmailProgress;
    this.verifyEmailSubtitle = verifyEmailSubtitle;
    this.verifyEmailTitle = verifyEmailTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailNotVerifiedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailNotVerifiedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.email_not_verified_fr_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailNotVerifiedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a break leaves id set to the failed lookup, while the return inside covers
    // the success path.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.pop_up_close;
      ImageView popUpCloseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popUpCloseImage == null) {
        break missingId;
      }

      // The id is verifyEmailCta, while the field is verifyEmailButton; error messages use the id.
      id = R.id.verifyEmailCta;
      AppCompatButton verifyEmailButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailButton == null) {
        break missingId;
      }

      id = R.id.verifyEmailProgress;
      ProgressBar verifyEmailProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailProgress == null) {
        break missingId;
      }

      id = R.id.verifyEmailSubtitle;
      TextView verifyEmailSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailSubtitle == null) {
        break missingId;
      }

      id = R.id.verifyEmailTitle;
      TextView verifyEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTitle == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout root is of another
      // class.
      return new EmailNotVerifiedFragmentBinding((ScrollView) rootView, logoImage, popUpCloseImage,
          verifyEmailButton, verifyEmailProgress, verifyEmailSubtitle, verifyEmailTitle);
    }
    // Example: if verifyEmailSubtitle is absent but logoImage through verifyEmailProgress are
    // present, id is R.id.verifyEmailSubtitle here and the message ends in id/verifyEmailSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
