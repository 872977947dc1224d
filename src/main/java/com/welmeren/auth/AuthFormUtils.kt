package com.welmeren.auth

/**
 * The form checks that the auth screens call through this name live in AuthFormValidator.
 */
typealias AuthFormUtils = AuthFormValidator
