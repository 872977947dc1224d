/*
 * Binds a show item layout, rooted at a ConstraintLayout, to a content-not-available text, the
 * thumbnail and its container, channel and lock icons, an overlay, a free tag, and time and title
 * texts. Only bind is offered: the caller supplies an already inflated root. bind looks up the
 * nine children in order and throws with the name of the first one missing. Every field is
 * non-null in a returned instance, so callers can set text or visibility without checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ShowItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentNotAvailableText;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ConstraintLayout thumbnailContainer;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatTextView freeTagText;

  @NonNull
  public final TextView showTimeText;

  @NonNull
  public final TextView showTitleText;

  private ShowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentNotAvailableText, @NonNull ImageView channelIcon,
      @NonNull ImageView thumbnailImage, @NonNull ConstraintLayout thumbnailContainer,
      @NonNull ImageView lockIcon, @NonNull View overlay, @NonNull AppCompatTextView freeTagText,
      @NonNull TextView showTimeText, @NonNull TextView showTitleText) {
    this.rootView = rootView;
    this.contentNotAvailableText = contentNotAvailableText;
    this.channelIcon = channelIcon;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailContainer = thumbnailContainer;
    this.lockIcon = lockIcon;
    this.overlay = overlay;
    this.freeTagText = freeTagText;
    this.showTimeText = showTimeText;
    this.showTitleText = showTitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_not_available_tv;
      TextView contentNotAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (contentNotAvailableText == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_container;
      // The container is checked after the thumbnail, so if both are absent the error names
      // iv_thumbnail.
      ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Because the target type is View, any view class under this ID is accepted, so this lookup
      // can fail only when the view is absent.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_free_tag;
      AppCompatTextView freeTagText = ViewBindings.findChildViewById(rootView, id);
      if (freeTagText == null) {
        break missingId;
      }

      id = R.id.tv_show_time;
      TextView showTimeText = ViewBindings.findChildViewById(rootView, id);
      if (showTimeText == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TextView showTitleText = ViewBindings.findChildViewById(rootView, id);
      if (showTitleText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; by this point all nine required lookups have
      // passed.
      return new ShowItemBinding((ConstraintLayout) rootView, contentNotAvailableText, channelIcon,
          thumbnailImage, thumbnailContainer, lockIcon, overlay, freeTagText, showTimeText,
          showTitleText);
    }
    // An absent lock icon produces a message ending in id/lock_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
