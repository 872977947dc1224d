/*
 * Fills the three spacing fields of ResumePlayingTileRowView with pixel sizes from the spacing
 * dimension resources. It holds no views, so unbind has nothing to release. The View constructor
 * simply delegates to the Context one.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.welmeren.common.R;

public class ResumePlayingTileRowView_ViewBinding implements Unbinder {
  @Deprecated
  public ResumePlayingTileRowView_ViewBinding(ResumePlayingTileRowView target, View source) {
    this(target, source.getContext());
  }

  public ResumePlayingTileRowView_ViewBinding(ResumePlayingTileRowView target, Context context) {
    Resources res = context.getResources();
    // getDimensionPixelSize rounds each dimension to a whole, non-zero pixel count.
    target.spacingLarge = res.getDimensionPixelSize(R.dimen.spacing_large);
    target.spacingMedium = res.getDimensionPixelSize(R.dimen.spacing_medium);
    target.spacingSmall = res.getDimensionPixelSize(R.dimen.spacing_small);
  }

  @Override
  public void unbind() {
  }
}
