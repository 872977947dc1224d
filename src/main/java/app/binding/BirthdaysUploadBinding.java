/*
 * Holds typed references to the views of the birthdays upload layout, whose root must be a
 * ScrollView. Either inflate overload turns the layout resource into a view tree and hands it to
 * bind. bind looks up each child by ID, checks the required ones and passes them all to the
 * private constructor. Callers then reach the views through the public final fields and getRoot.
 * The three guideline fields may be null, while any other absent view makes bind throw, so a
 * returned instance always has its other fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.welmeren.presentation.components.SpannableCheckBox;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class BirthdaysUploadBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SpannableCheckBox agreeToTermsCheckBox;

  /**
   * This and the next two guideline fields may be null because bind stores whatever the lookup
   * returned without checking it, so callers must test them before use.
   */
  @Nullable
  public final Guideline barrierCenter;

  @Nullable
  public final Guideline barrierLeft;

  @Nullable
  public final Guideline barrierRight;

  @NonNull
  public final AppCompatButton uploadImageButton;

  @NonNull
  public final AppCompatEditText childDobInput;

  @NonNull
  public final AppCompatEditText childFirstNameInput;

  @NonNull
  public final AppCompatTextView childInfoHeader;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatEditText parentEmailInput;

  @NonNull
  public final AppCompatEditText parentFirstNameInput;

  @NonNull
  public final AppCompatTextView parentInfoHeader;

  @NonNull
  public final AppCompatEditText parentLastNameInput;

  @NonNull
  public final AppCompatEditText parentPhoneNumberInput;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final AppCompatTextView profilePictureHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submitButton;

  private BirthdaysUploadBinding(@NonNull ScrollView rootView,
      @NonNull SpannableCheckBox agreeToTermsCheckBox, @Nullable Guideline barrierCenter,
      @Nullable Guideline barrierLeft, @Nullable Guideline barrierRight,
      @NonNull AppCompatButton uploadImageButton, @NonNull AppCompatEditText childDobInput,
      @NonNull AppCompatEditText childFirstNameInput, @NonNull AppCompatTextView childInfoHeader,
      @NonNull AppCompatImageView logo, @NonNull AppCompatEditText parentEmailInput,
      @NonNull AppCompatEditText parentFirstNameInput,
      @NonNull AppCompatTextView parentInfoHeader, @NonNull AppCompatEditText parentLastNameInput,
      @NonNull AppCompatEditText parentPhoneNumberInput, @NonNull ImageView profilePicture,
      @NonNull AppCompatTextView profilePictureHeader, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.agreeToTermsCheckBox = agreeToTermsCheckBox;
    this.barrierCenter = barrierCenter;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.uploadImageButton = uploadImageButton;
    this.childDobInput = childDobInput;
    this.childFirstNameInput = childFirstNameInput;
    this.childInfoHeader = childInfoHeader;
    this.logo = logo;
    this.parentEmailInput = parentEmailInput;
    this.parentFirstNameInput = parentFirstNameInput;
    this.parentInfoHeader = parentInfoHeader;
    this.parentLastNameInput = parentLastNameInput;
    this.parentPhoneNumberInput = parentPhoneNumberInput;
    this.profilePicture = profilePicture;
    this.profilePictureHeader = profilePictureHeader;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and is left unattached, so
   * the caller decides where to add it.
   */
  @NonNull
  public static BirthdaysUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaysUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent's type without adding the view; the add, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.birthdays_upload_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, and the lookups run in the listed order. If both logo
   * and submit are absent, the error therefore names logo, the earlier one.
   */
  @NonNull
  public static BirthdaysUploadBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing; the guidelines are optional.
    int id;
    missingId: {
      id = R.id.agreeToTerms;
      SpannableCheckBox agreeToTermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeToTermsCheckBox == null) {
        break missingId;
      }

      // The guideline lookups still set id, but none of them breaks, so a null here is simply
      // stored and the next assignment overwrites id.
      id = R.id.barrier_center;
      Guideline barrierCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_left;
      Guideline barrierLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_right;
      Guideline barrierRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.birthdaysUploadImageButton;
      // The lookup's return type is inferred from the variable, so a view of another class under
      // this ID fails at this assignment with ClassCastException, not with the missing-view error.
      AppCompatButton uploadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageButton == null) {
        break missingId;
      }

      id = R.id.childDob;
      AppCompatEditText childDobInput = ViewBindings.findChildViewById(rootView, id);
      if (childDobInput == null) {
        break missingId;
      }

      id = R.id.childFirstName;
      AppCompatEditText childFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (childFirstNameInput == null) {
        break missingId;
      }

      id = R.id.childInfoHeader;
      AppCompatTextView childInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (childInfoHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.parentEmail;
      AppCompatEditText parentEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (parentEmailInput == null) {
        break missingId;
      }

      id = R.id.parentFirstName;
      AppCompatEditText parentFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (parentFirstNameInput == null) {
        break missingId;
      }

      id = R.id.parentInfoHeader;
      AppCompatTextView parentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (parentInfoHeader == null) {
        break missingId;
      }

      id = R.id.parentLastName;
      AppCompatEditText parentLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (parentLastNameInput == null) {
        break missingId;
      }

      id = R.id.parentPhoneNumber;
      AppCompatEditText parentPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (parentPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profilePictureHeader;
      AppCompatTextView profilePictureHeader = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast needs rootView to be a ScrollView; a root of any other class throws
      // ClassCastException here, after all lookups have passed.
      return new BirthdaysUploadBinding((ScrollView) rootView, agreeToTermsCheckBox, barrierCenter,
          barrierLeft, barrierRight, uploadImageButton, childDobInput, childFirstNameInput,
          childInfoHeader, logo, parentEmailInput, parentFirstNameInput, parentInfoHeader,
          parentLastNameInput, parentPhoneNumberInput, profilePicture, profilePictureHeader,
          progressBar, submitButton);
    }
    // getResourceName gives the full name in package:type/entry form, so an absent child
    // date-of-birth field yields a message ending in id/childDob.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
