/*
 * Wraps the account screen layout so callers reach its views through typed fields instead of
 * repeated id lookups. The inflate overloads build the view tree from R.layout.account_fr_layout
 * and hand its root to bind. bind finds every required child by id, casts each to its declared
 * widget type and passes them all to the private constructor. Because bind throws on the first id
 * it cannot find, an instance exists only when every field points at a real view. The object holds
 * view references and nothing else, and it does not change the views.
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

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class AccountFragmentBinding {
  /**
   * Root of the bound tree and the value getRoot returns; the same object is also exposed as the
   * scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View accountHorizontalDecoration;

  @NonNull
  public final Group accountInfoGroup;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final ConstraintLayout accountViewContainer;

  @NonNull
  public final AppCompatButton deleteAccountButton;

  @NonNull
  public final AppCompatTextView deleteAccountTitle;

  @NonNull
  public final AppCompatTextView editDetailsInfo;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView emailTitle;

  @NonNull
  public final Group legacyAccountInfoGroup;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final AppCompatButton manageAccountButton;

  @NonNull
  public final View manageAccountHorizontalDecoration;

  @NonNull
  public final AppCompatTextView memberSinceText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a separate child: bind fills it by casting the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView userIdText;

  @NonNull
  public final AppCompatTextView userIdTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AccountFragmentBinding(@NonNull ScrollView rootView,
      @NonNull View accountHorizontalDecoration, @NonNull Group accountInfoGroup,
      @NonNull TextView accountTitle, @NonNull ConstraintLayout accountViewContainer,
      @NonNull AppCompatButton deleteAccountButton, @NonNull AppCompatTextView deleteAccountTitle,
      @NonNull AppCompatTextView editDetailsInfo, @NonNull AppCompatTextView emailText,
      @NonNull AppCompatTextView emailTitle, @NonNull Group legacyAccountInfoGroup,
      @NonNull ImageView loginLogoImage, @NonNull AppCompatButton logoutButton,
      @NonNull AppCompatButton manageAccountButton,
      @NonNull View manageAccountHorizontalDecoration, @NonNull AppCompatTextView memberSinceText,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView userIdText, @NonNull AppCompatTextView userIdTitle) {
    this.rootView = rootView;
    this.accountHorizontalDecoration = accountHorizontalDecoration;
    this.accountInfoGroup = accountInfoGroup;
    this.accountTitle = accountTitle;
    this.accountViewContainer = accountViewContainer;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountTitle = deleteAccountTitle;
    this.editDetailsInfo = editDetailsInfo;
    this.emailText = emailText;
    this.emailTitle = emailTitle;
    this.legacyAccountInfoGroup = legacyAccountInfoGroup;
    this.loginLogoImage = loginLogoImage;
    this.logoutButton = logoutButton;
    this.manageAccountButton = manageAccountButton;
    this.manageAccountHorizontalDecoration = manageAccountHorizontalDecoration;
    this.memberSinceText = memberSinceText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.userIdText = userIdText;
    this.userIdTitle = userIdTitle;
  }

  /**
   * Returns the root so it can be attached or handed to a host; the binding object itself is not a
   * View.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater would
    // return the parent rather than the layout's own root, which bind must receive. A non-null
    // parent still lets the inflater build the root's layout parameters.
    View root = inflater.inflate(R.layout.account_fr_layout, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a tree inflated elsewhere, as long as it has a ScrollView root and contains all of
   * these ids.
   */
  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    // The block's normal path ends in a return, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one here
      // is named in the error.
      id = R.id.accountHorizontalDecoration;
      View accountHorizontalDecoration = ViewBindings.findChildViewById(rootView, id);
      if (accountHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.accountInfoGroup;
      // A view that has this id but is of another class fails the cast with ClassCastException
      // rather than taking the null path.
      Group accountInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (accountInfoGroup == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.accountViewContainer;
      ConstraintLayout accountViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountViewContainer == null) {
        break missingId;
      }

      // The field name differs from the id here, and elsewhere for email, memberSince and userId.
      // A missing view is reported under the id name, e.g. deleteAccount, not deleteAccountButton.
      id = R.id.deleteAccount;
      AppCompatButton deleteAccountButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountTitle;
      AppCompatTextView deleteAccountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.editDetailsInfo;
      AppCompatTextView editDetailsInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (editDetailsInfo == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView emailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      AppCompatTextView emailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.legacyAccountInfoGroup;
      Group legacyAccountInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (legacyAccountInfoGroup == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatButton logoutButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.manageAccount;
      AppCompatButton manageAccountButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (manageAccountButton == null) {
        break missingId;
      }

      id = R.id.manageAccountHorizontalDecoration;
      View manageAccountHorizontalDecoration = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.memberSince;
      AppCompatTextView memberSinceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (memberSinceText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches below
      // the root and would not return the root itself.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.userId;
      AppCompatTextView userIdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.userIdTitle;
      AppCompatTextView userIdTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // object.
      return new AccountFragmentBinding((ScrollView) rootView, accountHorizontalDecoration,
          accountInfoGroup, accountTitle, accountViewContainer, deleteAccountButton,
          deleteAccountTitle, editDetailsInfo, emailText, emailTitle, legacyAccountInfoGroup,
          loginLogoImage, logoutButton, manageAccountButton, manageAccountHorizontalDecoration,
          memberSinceText, progressBar, scrollView, userIdText, userIdTitle);
    }
    // getResourceName gives the full package:type/entry name. If emailTitle is absent while every
    // earlier lookup succeeded, id equals R.id.emailTitle here and the message ends in
    // id/emailTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch failures from bind must catch NullPointerException; the message carries
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
