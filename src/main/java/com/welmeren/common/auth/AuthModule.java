/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.welmeren.common.auth;

public abstract class AuthModule {
}
