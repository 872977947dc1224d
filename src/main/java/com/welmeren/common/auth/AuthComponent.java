/*
 * A BaseComponent that takes injection calls for an AuthViewModel and an AuthTarget.
 */
package com.welmeren.common.auth;

import components.BaseComponent;

import targets.AuthTarget;

public interface AuthComponent extends BaseComponent {
    void injectViewModel(AuthViewModel viewModel);

    void injectAuthConfig(AuthTarget target);

}
