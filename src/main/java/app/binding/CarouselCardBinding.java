/*
 * Holds typed references to the eight child views of a carousel card whose root is a
 * ConstraintLayout. The static bind call looks up each child by resource id in a fixed order. It
 * builds the holder only once every lookup has returned a view; otherwise it throws, naming the
 * first id it could not find. The constructor is private, so bind is the only way to get an
 * instance, and the final fields never change after binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daasuu.ahp.AnimateHorizontalProgressBar;

import tv.accedo.ott.flow.demand.africa.R;

public final class CarouselCardBinding {
  /**
   * The root passed to bind, kept as a ConstraintLayout; getRoot hands it back so callers can
   * attach or reuse the card without another lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardCarouselChannelLogo;

  @NonNull
  public final TextView cardCarouselLiveLabel;

  @NonNull
  public final AnimateHorizontalProgressBar cardCarouselProgress;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardPlayIcon;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final Space carouselTabIndicatorSpace;

  /**
   * Called only from bind after every lookup has succeeded, so no argument reaching here is null.
   */
  private CarouselCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardCarouselChannelLogo, @NonNull TextView cardCarouselLiveLabel,
      @NonNull AnimateHorizontalProgressBar cardCarouselProgress, @NonNull ImageView cardImage,
      @NonNull ImageView cardPlayIcon, @NonNull TextView cardSubtitle, @NonNull TextView cardTitle,
      @NonNull Space carouselTabIndicatorSpace) {
    this.rootView = rootView;
    this.cardCarouselChannelLogo = cardCarouselChannelLogo;
    this.cardCarouselLiveLabel = cardCarouselLiveLabel;
    this.cardCarouselProgress = cardCarouselProgress;
    this.cardImage = cardImage;
    this.cardPlayIcon = cardPlayIcon;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.carouselTabIndicatorSpace = carouselTabIndicatorSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the card layout, since this class has no inflate method.
   * If a view with one of these ids has a different type, the typed assignment throws
   * ClassCastException instead of reporting the view as missing.
   */
  @NonNull
  public static CarouselCardBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    // The labeled block is a single exit for all failures: each break skips the return and falls
    // through to the throw below, with id left at the lookup that failed.
    missingId: {
      id = R.id.card_carousel_channel_logo;
      ImageView cardCarouselChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardCarouselChannelLogo == null) {
        break missingId;
      }

      // Example: if the channel logo is found but the live label is not, id was just set to
      // R.id.card_carousel_live_label, so the exception names the live label rather than the logo.
      id = R.id.card_carousel_live_label;
      TextView cardCarouselLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardCarouselLiveLabel == null) {
        break missingId;
      }

      id = R.id.card_carousel_progress;
      AnimateHorizontalProgressBar cardCarouselProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardCarouselProgress == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_play_icon;
      ImageView cardPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayIcon == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.carousel_tab_indicator_space;
      Space carouselTabIndicatorSpace = ViewBindings.findChildViewById(rootView, id);
      if (carouselTabIndicatorSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though all eight children were found.
      return new CarouselCardBinding((ConstraintLayout) rootView, cardCarouselChannelLogo,
          cardCarouselLiveLabel, cardCarouselProgress, cardImage, cardPlayIcon, cardSubtitle,
          cardTitle, carouselTabIndicatorSpace);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
