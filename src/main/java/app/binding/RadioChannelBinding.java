/*
 * Binds a radio channel layout, rooted at a ConstraintLayout, to its play/stop and close buttons,
 * title and song texts, image, error text and progress bar. Only bind is offered, so the caller
 * inflates the layout elsewhere and passes in its root. bind looks up seven children and throws
 * naming the first one absent. The constructor then fills a second set of fields from four of
 * those same views, so code written against either set of names works on identical objects.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class RadioChannelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton playStopButton;

  @NonNull
  public final AppCompatTextView channelSongText;

  @NonNull
  public final AppCompatTextView channelTitleText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageButton closeButton;

  // The names MainActivity's mini-player uses for the same views.
  @NonNull
  public final AppCompatImageButton playButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ImageView artwork;

  /**
   * Both field sets are final and assigned once here, so the aliases cannot drift apart from the
   * views they mirror.
   */
  private RadioChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton playStopButton,
      @NonNull AppCompatTextView channelSongText, @NonNull AppCompatTextView channelTitleText,
      @NonNull TextView errorText, @NonNull ImageView channelImage,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageButton closeButton) {
    this.rootView = rootView;
    this.playStopButton = playStopButton;
    this.channelSongText = channelSongText;
    this.channelTitleText = channelTitleText;
    this.errorText = errorText;
    this.channelImage = channelImage;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    // The aliases share references, so hiding subtitle, for instance, also hides channelSongText,
    // because both name one TextView.
    this.playButton = playStopButton;
    this.title = channelTitleText;
    this.subtitle = channelSongText;
    this.artwork = channelImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioChannelBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.play_stop_button;
      AppCompatImageButton playStopButton = ViewBindings.findChildViewById(rootView, id);
      if (playStopButton == null) {
        break missingId;
      }

      id = R.id.radio_channel_song;
      AppCompatTextView channelSongText = ViewBindings.findChildViewById(rootView, id);
      if (channelSongText == null) {
        break missingId;
      }

      id = R.id.radio_channel_title;
      AppCompatTextView channelTitleText = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleText == null) {
        break missingId;
      }

      id = R.id.radio_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.radio_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.radio_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The close button lookup comes last, so it is reported only when all six earlier views are
      // present.
      id = R.id.radio_X_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Takes seven views; the constructor derives the four aliases itself, so bind passes each
      // view once.
      return new RadioChannelBinding((ConstraintLayout) rootView, playStopButton,
          channelSongText, channelTitleText, errorText, channelImage, progressBar, closeButton);
    }
    // An absent error text gives a message ending in id/radio_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
