/*
 * Holds direct references to the views of the delete_account_fr_layout tree, whose root is a
 * ScrollView, so callers reach them without repeated id lookups. Either inflate overload creates
 * the tree and hands its root to bind, which looks up each required child by id in a fixed order
 * and passes them all to the private constructor. bind can also wrap a tree inflated elsewhere. A
 * missing child ends bind with a NullPointerException naming the first absent id, so every
 * instance has all its fields set, and those fields never change afterwards.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class DeleteAccountBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot; the public scrollView field
   * is this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View accountHorizontalDecoration;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final ConstraintLayout accountViewContainer;

  /**
   * Bound from R.id.delete, an id that does not match the field name, so a search of the layout
   * must use that id.
   */
  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final ImageView deleteAccountLogoImage;

  @NonNull
  public final AppCompatTextView deleteWarning;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same ScrollView that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, not to one view.
   */
  @NonNull
  public final Group subscriptionGroup;

  @NonNull
  public final View subscriptionHorizontalDecoration;

  @NonNull
  public final AppCompatTextView subscriptionInfo;

  @NonNull
  public final AppCompatTextView subscriptionSource;

  @NonNull
  public final AppCompatTextView subscriptionStatus;

  /**
   * Only bind calls this, after every lookup has returned a view, so each argument is non-null.
   */
  private DeleteAccountBinding(@NonNull ScrollView rootView,
      @NonNull View accountHorizontalDecoration, @NonNull TextView accountTitle,
      @NonNull ConstraintLayout accountViewContainer, @NonNull AppCompatButton deleteButton,
      @NonNull ImageView deleteAccountLogoImage, @NonNull AppCompatTextView deleteWarning,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull Group subscriptionGroup, @NonNull View subscriptionHorizontalDecoration,
      @NonNull AppCompatTextView subscriptionInfo, @NonNull AppCompatTextView subscriptionSource,
      @NonNull AppCompatTextView subscriptionStatus) {
    this.rootView = rootView;
    this.accountHorizontalDecoration = accountHorizontalDecoration;
    this.accountTitle = accountTitle;
    this.accountViewContainer = accountViewContainer;
    this.deleteButton = deleteButton;
    this.deleteAccountLogoImage = deleteAccountLogoImage;
    this.deleteWarning = deleteWarning;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.subscriptionGroup = subscriptionGroup;
    this.subscriptionHorizontalDecoration = subscriptionHorizontalDecoration;
    this.subscriptionInfo = subscriptionInfo;
    this.subscriptionSource = subscriptionSource;
    this.subscriptionStatus = subscriptionStatus;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies layout params for the
    // root, and the returned view is the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.delete_account_fr_layout, parent, false);
    // Attachment is done by hand after inflation; a non-null parent is required when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores its id before searching, so when a break leaves this labelled block, id
    // still holds the view that was not found; the block's normal exit is the return, so the code
    // after it runs only on a break.
    missingId: {
      id = R.id.accountHorizontalDecoration;
      View accountHorizontalDecoration = ViewBindings.findChildViewById(rootView, id);
      if (accountHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.accountViewContainer;
      ConstraintLayout accountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountViewContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_account_logo_image;
      ImageView deleteAccountLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLogoImage == null) {
        break missingId;
      }

      id = R.id.deleteWarning;
      AppCompatTextView deleteWarning = ViewBindings.findChildViewById(rootView, id);
      if (deleteWarning == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast between lookups; a root that is not a ScrollView throws
      // ClassCastException here only if the seven lookups above all succeeded, otherwise the
      // missing-view error comes first.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.subscriptionGroup;
      Group subscriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionGroup == null) {
        break missingId;
      }

      id = R.id.subscriptionHorizontalDecoration;
      View subscriptionHorizontalDecoration = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.subscriptionInfo;
      AppCompatTextView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = R.id.subscriptionSource;
      AppCompatTextView subscriptionSource = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSource == null) {
        break missingId;
      }

      id = R.id.subscriptionStatus;
      AppCompatTextView subscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the root and scrollView end up as
      // one object.
      return new DeleteAccountBinding((ScrollView) rootView, accountHorizontalDecoration,
          accountTitle, accountViewContainer, deleteButton, deleteAccountLogoImage,
          deleteWarning, progressBar, scrollView, subscriptionGroup,
          subscriptionHorizontalDecoration, subscriptionInfo, subscriptionSource,
          subscriptionStatus);
    }
    // getResourceName turns the recorded int id into its full package:id/entry name, so a missing
    // progress bar gives a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
