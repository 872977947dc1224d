/*
 * Looks up eight child views of a channel row by id, stores them in the ChannelView's fields, and
 * clears them in unbind. The one-argument constructor searches the view's own children, because
 * the view is both target and source. The two-argument form lets the lookup run under another
 * view.
 */
package com.welmeren.presentation.sections.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

/**
 * Fills the channel row's views from its inflated children. Each lookup throws if the id is missing
 * or the view has another type.
 */
public class ChannelView_ViewBinding implements Unbinder {
  private ChannelView target;

  public ChannelView_ViewBinding(ChannelView target) {
    this(target, target);
  }

  /**
   * The string arguments only name the field in the failure message.
   */
  public ChannelView_ViewBinding(ChannelView target, View source) {
    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon, "field 'logoIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'timeTv'", TextView.class);
    target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbnailIv'", ImageView.class);
    target.tvFreeTag = Utils.findRequiredViewAsType(source, R.id.tv_free_tag, "field 'tvFreeTag'", AppCompatTextView.class);
    // overlayView is typed as plain View, so any view class with that id passes the type check.
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlayView'", View.class);
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelView target = this.target;
    // unbind works once; a second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the row no longer holds its child views after unbinding.
    target.logoIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.thumbnailIv = null;
    target.tvFreeTag = null;
    target.overlayView = null;
    target.contentNotAvailableTv = null;
    target.lockIcon = null;
  }
}
