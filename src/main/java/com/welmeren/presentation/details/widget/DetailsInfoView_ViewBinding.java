/*
 * Binds the five text fields in the constructor and clears them in unbind; one instance serves one
 * bind-and-unbind cycle.
 */
package com.welmeren.presentation.details.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

/**
 * Fills the details panel's text views from its inflated children. Each lookup throws if the id is
 * missing or the view has another type.
 */
public class DetailsInfoView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as spent.
   */
  private DetailsInfoView target;

  public DetailsInfoView_ViewBinding(DetailsInfoView target) {
    // The view itself is the root searched for its children.
    this(target, target);
  }

  public DetailsInfoView_ViewBinding(DetailsInfoView target, View source) {
    this.target = target;

    // Lookups run in order; the first one that throws leaves the later fields unset.
    target.castV = Utils.findRequiredViewAsType(source, R.id.castV, "field 'castV'", TextView.class);
    target.directorV = Utils.findRequiredViewAsType(source, R.id.directorV, "field 'directorV'", TextView.class);
    target.guidanceV = Utils.findRequiredViewAsType(source, R.id.guidanceV, "field 'guidanceV'", TextView.class);
    target.languageV = Utils.findRequiredViewAsType(source, R.id.languageV, "field 'languageV'", TextView.class);
    target.genreV = Utils.findRequiredViewAsType(source, R.id.genreV, "field 'genreV'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsInfoView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the view no longer holds its child views.
    target.castV = null;
    target.directorV = null;
    target.guidanceV = null;
    target.languageV = null;
    target.genreV = null;
  }
}
