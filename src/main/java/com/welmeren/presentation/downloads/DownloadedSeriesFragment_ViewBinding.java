/*
 * On construction it assigns the fragment's recyclerView from the given view, and unbind sets the
 * field back to null. The target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.welmeren.presentation.downloads;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.accedo.ott.flow.demand.africa.R;

public class DownloadedSeriesFragment_ViewBinding implements Unbinder {
  private DownloadedSeriesFragment target;

  @UiThread
  public DownloadedSeriesFragment_ViewBinding(DownloadedSeriesFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or is not a RecyclerView; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
