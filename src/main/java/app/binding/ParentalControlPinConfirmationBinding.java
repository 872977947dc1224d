/*
 * Binds the parental-control PIN confirmation layout to typed fields. bind resolves five children
 * by ID: the button, the info text and the title are required, while the logo and the PIN entry
 * container are looked up but may be null, so the layout can leave them out. inflate builds the
 * tree from its layout resource and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tv.accedo.ott.flow.demand.africa.R;

public final class ParentalControlPinConfirmationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no view with this ID; callers must check before use.
   */
  @Nullable
  public final AppCompatImageView parentalControlsLogo;

  @NonNull
  public final AppCompatButton parentalControlsPinConfirmationButton;

  @NonNull
  public final AppCompatTextView parentalControlsPinConfirmationInfo;

  @NonNull
  public final AppCompatTextView parentalControlsPinConfirmationTitle;

  /**
   * Also nullable; the absence of this container does not stop binding.
   */
  @Nullable
  public final MaterialCardView parentalControlsPinEntryContainer;

  private ParentalControlPinConfirmationBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatImageView parentalControlsLogo,
      @NonNull AppCompatButton parentalControlsPinConfirmationButton,
      @NonNull AppCompatTextView parentalControlsPinConfirmationInfo,
      @NonNull AppCompatTextView parentalControlsPinConfirmationTitle,
      @Nullable MaterialCardView parentalControlsPinEntryContainer) {
    this.rootView = rootView;
    this.parentalControlsLogo = parentalControlsLogo;
    this.parentalControlsPinConfirmationButton = parentalControlsPinConfirmationButton;
    this.parentalControlsPinConfirmationInfo = parentalControlsPinConfirmationInfo;
    this.parentalControlsPinConfirmationTitle = parentalControlsPinConfirmationTitle;
    this.parentalControlsPinEntryContainer = parentalControlsPinEntryContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalControlPinConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; attachToRoot stays false so bind receives
   * the layout root instead of the parent.
   */
  @NonNull
  public static ParentalControlPinConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_control_pin_confirmation_fr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalControlPinConfirmationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    // The logo and the container are optional and may be null.
    int id;
    missingId: {
      id = R.id.parentalControlsLogo;
      // No null check follows, so an absent logo never reaches the error path; id is updated, but
      // the next assignment overwrites it before any break can use it.
      AppCompatImageView parentalControlsLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsPinConfirmationButton;
      AppCompatButton parentalControlsPinConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinConfirmationButton == null) {
        break missingId;
      }

      id = R.id.parentalControlsPinConfirmationInfo;
      AppCompatTextView parentalControlsPinConfirmationInfo = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinConfirmationInfo == null) {
        break missingId;
      }

      id = R.id.parentalControlsPinConfirmationTitle;
      AppCompatTextView parentalControlsPinConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.parentalControlsPinEntryContainer;
      // Like the logo, the result is kept even when null, and since no break follows, this ID can
      // never appear in the error message.
      MaterialCardView parentalControlsPinEntryContainer = ViewBindings.findChildViewById(rootView, id);

      // Only the three required views are guaranteed non-null here; the two optional arguments
      // pass through as found.
      return new ParentalControlPinConfirmationBinding((ConstraintLayout) rootView,
          parentalControlsLogo, parentalControlsPinConfirmationButton,
          parentalControlsPinConfirmationInfo, parentalControlsPinConfirmationTitle,
          parentalControlsPinEntryContainer);
    }
    // The name always belongs to one of the three required IDs, for example
    // parentalControlsPinConfirmationInfo when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
