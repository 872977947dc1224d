/*
 * Binds one live-event card layout whose root is a ClippingCardView, holding twenty-nine child
 * views for countdown digits and labels, date and time, status, title, venue, image, progress bars
 * and a lock icon. inflate creates the layout and hands its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up each required child in a fixed order and
 * stops at the first absent one with an exception naming it. Four views, the horizontal guideline,
 * month, play icon and replay button, are looked up without a check and may be null in the
 * finished binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.common.presentation.components.ClippingCardView;

import tv.accedo.ott.flow.demand.africa.R;

public final class LiveEventItemBinding {
  /**
   * Same object as cardView, since both come from the view passed to bind, cast to
   * ClippingCardView.
   */
  @NonNull
  private final ClippingCardView rootView;

  /**
   * Not found by id: bind casts the root itself, so this is the card that getRoot also returns.
   */
  @NonNull
  public final ClippingCardView cardView;

  @NonNull
  public final TextView countdownDays;

  @NonNull
  public final TextView countdownDaysLabel;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to every view it references.
   */
  @NonNull
  public final Group countdownGroup;

  @NonNull
  public final TextView countdownHours;

  @NonNull
  public final TextView countdownHoursLabel;

  @NonNull
  public final TextView countdownMinutes;

  @NonNull
  public final TextView countdownMinutesLabel;

  @NonNull
  public final TextView countdownSeconds;

  @NonNull
  public final TextView countdownSecondsLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final View dateTimeSeparator;

  @NonNull
  public final TextView freeLabel;

  /**
   * Null whenever the inflated layout has no view with this id, so callers must check it before
   * use.
   */
  @Nullable
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar liveIcon;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatImageView lockpad;

  /**
   * May be null like guidelineHorizontal; the same holds for playIcon and replayButton.
   */
  @Nullable
  public final TextView month;

  @Nullable
  public final ImageView playIcon;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @Nullable
  public final Button replayButton;

  /**
   * A child ConstraintLayout found under the id rootView, not the root of this binding; getRoot
   * returns the card instead.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final View statusBackground;

  @NonNull
  public final TextView statusSubtitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView venue;

  private LiveEventItemBinding(@NonNull ClippingCardView rootView, @NonNull ClippingCardView cardView,
      @NonNull TextView countdownDays, @NonNull TextView countdownDaysLabel,
      @NonNull Group countdownGroup, @NonNull TextView countdownHours,
      @NonNull TextView countdownHoursLabel, @NonNull TextView countdownMinutes,
      @NonNull TextView countdownMinutesLabel, @NonNull TextView countdownSeconds,
      @NonNull TextView countdownSecondsLabel, @NonNull TextView date,
      @NonNull View dateTimeSeparator, @NonNull TextView freeLabel,
      @Nullable Guideline guidelineHorizontal, @NonNull ImageView image,
      @NonNull ProgressBar liveIcon, @NonNull ProgressBar loadingProgressBar,
      @NonNull AppCompatImageView lockpad, @Nullable TextView month, @Nullable ImageView playIcon,
      @NonNull AnimateHorizontalProgressBar progressBar, @Nullable Button replayButton,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView status,
      @NonNull View statusBackground, @NonNull TextView statusSubtitle,
      @NonNull TextView subtitle, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView venue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countdownDays = countdownDays;
    this.countdownDaysLabel = countdownDaysLabel;
    this.countdownGroup = countdownGroup;
    this.countdownHours = countdownHours;
    this.countdownHoursLabel = countdownHoursLabel;
    this.countdownMinutes = countdownMinutes;
    this.countdownMinutesLabel = countdownMinutesLabel;
    this.countdownSeconds = countdownSeconds;
    this.countdownSecondsLabel = countdownSecondsLabel;
    this.date = date;
    this.dateTimeSeparator = dateTimeSeparator;
    this.freeLabel = freeLabel;
    this.guidelineHorizontal = guidelineHorizontal;
    this.image = image;
    this.liveIcon = liveIcon;
    this.loadingProgressBar = loadingProgressBar;
    this.lockpad = lockpad;
    this.month = month;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.replayButton = replayButton;
    this.rootLayout = rootLayout;
    this.status = status;
    this.statusBackground = statusBackground;
    this.statusSubtitle = statusSubtitle;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.venue = venue;
  }

  @NonNull
  public ClippingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; false leaves
    // attachment to the flag below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.live_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first, so a break leaves id naming the view that failed. The
    // order below decides which view is reported when several are missing: with both date and
    // venue absent, date is named.
    missingId: {
      // This cast throws ClassCastException at once if the root is not a ClippingCardView, before
      // any child is searched.
      ClippingCardView cardView = (ClippingCardView) rootView;

      id = R.id.countdownDays;
      TextView countdownDays = ViewBindings.findChildViewById(rootView, id);
      if (countdownDays == null) {
        break missingId;
      }

      id = R.id.countdownDaysLabel;
      TextView countdownDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownDaysLabel == null) {
        break missingId;
      }

      id = R.id.countdownGroup;
      Group countdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (countdownGroup == null) {
        break missingId;
      }

      id = R.id.countdownHours;
      TextView countdownHours = ViewBindings.findChildViewById(rootView, id);
      if (countdownHours == null) {
        break missingId;
      }

      id = R.id.countdownHoursLabel;
      TextView countdownHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownHoursLabel == null) {
        break missingId;
      }

      id = R.id.countdownMinutes;
      TextView countdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutes == null) {
        break missingId;
      }

      id = R.id.countdownMinutesLabel;
      TextView countdownMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutesLabel == null) {
        break missingId;
      }

      id = R.id.countdownSeconds;
      TextView countdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeconds == null) {
        break missingId;
      }

      id = R.id.countdownSecondsLabel;
      TextView countdownSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecondsLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTimeSeparator;
      View dateTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSeparator == null) {
        break missingId;
      }

      id = R.id.freeLabel;
      TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.guidelineHorizontal);

      // The guideline lookup above neither sets id nor breaks, so a missing guideline never stops
      // the binding.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ProgressBar liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.lockpad;
      AppCompatImageView lockpad = ViewBindings.findChildViewById(rootView, id);
      if (lockpad == null) {
        break missingId;
      }

      // month and playIcon are optional: their ids go straight into the call and id is left
      // unchanged, so a null result is stored instead of ending the lookup.
      TextView month = ViewBindings.findChildViewById(rootView, R.id.month);

      ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.playIcon);

      id = R.id.progressBar;
      AnimateHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Also optional; it sits between the required progressBar and rootView lookups and cannot
      // trigger the exception.
      Button replayButton = ViewBindings.findChildViewById(rootView, R.id.replayButton);

      // Only the root's children and their descendants are searched, so the card itself cannot
      // match even if it carries this id. The result is named rootView_ because the parameter
      // already uses rootView.
      id = R.id.rootView;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusBackground;
      View statusBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBackground == null) {
        break missingId;
      }

      id = R.id.statusSubtitle;
      TextView statusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.npaw.plugin.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.npaw.plugin.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the four optional views may still be
      // null here.
      return new LiveEventItemBinding((ClippingCardView) rootView, cardView, countdownDays,
          countdownDaysLabel, countdownGroup, countdownHours, countdownHoursLabel, countdownMinutes,
          countdownMinutesLabel, countdownSeconds, countdownSecondsLabel, date, dateTimeSeparator,
          freeLabel, guidelineHorizontal, image, liveIcon, loadingProgressBar, lockpad, month,
          playIcon, progressBar, replayButton, rootView_, status, statusBackground, statusSubtitle,
          subtitle, time, title, venue);
    }
    // getResourceName turns the saved id into its full resource name for the message, and the
    // method throws rather than return a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
