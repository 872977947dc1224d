/*
 * Binds BaseFragment's progressBar and optional viewStub from a source view, and nulls both on
 * unbind. Unbind clears its target reference, so a second call throws IllegalStateException.
 */
package com.welmeren.presentation.base;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.accedo.ott.flow.demand.africa.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Plain lookup, unlike the optional one below, but both leave the field null when the ID is
    // absent.
    target.progressBar = source.findViewById(R.id.progressBar);
    target.viewStub = Utils.findOptionalViewAsType(source, com.welmeren.R.id.stub_import,
        "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewStub = null;
  }
}
