/*
 * Inflates or binds the competition entry form as final typed fields. The form is a ScrollView
 * holding child and parent details, a terms checkbox, a logo, a submit button and a progress bar.
 * inflate creates the layout and passes it to bind, which looks up each of the twelve children by
 * id in a fixed order. The holder is built only when all twelve are found; otherwise an exception
 * names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class CompetitionSubmissionBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox agreeToTerms;

  /**
   * Both age pickers are spinners; bind only checks that they exist with this type, not that they
   * have any entries.
   */
  @NonNull
  public final AppCompatSpinner childAgeSpinner;

  @NonNull
  public final AppCompatEditText childFirstName;

  @NonNull
  public final AppCompatTextView childInfoHeader;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatSpinner parentAgeSpinner;

  @NonNull
  public final AppCompatEditText parentEmail;

  @NonNull
  public final AppCompatEditText parentFirstName;

  @NonNull
  public final AppCompatTextView parentInfoHeader;

  @NonNull
  public final AppCompatEditText parentPhoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Private; reached only from bind once all twelve lookups have succeeded.
   */
  private CompetitionSubmissionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox agreeToTerms, @NonNull AppCompatSpinner childAgeSpinner,
      @NonNull AppCompatEditText childFirstName, @NonNull AppCompatTextView childInfoHeader,
      @NonNull AppCompatImageView logo, @NonNull AppCompatSpinner parentAgeSpinner,
      @NonNull AppCompatEditText parentEmail, @NonNull AppCompatEditText parentFirstName,
      @NonNull AppCompatTextView parentInfoHeader, @NonNull AppCompatEditText parentPhoneNumber,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.agreeToTerms = agreeToTerms;
    this.childAgeSpinner = childAgeSpinner;
    this.childFirstName = childFirstName;
    this.childInfoHeader = childInfoHeader;
    this.logo = logo;
    this.parentAgeSpinner = parentAgeSpinner;
    this.parentEmail = parentEmail;
    this.parentFirstName = parentFirstName;
    this.parentInfoHeader = parentInfoHeader;
    this.parentPhoneNumber = parentPhoneNumber;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the form root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the explicit addView below
    // does it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_competition_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws after the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static CompetitionSubmissionBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    // Breaking out of this block skips the return and leaves id at the failed lookup, for the
    // message after the block.
    missingId: {
      id = R.id.agreeToTerms;
      AppCompatCheckBox agreeToTerms = ViewBindings.findChildViewById(rootView, id);
      if (agreeToTerms == null) {
        break missingId;
      }

      // Resource ids here mix child_age_spinner style with childFirstName style, so the id names
      // do not follow the field names mechanically.
      id = R.id.child_age_spinner;
      AppCompatSpinner childAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (childAgeSpinner == null) {
        break missingId;
      }

      id = R.id.childFirstName;
      AppCompatEditText childFirstName = ViewBindings.findChildViewById(rootView, id);
      if (childFirstName == null) {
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

      id = R.id.parentAgeSpinner;
      AppCompatSpinner parentAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (parentAgeSpinner == null) {
        break missingId;
      }

      id = R.id.parentEmail;
      AppCompatEditText parentEmail = ViewBindings.findChildViewById(rootView, id);
      if (parentEmail == null) {
        break missingId;
      }

      id = R.id.parentFirstName;
      AppCompatEditText parentFirstName = ViewBindings.findChildViewById(rootView, id);
      if (parentFirstName == null) {
        break missingId;
      }

      id = R.id.parentInfoHeader;
      AppCompatTextView parentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (parentInfoHeader == null) {
        break missingId;
      }

      id = R.id.parentPhoneNumber;
      AppCompatEditText parentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (parentPhoneNumber == null) {
        break missingId;
      }

      // The competition screen uses the same id name; bind searches only under this root, so it
      // picks up this layout's own progress bar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // With all twelve views present, control reaches here and the ScrollView cast runs last; a
      // root of another type then fails with ClassCastException, not the missing-view message.
      return new CompetitionSubmissionBinding((ScrollView) rootView, agreeToTerms, childAgeSpinner,
          childFirstName, childInfoHeader, logo, parentAgeSpinner, parentEmail, parentFirstName,
          parentInfoHeader, parentPhoneNumber, progressBar, submit);
    }
    // getResourceName turns the failed id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
