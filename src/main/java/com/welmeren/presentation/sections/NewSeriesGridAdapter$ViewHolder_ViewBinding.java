/*
 * Looks up seven child views of a series grid row by id, stores them in the holder's fields, and
 * clears them again in unbind. The constructor must run on the inflated row view before the holder
 * reads any of these fields. unbind may run only once per binding, because it drops its own
 * reference to the holder first.
 */
package com.welmeren.presentation.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

/**
 * Fills the series grid holder's views. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class NewSeriesGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSeriesGridAdapter.ViewHolder target;

  /**
   * Each id is searched for under source; the string argument only names the field in the failure
   * message.
   */
  public NewSeriesGridAdapter$ViewHolder_ViewBinding(NewSeriesGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tileImage = Utils.findRequiredViewAsType(source, R.id.series_item_image_card, "field 'tileImage'", ImageView.class);
    target.placeHolderText = Utils.findRequiredViewAsType(source, R.id.item_placeholder_text, "field 'placeHolderText'", TextView.class);
    target.lockpadLabel = Utils.findRequiredViewAsType(source, R.id.lockpad_label, "field 'lockpadLabel'", AppCompatImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateView'", TextView.class);
    target.freeLabelTv = Utils.findRequiredViewAsType(source, R.id.free_label_icon, "field 'freeLabelTv'", TextView.class);
    target.languageLabelGroup = Utils.findRequiredViewAsType(source, R.id.language_label_group, "field 'languageLabelGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSeriesGridAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the binding no longer refers to the holder.
    this.target = null;

    target.tileImage = null;
    target.placeHolderText = null;
    target.lockpadLabel = null;
    target.titleView = null;
    target.dateView = null;
    target.freeLabelTv = null;
    target.languageLabelGroup = null;
  }
}
