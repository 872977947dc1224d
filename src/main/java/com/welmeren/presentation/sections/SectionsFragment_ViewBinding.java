/*
 * Fills SectionsFragment's swipe layout and list fields from the inflated root, failing with an
 * error that names the field when a view is missing or of another type. unbind clears both fields
 * before the base bindings, and a second unbind throws because the fragment reference is already
 * null.
 */
package com.welmeren.presentation.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class SectionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SectionsFragment fragment;

  public SectionsFragment_ViewBinding(SectionsFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, tv.accedo.ott.flow.demand.africa.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.swipeRefreshLayout = null;
    fragment.recyclerView = null;

    super.unbind();
  }
}
