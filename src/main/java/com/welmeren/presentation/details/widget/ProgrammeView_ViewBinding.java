/*
 * Binds the programme tile's thumbnail, overlay and three text views on construction, and releases
 * them in unbind.
 */
package com.welmeren.presentation.details.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

/**
 * Fills the programme tile's views from its inflated children. Each lookup throws if the id is missing
 * or the view has another type.
 */
public class ProgrammeView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which refuses to run twice.
   */
  private ProgrammeView target;

  public ProgrammeView_ViewBinding(ProgrammeView target) {
    // With no separate source, the tile searches its own children.
    this(target, target);
  }

  public ProgrammeView_ViewBinding(ProgrammeView target, View source) {
    this.target = target;

    target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'thumbnailIv'", ImageView.class);
    // Looked up as a plain View, so any view type under this id passes.
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlayView'", View.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'timeTv'", TextView.class);
    // A missing content_not_available_tv throws here, at construction, not when the tile is first
    // drawn.
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgrammeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the tile drop its child views.
    target.thumbnailIv = null;
    target.overlayView = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentNotAvailableTv = null;
  }
}
