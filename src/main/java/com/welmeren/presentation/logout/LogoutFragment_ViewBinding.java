/*
 * Binds LogoutFragment's fields to views under a root view, throwing if any id is absent or has
 * the wrong type, and sends clicks on the logout button to onLogoutBtnClick; unbind undoes all of
 * it and may run only once.
 */
package com.welmeren.presentation.logout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class LogoutFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LogoutFragment target;

  private View view7f0a_logoutBtn;

  @UiThread
  public LogoutFragment_ViewBinding(final LogoutFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.userNameTextV = Utils.findRequiredViewAsType(source, R.id.usernameTextV, "field 'userNameTextV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onLogoutBtnClick'");
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
    view7f0a_logoutBtn = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main
    // thread's next turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutBtnClick();
      }
    });
    target.welcomeMessageTv = Utils.findRequiredViewAsType(source, R.id.welcomeMessageTv, "field 'welcomeMessageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTextV = null;
    target.logoutBtn = null;
    target.welcomeMessageTv = null;

    // Clearing the listener drops the view's reference back to the fragment.
    view7f0a_logoutBtn.setOnClickListener(null);
    view7f0a_logoutBtn = null;

    super.unbind();
  }
}
