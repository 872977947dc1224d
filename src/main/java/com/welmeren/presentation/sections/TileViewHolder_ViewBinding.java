/*
 * Fills TileViewHolder's view fields from the item view by resource id, reads its two bool flags
 * from resources, and later drops the view references again. ButterKnife.bind() in the holder's
 * constructor creates this binder, and unbind() may succeed only once.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;

public class TileViewHolder_ViewBinding implements Unbinder {
  private TileViewHolder target;

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing or
   * the view has another type; only lockIcon uses the optional lookup and may be left null.
   */
  public TileViewHolder_ViewBinding(TileViewHolder target, View source) {
    this.target = target;

    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.freeTextV = Utils.findRequiredViewAsType(source, R.id.freeTextV, "field 'freeTextV'", TextView.class);
    target.audioImageV = Utils.findRequiredViewAsType(source, R.id.audioIcon, "field 'audioImageV'", ImageView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoIv'", ImageView.class);
    target.lockIcon = Utils.findOptionalViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
    target.dateTextV = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTextV'", TextView.class);
    target.overlayView = Utils.findRequiredView(source, R.id.overlay, "field 'overlayView'");
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
    target.episodeTv = Utils.findRequiredViewAsType(source, R.id.episodeTv, "field 'episodeTv'", TextView.class);
    target.episodeCountBadgeView = Utils.findRequiredViewAsType(source, R.id.episodeCountBadge, "field 'episodeCountBadgeView'", EpisodeCountBadgeView.class);
    target.languageLabelGroup = Utils.findRequiredViewAsType(source, R.id.language_label_group, "field 'languageLabelGroup'", LinearLayout.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_image, "field 'playIv'", ImageView.class);

    // The flags come from the item view's own context, so that context's resource qualifiers
    // decide their values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.showTitles = res.getBoolean(tv.accedo.ott.flow.demand.africa.R.bool.show_tile_titles);
    target.showDuration = res.getBoolean(com.welmeren.common.R.bool.show_tile_duration);
  }

  @Override
  public void unbind() {
    TileViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; showTitles and showDuration keep their values.
    target.tileImage = null;
    target.titleTv = null;
    target.freeTextV = null;
    target.audioImageV = null;
    target.logoIv = null;
    target.lockIcon = null;
    target.dateTextV = null;
    target.overlayView = null;
    target.contentNotAvailableTv = null;
    target.episodeTv = null;
    target.episodeCountBadgeView = null;
    target.languageLabelGroup = null;
    target.playIv = null;
  }
}
