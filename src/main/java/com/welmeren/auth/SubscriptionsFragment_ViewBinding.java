/*
 * Wires SubscriptionsFragment to its layout in the ButterKnife style. The constructor finds each
 * required view in source, casts it to the field's type and assigns it onto the target fragment,
 * then attaches debounced click listeners that call onSubscriptionClick, onTandCClick and
 * onPrivacyClick. unbind reverses this by nulling the fragment's fields and detaching the
 * listeners. It works once per instance, and a second call throws IllegalStateException.
 */
package com.welmeren.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.auth.widgets.InAppProductsRecyclerView;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class SubscriptionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while the bindings are live, and set to null by unbind.
   */
  private SubscriptionsFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after that field
   * has been nulled, and likewise for both link views.
   */
  private View subscribeBtn;

  private View tvLink1;

  private View tvLink2;

  public SubscriptionsFragment_ViewBinding(final SubscriptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes ButterKnife's Utils throw, and the quoted
    // description names the field in the message.
    target.productsRecyclerV = Utils.findRequiredViewAsType(source, R.id.inAppProductsRecyclerV, "field 'productsRecyclerV'", InAppProductsRecyclerView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    target.subscriptionsTitle = Utils.findRequiredViewAsType(source, R.id.subscription_title, "field 'subscriptionsTitle'", TextView.class);
    target.rotatingSellingPoint = Utils.findRequiredViewAsType(source, R.id.rotating_selling_point, "field 'rotatingSellingPoint'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The description names both the field and its click method, so a missing view is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.subscribeBtn, "field 'subscribeBtn' and method 'onSubscriptionClick'");
    target.subscribeBtn = Utils.castView(view, R.id.subscribeBtn, "field 'subscribeBtn'", Button.class);
    subscribeBtn = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap runs onSubscriptionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscriptionClick();
      }
    });
    target.freeTrialTextTv = Utils.findRequiredViewAsType(source, R.id.free_trial_text, "field 'freeTrialTextTv'", TextView.class);
    target.subscriptionsLoginTv = Utils.findRequiredViewAsType(source, R.id.subscriptions_login, "field 'subscriptionsLoginTv'", TextView.class);
    // Assigned as a plain View, so no cast is needed.
    target.alreadyLoggedInGroup = Utils.findRequiredView(source, R.id.already_logged_in_group, "field 'alreadyLoggedInGroup'");
    target.tvAlreadySubscribed = Utils.findRequiredViewAsType(source, R.id.tv_already_subscribed, "field 'tvAlreadySubscribed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLink1, "field 'tvLink1' and method 'onTandCClick'");
    target.tvLink1 = Utils.castView(view, R.id.tvLink1, "field 'tvLink1'", TextView.class);
    tvLink1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTandCClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLink2, "field 'tvLink2' and method 'onPrivacyClick'");
    target.tvLink2 = Utils.castView(view, R.id.tvLink2, "field 'tvLink2'", TextView.class);
    tvLink2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionsFragment target = this.target;
    // The local copy lets this.target be cleared first while the fields are still nulled through
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRecyclerV = null;
    target.tvDisclaimer = null;
    target.subscriptionsTitle = null;
    target.rotatingSellingPoint = null;
    target.ivBg = null;
    target.subscribeBtn = null;
    target.freeTrialTextTv = null;
    target.subscriptionsLoginTv = null;
    target.alreadyLoggedInGroup = null;
    target.tvAlreadySubscribed = null;
    target.tvLink1 = null;
    target.tvLink2 = null;

    subscribeBtn.setOnClickListener(null);
    subscribeBtn = null;
    tvLink1.setOnClickListener(null);
    tvLink1 = null;
    tvLink2.setOnClickListener(null);
    tvLink2 = null;

    // The base class bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
