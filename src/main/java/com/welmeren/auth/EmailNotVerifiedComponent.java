package com.welmeren.auth;

/**
 * Injects the e-mail verification dialog.
 */
public interface EmailNotVerifiedComponent {
    void inject(EmailValidationDialog dialog);
}
