/*
 * Assigns GuidanceFragment's three text views from an inflated view. Each one is required, so a
 * view missing from the layout makes the constructor throw. unbind sets the fields back to null
 * and throws if called a second time.
 */
package com.welmeren.presentation.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class GuidanceFragment_ViewBinding implements Unbinder {
  private GuidanceFragment target;

  public GuidanceFragment_ViewBinding(GuidanceFragment target, View source) {
    this.target = target;

    target.textViewOK = Utils.findRequiredViewAsType(source, R.id.textViewOK, "field 'textViewOK'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'titleView'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, tv.accedo.ott.flow.demand.africa.R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOK = null;
    target.titleView = null;
    target.textViewDescription = null;
  }
}
