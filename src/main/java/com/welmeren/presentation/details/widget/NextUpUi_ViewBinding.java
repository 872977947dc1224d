/*
 * Binds the next-up row's three text views and its thumbnail when constructed, and clears them
 * again in unbind.
 */
package com.welmeren.presentation.details.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

/**
 * Fills the next-up row's views from its inflated children. Each lookup throws if the id is missing
 * or the view has another type.
 */
public class NextUpUi_ViewBinding implements Unbinder {
  /**
   * Cleared at unbind; a null target means unbind already ran.
   */
  private NextUpUi target;

  public NextUpUi_ViewBinding(NextUpUi target) {
    // Searches the row's own children.
    this(target, target);
  }

  public NextUpUi_ViewBinding(NextUpUi target, View source) {
    this.target = target;

    // Field names differ from ids (titleTv reads title_tv, thumbnailIv reads iv_thumbnail); the
    // quoted string only names the field in the error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tileTitleTv = Utils.findRequiredViewAsType(source, R.id.tile_title, "field 'tileTitleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbnailIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NextUpUi target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the row's references to its child views.
    target.titleTv = null;
    target.tileTitleTv = null;
    target.dateTv = null;
    target.thumbnailIv = null;
  }
}
