/*
 * Binds the five views of one product card to the holder's fields by id, and clears them again.
 * The constructor looks up each id under source and casts the view to the field's type. unbind
 * sets the fields back to null and may run only once, because it clears the stored target first.
 */
package com.welmeren.auth.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class InAppProductsRecyclerView$ProductsViewHolder_ViewBinding implements Unbinder {
  private InAppProductsRecyclerView.ProductsViewHolder target;

  @UiThread
  public InAppProductsRecyclerView$ProductsViewHolder_ViewBinding(
      InAppProductsRecyclerView.ProductsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source holds no view with this id or the view is not of
    // the given class. The quoted text names the field in that error.
    target.firstLabelTv = Utils.findRequiredViewAsType(source, R.id.firstLabelTv, "field 'firstLabelTv'", TextView.class);
    target.subscribeBulletsView = Utils.findRequiredViewAsType(source, R.id.subscribeBulletsView, "field 'subscribeBulletsView'", SubscribeBulletsRecyclerView.class);
    target.secondLabelTv = Utils.findRequiredViewAsType(source, R.id.secondLabelTv, "field 'secondLabelTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'priceTv'", TextView.class);
    target.thirdLabel = Utils.findRequiredViewAsType(source, R.id.thirdLabelTv, "field 'thirdLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppProductsRecyclerView.ProductsViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLabelTv = null;
    target.subscribeBulletsView = null;
    target.secondLabelTv = null;
    target.priceTv = null;
    target.thirdLabel = null;
  }
}
