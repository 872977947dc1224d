/*
 * Binds the seven views of a downloaded-show row onto the holder's fields when constructed, and
 * nulls them in unbind; a binding is spent after one unbind.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class DownloadShowViewHolder_ViewBinding implements Unbinder {
  private DownloadShowViewHolder target;

  /**
   * Meant for the UI thread; source is the row view that is searched.
   */
  @UiThread
  public DownloadShowViewHolder_ViewBinding(DownloadShowViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'image'", ImageView.class);
    // Plain findRequiredView: only presence is checked, and any view type is accepted.
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.showNameTv = Utils.findRequiredViewAsType(source, R.id.show_name_tv, "field 'showNameTv'", TextView.class);
    target.showDetailsTv = Utils.findRequiredViewAsType(source, R.id.show_details_tv, "field 'showDetailsTv'", TextView.class);
    target.showDescriptionTv = Utils.findRequiredViewAsType(source, R.id.show_description_tv, "field 'showDescriptionTv'", TextView.class);
    // button and deleteDownloadIv must both be ImageViews, or construction throws.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
    target.deleteDownloadIv = Utils.findRequiredViewAsType(source, R.id.delete_download, "field 'deleteDownloadIv'", ImageView.class);
  }

  /**
   * Overrides must call through to this unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    DownloadShowViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Released in field order once the target is detached.
    target.image = null;
    target.imageContainer = null;
    target.showNameTv = null;
    target.showDetailsTv = null;
    target.showDescriptionTv = null;
    target.button = null;
    target.deleteDownloadIv = null;
  }
}
