/*
 * Gives typed access to the views of the edit-account layout. inflate creates the tree from
 * R.layout.edit_account_fr_layout and passes the root to bind. bind resolves seven children by id
 * in a fixed order, then casts the root to ScrollView and builds the binding. A single missing id
 * aborts binding with a NullPointerException naming that id, so a constructed binding has no null
 * fields.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class EditAccountFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton confirmEditAccount;

  /**
   * A Barrier is a ConstraintLayout helper. It is bound like any other view and must exist in the
   * layout, or bind fails.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView editAccountInfo;

  @NonNull
  public final TextView editAccountTitle;

  @NonNull
  public final ConstraintLayout editAccountViewContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this constructor, after each lookup has passed its null check.
   */
  private EditAccountFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton confirmEditAccount, @NonNull Barrier contentBarrier,
      @NonNull TextView editAccountInfo, @NonNull TextView editAccountTitle,
      @NonNull ConstraintLayout editAccountViewContainer, @NonNull ImageView logoImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.confirmEditAccount = confirmEditAccount;
    this.contentBarrier = contentBarrier;
    this.editAccountInfo = editAccountInfo;
    this.editAccountTitle = editAccountTitle;
    this.editAccountViewContainer = editAccountViewContainer;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: the root comes back detached, with no parent to
    // build its layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.edit_account_fr_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAccountFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Reaching the code after this block means a lookup failed, and id names the missing view.
    missingId: {
      id = R.id.confirmEditAccount;
      AppCompatButton confirmEditAccount = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmEditAccount == null) {
        break missingId;
      }

      // The id is snake-case while the field is camel-case; the error message uses the id form,
      // content_barrier.
      id = R.id.content_barrier;
      Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.editAccountInfo;
      TextView editAccountInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editAccountInfo == null) {
        break missingId;
      }

      id = R.id.editAccountTitle;
      TextView editAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editAccountTitle == null) {
        break missingId;
      }

      id = R.id.editAccountViewContainer;
      ConstraintLayout editAccountViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editAccountViewContainer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ScrollView. Any other root class
      // throws ClassCastException here, after all lookups have passed.
      return new EditAccountFragmentBinding((ScrollView) rootView, confirmEditAccount,
          contentBarrier, editAccountInfo, editAccountTitle, editAccountViewContainer, logoImage,
          progressBar);
    }
    // Turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
