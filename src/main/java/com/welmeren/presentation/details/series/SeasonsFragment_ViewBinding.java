/*
 * Binds SeasonsFragment's tabLayout from the inflated view and clears it again on unbind. Binding
 * happens after the base fragment's own binding, and clearing happens before the base unbind runs.
 */
package com.welmeren.presentation.details.series;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

import tv.accedo.ott.flow.demand.africa.R;

public class SeasonsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SeasonsFragment target;

  public SeasonsFragment_ViewBinding(SeasonsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view with this id exists or if it is not a TabLayout, so a layout lacking it
    // fails when binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SeasonsFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    super.unbind();
  }
}
