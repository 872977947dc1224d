/*
 * Binds the parental-control PIN entry layout to typed fields, including a
 * ParentalControlPinWidget for code input. bind looks up nine children by ID: five are required
 * and throw if absent, while the logo, back link, container and first info text are kept even when
 * null. inflate builds the tree from its layout resource and passes the root to bind. The holder
 * stores only these final references.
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
import com.welmeren.common.auth.ParentalControlPinWidget;

import tv.accedo.ott.flow.demand.africa.R;

public final class ParentalControlPinEntryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final AppCompatImageView parentalControlsLogo;

  /**
   * Typed as ParentalControlPinWidget, so the view under this ID must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ParentalControlPinWidget parentalControlsPinEnterCode;

  /**
   * Nullable; code that uses the back link must check for null, because the layout may omit it.
   */
  @Nullable
  public final AppCompatTextView parentalControlsPinEntryBack;

  @NonNull
  public final AppCompatButton parentalControlsPinEntryButton;

  @Nullable
  public final MaterialCardView parentalControlsPinEntryContainer;

  @NonNull
  public final AppCompatTextView parentalControlsPinEntryError;

  /**
   * Unlike parentalControlsPinEntryInfo2, which is required, this first info text may be absent
   * and stored as null.
   */
  @Nullable
  public final AppCompatTextView parentalControlsPinEntryInfo1;

  @NonNull
  public final AppCompatTextView parentalControlsPinEntryInfo2;

  @NonNull
  public final AppCompatTextView parentalControlsPinEntryTitle;

  private ParentalControlPinEntryBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatImageView parentalControlsLogo,
      @NonNull ParentalControlPinWidget parentalControlsPinEnterCode,
      @Nullable AppCompatTextView parentalControlsPinEntryBack,
      @NonNull AppCompatButton parentalControlsPinEntryButton,
      @Nullable MaterialCardView parentalControlsPinEntryContainer,
      @NonNull AppCompatTextView parentalControlsPinEntryError,
      @Nullable AppCompatTextView parentalControlsPinEntryInfo1,
      @NonNull AppCompatTextView parentalControlsPinEntryInfo2,
      @NonNull AppCompatTextView parentalControlsPinEntryTitle) {
    this.rootView = rootView;
    this.parentalControlsLogo = parentalControlsLogo;
    this.parentalControlsPinEnterCode = parentalControlsPinEnterCode;
    this.parentalControlsPinEntryBack = parentalControlsPinEntryBack;
    this.parentalControlsPinEntryButton = parentalControlsPinEntryButton;
    this.parentalControlsPinEntryContainer = parentalControlsPinEntryContainer;
    this.parentalControlsPinEntryError = parentalControlsPinEntryError;
    this.parentalControlsPinEntryInfo1 = parentalControlsPinEntryInfo1;
    this.parentalControlsPinEntryInfo2 = parentalControlsPinEntryInfo2;
    this.parentalControlsPinEntryTitle = parentalControlsPinEntryTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalControlPinEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; attachToRoot is false so the returned view is the
   * layout root that bind expects.
   */
  @NonNull
  public static ParentalControlPinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_control_pin_entry_fr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalControlPinEntryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    // The logo, back link, container and first info text are optional and may be null.
    int id;
    missingId: {
      id = R.id.parentalControlsLogo;
      // The logo is optional: the lookup result is kept even if null.
      AppCompatImageView parentalControlsLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsPinEnterCode;
      ParentalControlPinWidget parentalControlsPinEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinEnterCode == null) {
        break missingId;
      }

      id = R.id.parentalControlsPinEntryBack;
      // No null check here: a missing back link is stored as null and does not end binding.
      AppCompatTextView parentalControlsPinEntryBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsPinEntryButton;
      AppCompatButton parentalControlsPinEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinEntryButton == null) {
        break missingId;
      }

      id = R.id.parentalControlsPinEntryContainer;
      // Optional container, kept as found; binding continues to the error text lookup.
      MaterialCardView parentalControlsPinEntryContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsPinEntryError;
      AppCompatTextView parentalControlsPinEntryError = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinEntryError == null) {
        break missingId;
      }

      id = R.id.parentalControlsPinEntryInfo1;
      // Optional, so an absent first info text leaves a null field, while the required second one
      // is checked next.
      AppCompatTextView parentalControlsPinEntryInfo1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsPinEntryInfo2;
      AppCompatTextView parentalControlsPinEntryInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinEntryInfo2 == null) {
        break missingId;
      }

      id = R.id.parentalControlsPinEntryTitle;
      AppCompatTextView parentalControlsPinEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsPinEntryTitle == null) {
        break missingId;
      }

      // The four optional arguments may be null here; the five required ones are not.
      return new ParentalControlPinEntryBinding((ConstraintLayout) rootView,
          parentalControlsLogo, parentalControlsPinEnterCode, parentalControlsPinEntryBack,
          parentalControlsPinEntryButton, parentalControlsPinEntryContainer,
          parentalControlsPinEntryError, parentalControlsPinEntryInfo1, parentalControlsPinEntryInfo2,
          parentalControlsPinEntryTitle);
    }
    // id here always names a required view; for example, if both the back link and the error text
    // are absent, binding passes the back link and breaks at R.id.parentalControlsPinEntryError,
    // which is the ID the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
