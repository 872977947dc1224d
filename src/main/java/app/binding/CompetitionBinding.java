/*
 * Inflates or binds the competition screen, whose root is a ScrollView, and exposes twelve public
 * view fields, eleven of them looked up by id. inflate builds the view tree from the layout and
 * passes it to bind. bind looks up each child in a fixed order and either returns the holder or
 * throws with the name of the first id it could not find. The root is also exposed as rootScroll,
 * so getRoot and rootScroll give the same object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class CompetitionBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton artpad;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * A constraint Group toggles the visibility of the views it references; here it is found by id
   * like any other child.
   */
  @NonNull
  public final Group competitionInfoGroup;

  @NonNull
  public final AppCompatButton continueToSubmit;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as the private root, exposed under its own name.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final AppCompatTextView submissionConfirmation;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatButton upload;

  private CompetitionBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton artpad,
      @NonNull AppCompatImageView backgroundImage, @NonNull Group competitionInfoGroup,
      @NonNull AppCompatButton continueToSubmit, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView header, @NonNull AppCompatImageView headerImage,
      @NonNull ProgressBar progressBar, @NonNull ScrollView rootScroll,
      @NonNull AppCompatTextView submissionConfirmation, @NonNull AppCompatImageView thumbnail,
      @NonNull AppCompatButton upload) {
    this.rootView = rootView;
    this.artpad = artpad;
    this.backgroundImage = backgroundImage;
    this.competitionInfoGroup = competitionInfoGroup;
    this.continueToSubmit = continueToSubmit;
    this.description = description;
    this.header = header;
    this.headerImage = headerImage;
    this.progressBar = progressBar;
    this.rootScroll = rootScroll;
    this.submissionConfirmation = submissionConfirmation;
    this.thumbnail = thumbnail;
    this.upload = upload;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation only borrows the parent's layout params; attaching, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      id = R.id.artpad;
      AppCompatButton artpad = ViewBindings.findChildViewById(rootView, id);
      if (artpad == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.competitionInfoGroup;
      Group competitionInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (competitionInfoGroup == null) {
        break missingId;
      }

      id = R.id.continueToSubmit;
      AppCompatButton continueToSubmit = ViewBindings.findChildViewById(rootView, id);
      if (continueToSubmit == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast rather than a lookup, so it can never
      // trigger the missing-view path. A non-ScrollView root throws ClassCastException here,
      // before the remaining three lookups run.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.submissionConfirmation;
      AppCompatTextView submissionConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (submissionConfirmation == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.upload;
      AppCompatButton upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // The root is cast again for the private field; both casts give the same reference as
      // rootScroll.
      return new CompetitionBinding((ScrollView) rootView, artpad, backgroundImage,
          competitionInfoGroup, continueToSubmit, description, header, headerImage, progressBar,
          rootScroll, submissionConfirmation, thumbnail, upload);
    }
    // Example: if every view up to thumbnail is present but upload is missing, id is R.id.upload
    // when control leaves the block, so the message names upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
