/*
 * Binds the fragment_details_info layout, whose NestedScrollView root holds twenty-one required
 * children; one of them is an included layout wrapped as a LoginPromptBinding. inflate creates the
 * layout and passes its root to bind. bind resolves the ids in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find. The public fields are
 * final and set once in the constructor, so a caller gets either every view or no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmeren.presentation.components.CollapsibleText;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentDetailsInfoBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up under the id airedTimeTextV, so the field name and the layout id differ; searching
   * the layout for airedTimeText will not find this view.
   */
  @NonNull
  public final TextView airedTimeText;

  @NonNull
  public final CollapsibleText collapsibleText;

  @NonNull
  public final RelativeLayout contentBlockBanner;

  @NonNull
  public final TextView contentBlockText;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Holds a LoginPromptBinding for the layout included at info_image_ui, not a plain view, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final LoginPromptBinding infoImageUi;

  @NonNull
  public final TextView labelAboveTitle;

  @NonNull
  public final TextView labelLive;

  @NonNull
  public final LinearLayout layoutLiveIcon;

  /**
   * Filled from the id liveIcon2, so renaming either the field or the id means updating bind to
   * match.
   */
  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView relatedDateTv;

  @NonNull
  public final TextView relatedHeadingTitle;

  /**
   * A ConstraintLayout Group has its own id and is looked up like any other child, so it must be
   * present for bind to succeed.
   */
  @NonNull
  public final Group relatedNextUpGroup;

  @NonNull
  public final ImageView relatedThumbnail;

  @NonNull
  public final TextView relatedTileTitle;

  @NonNull
  public final AnimateHorizontalProgressBar resumeProgressBar;

  @NonNull
  public final Button showRating;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty-two positional parameters, including long runs of TextView and ImageView. The order
   * here must match the call in bind, because swapping two arguments of the same type compiles
   * without complaint.
   */
  private FragmentDetailsInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView airedTimeText, @NonNull CollapsibleText collapsibleText,
      @NonNull RelativeLayout contentBlockBanner, @NonNull TextView contentBlockText,
      @NonNull ConstraintLayout headerContainer, @NonNull LoginPromptBinding infoImageUi,
      @NonNull TextView labelAboveTitle, @NonNull TextView labelLive,
      @NonNull LinearLayout layoutLiveIcon, @NonNull ImageView liveIcon,
      @NonNull TextView liveLabel, @NonNull ImageView lockIcon,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView relatedDateTv,
      @NonNull TextView relatedHeadingTitle, @NonNull Group relatedNextUpGroup,
      @NonNull ImageView relatedThumbnail, @NonNull TextView relatedTileTitle,
      @NonNull AnimateHorizontalProgressBar resumeProgressBar, @NonNull Button showRating,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.airedTimeText = airedTimeText;
    this.collapsibleText = collapsibleText;
    this.contentBlockBanner = contentBlockBanner;
    this.contentBlockText = contentBlockText;
    this.headerContainer = headerContainer;
    this.infoImageUi = infoImageUi;
    this.labelAboveTitle = labelAboveTitle;
    this.labelLive = labelLive;
    this.layoutLiveIcon = layoutLiveIcon;
    this.liveIcon = liveIcon;
    this.liveLabel = liveLabel;
    this.lockIcon = lockIcon;
    this.progressIndicator = progressIndicator;
    this.relatedDateTv = relatedDateTv;
    this.relatedHeadingTitle = relatedHeadingTitle;
    this.relatedNextUpGroup = relatedNextUpGroup;
    this.relatedThumbnail = relatedThumbnail;
    this.relatedTileTitle = relatedTileTitle;
    this.resumeProgressBar = resumeProgressBar;
    this.showRating = showRating;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done below so bind receives the
    // inflated NestedScrollView, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical order of the fields, which is also the order in which a
    // missing view is discovered; adding a view means adding a lookup here, a constructor
    // parameter and a field.
    missingId: {
      id = R.id.airedTimeTextV;
      // findChildViewById is generic, so the cast to the declared type happens at each such
      // assignment; a view of a different type under the id fails with a ClassCastException rather
      // than returning null.
      TextView airedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (airedTimeText == null) {
        break missingId;
      }

      id = R.id.collapsible_text;
      CollapsibleText collapsibleText = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleText == null) {
        break missingId;
      }

      id = R.id.content_block_banner;
      RelativeLayout contentBlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockBanner == null) {
        break missingId;
      }

      id = R.id.content_block_text;
      TextView contentBlockText = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockText == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.info_image_ui;
      View infoImageUi = ViewBindings.findChildViewById(rootView, id);
      if (infoImageUi == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as its root is found, and the wrapper is what the
      // constructor receives.
      LoginPromptBinding binding_infoImageUi = LoginPromptBinding.bind(infoImageUi);

      id = R.id.label_above_title;
      TextView labelAboveTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelAboveTitle == null) {
        break missingId;
      }

      id = R.id.label_live;
      TextView labelLive = ViewBindings.findChildViewById(rootView, id);
      if (labelLive == null) {
        break missingId;
      }

      id = R.id.layoutLiveIcon;
      LinearLayout layoutLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveIcon == null) {
        break missingId;
      }

      id = R.id.liveIcon2;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.related_date_tv;
      TextView relatedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (relatedDateTv == null) {
        break missingId;
      }

      id = R.id.related_heading_title;
      TextView relatedHeadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedHeadingTitle == null) {
        break missingId;
      }

      id = R.id.related_next_up_group;
      // The Group is a view in its own right, looked up by id like the others.
      Group relatedNextUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (relatedNextUpGroup == null) {
        break missingId;
      }

      id = R.id.related_thumbnail;
      ImageView relatedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (relatedThumbnail == null) {
        break missingId;
      }

      id = R.id.related_tile_title;
      TextView relatedTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTileTitle == null) {
        break missingId;
      }

      id = R.id.resume_progress_bar;
      // The declared type is a library progress bar, so the view under resume_progress_bar must be
      // that class or this assignment throws.
      AnimateHorizontalProgressBar resumeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (resumeProgressBar == null) {
        break missingId;
      }

      id = R.id.show_rating;
      Button showRating = ViewBindings.findChildViewById(rootView, id);
      if (showRating == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; this cast runs only after all twenty-one children
      // were found.
      return new FragmentDetailsInfoBinding((NestedScrollView) rootView, airedTimeText,
          collapsibleText, contentBlockBanner, contentBlockText, headerContainer,
          binding_infoImageUi, labelAboveTitle, labelLive, layoutLiveIcon, liveIcon, liveLabel,
          lockIcon, progressIndicator, relatedDateTv, relatedHeadingTitle, relatedNextUpGroup,
          relatedThumbnail, relatedTileTitle, resumeProgressBar, showRating, tvTitle);
    }
    // If every view up to lock_icon exists but progress_indicator does not, id still holds
    // R.id.progress_indicator. The eight later ids are never tried, and the message names only
    // progress_indicator even if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
