/*
 * An empty abstract class that declares no members, only its type.
 */
package com.welmeren.common.auth;

public abstract class AuthMarker {
}
