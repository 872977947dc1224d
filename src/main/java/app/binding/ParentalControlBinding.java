/*
 * Gives typed access to the views of the parental_control_fr_layout layout. inflate builds the
 * view tree, and bind finds six children by ID and stores them in a holder that never changes.
 * Three lookups are checked, and a missing one causes a NullPointerException naming its ID. The
 * back text, logo and PIN entry card are stored as found, and may be null.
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

public final class ParentalControlBinding {
  private final ConstraintLayout rootView;

  /**
   * bind does not check this view, so the field is null when the layout lacks
   * parentalControlsBack.
   */
  public final AppCompatTextView parentalControlsBack;

  public final AppCompatButton parentalControlsForgotPinButton;

  /**
   * Like the back text, the logo is not checked in bind and may be null.
   */
  public final AppCompatImageView parentalControlsLogo;

  /**
   * The PIN entry card is also unchecked and may be null, so callers must test it before use.
   */
  public final MaterialCardView parentalControlsPinEntryContainer;

  public final AppCompatTextView parentalControlsTitle;

  public final AppCompatButton parentalControlsUpdatePinButton;

  /**
   * Only bind calls this constructor, after checking the forgot-PIN button, the title and the
   * update-PIN button.
   */
  private ParentalControlBinding(ConstraintLayout rootView,
      AppCompatTextView parentalControlsBack, AppCompatButton parentalControlsForgotPinButton,
      AppCompatImageView parentalControlsLogo,
      MaterialCardView parentalControlsPinEntryContainer,
      AppCompatTextView parentalControlsTitle, AppCompatButton parentalControlsUpdatePinButton) {
    this.rootView = rootView;
    this.parentalControlsBack = parentalControlsBack;
    this.parentalControlsForgotPinButton = parentalControlsForgotPinButton;
    this.parentalControlsLogo = parentalControlsLogo;
    this.parentalControlsPinEntryContainer = parentalControlsPinEntryContainer;
    this.parentalControlsTitle = parentalControlsTitle;
    this.parentalControlsUpdatePinButton = parentalControlsUpdatePinButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself, not the parent, comes back for bind; the parent
    // only supplies layout params. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.parental_control_fr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalControlBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its ID; optional views may be null.
    int id;
    // Because id always holds the ID of the current lookup, a break reports the first required
    // view found missing, checked in the order forgot-PIN button, title, update-PIN button.
    missingId: {
      id = R.id.parentalControlsBack;
      AppCompatTextView parentalControlsBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsForgotPinButton;
      AppCompatButton parentalControlsForgotPinButton = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsForgotPinButton == null) {
        break missingId;
      }

      id = R.id.parentalControlsLogo;
      AppCompatImageView parentalControlsLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsPinEntryContainer;
      MaterialCardView parentalControlsPinEntryContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.parentalControlsTitle;
      AppCompatTextView parentalControlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsTitle == null) {
        break missingId;
      }

      id = R.id.parentalControlsUpdatePinButton;
      AppCompatButton parentalControlsUpdatePinButton = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlsUpdatePinButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's root type, and the three unchecked views
      // may be passed here as null.
      return new ParentalControlBinding((ConstraintLayout) rootView, parentalControlsBack,
          parentalControlsForgotPinButton, parentalControlsLogo, parentalControlsPinEntryContainer,
          parentalControlsTitle, parentalControlsUpdatePinButton);
    }
    // This line is reached only through a break; it converts the failing ID to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
