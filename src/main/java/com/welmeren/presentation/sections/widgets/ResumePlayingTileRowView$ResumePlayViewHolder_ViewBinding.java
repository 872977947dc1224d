/*
 * Looks up seven child views of a resume tile by id, stores them in the holder's fields, and
 * clears them in unbind. The constructor must run on the tile's inflated view before the holder
 * uses any field. unbind may run only once.
 */
package com.welmeren.presentation.sections.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

/**
 * Fills the resume tile holder's views. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class ResumePlayingTileRowView$ResumePlayViewHolder_ViewBinding implements Unbinder {
  private ResumePlayingTileRowView.ResumePlayViewHolder target;

  public ResumePlayingTileRowView$ResumePlayViewHolder_ViewBinding(ResumePlayingTileRowView.ResumePlayViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.resume_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tileImageView = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImageView'", ImageView.class);
    // rootView and infoTouchArea are typed as plain View, so any view class at those ids passes
    // the type check.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", View.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.play_image, "field 'playImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.infoIconView = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'infoIconView'", ImageView.class);
    target.infoTouchArea = Utils.findRequiredViewAsType(source, R.id.info_touch_area, "field 'infoTouchArea'", View.class);
  }

  @Override
  public void unbind() {
    ResumePlayingTileRowView.ResumePlayViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the holder.
    this.target = null;

    target.progressBar = null;
    target.tileImageView = null;
    target.rootView = null;
    target.playImageView = null;
    target.titleTextView = null;
    target.infoIconView = null;
    target.infoTouchArea = null;
  }
}
